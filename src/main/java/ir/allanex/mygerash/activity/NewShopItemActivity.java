package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import ir.allanex.mygerash.utility.SquareRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.AppSetting;

public class NewShopItemActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.btnPic3)
    SquareRelativeLayout btnPic3;
    @BindView(R.id.btnPic2)
    SquareRelativeLayout btnPic2;
    @BindView(R.id.btnPic5)
    SquareRelativeLayout btnPic5;
    @BindView(R.id.btnPic4)
    SquareRelativeLayout btnPic4;
    @BindView(R.id.btnPic1)
    SquareRelativeLayout btnPic1;
    @BindView(R.id.etItemTitle)
    EditText etItemTitle;
    @BindView(R.id.etItemDescription)
    EditText etItemDescription;
    @BindView(R.id.etItemPrice)
    EditText etItemPrice;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.btnSelectCategory)
    LinearLayout btnSelectCategory;
    @BindView(R.id.cbAccept)
    CheckBox cbAccept;
    @BindView(R.id.btnSend)
    AppCompatButton btnSend;
    @BindView(R.id.cbCrop)
    CheckBox cbCrop;
    @BindView(R.id.imgPic3)
    ImageView imgPic3;
    @BindView(R.id.imgPic2)
    ImageView imgPic2;
    @BindView(R.id.imgPic5)
    ImageView imgPic5;
    @BindView(R.id.imgPic4)
    ImageView imgPic4;
    @BindView(R.id.imgPic1)
    ImageView imgPic1;
    @BindView(R.id.rbMoaveze)
    RadioButton rbMoaveze;
    @BindView(R.id.rbTavafoqi)
    RadioButton rbTavafoqi;
    @BindView(R.id.rbMablagh)
    RadioButton rbMablagh;
    @BindView(R.id.rgPrice)
    RadioGroup rgPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_item);
        ButterKnife.bind(this);
        AppSetting.overrideFonts(this, getWindow().getDecorView());
    }

    public static class EB_Data {
        public ShopItem shopItem;

        public EB_Data(ShopItem shopItem) {
            this.shopItem = shopItem;
        }
    }
}
