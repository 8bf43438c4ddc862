package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.utility.AppSetting;

public class NewShopActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etShopTitle)
    EditText etShopTitle;
    @BindView(R.id.etShopDescription)
    EditText etShopDescription;
    @BindView(R.id.etShopname)
    EditText etShopname;
    @BindView(R.id.pbCheckingUsername)
    ProgressBar pbCheckingUsername;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.etShopPhone)
    EditText etShopPhone;
    @BindView(R.id.etShopAddress)
    EditText etShopAddress;
    @BindView(R.id.etShopWebsite)
    EditText etShopWebsite;
    @BindView(R.id.etShopTelegram)
    EditText etShopTelegram;
    @BindView(R.id.cbAccept)
    CheckBox cbAccept;
    @BindView(R.id.btnSend)
    AppCompatButton btnSend;
    @BindView(R.id.btnSelectCategory)
    LinearLayout btnSelectCategory;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.btnSelectColor)
    AppCompatButton btnSelectColor;
    @BindView(R.id.btnSelectIcon)
    AppCompatButton btnSelectIcon;
    @BindView(R.id.btnSelectImage)
    AppCompatButton btnSelectImage;
    @BindView(R.id.imgShopImage)
    ImageView imgShopImage;
    @BindView(R.id.imgShopBackground)
    ImageView imgShopBackground;
    @BindView(R.id.imgShopIcon)
    CircleImageView imgShopIcon;
    @BindView(R.id.cbCrop)
    CheckBox cbCrop;
    @BindView(R.id.etShopInstagram)
    EditText etShopInstagram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop);
        ButterKnife.bind(this);
        AppSetting.overrideFonts(this, getWindow().getDecorView());
    }
}
