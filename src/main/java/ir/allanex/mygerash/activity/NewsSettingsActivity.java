package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.utility.AppSetting;

public class NewsSettingsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.btnService)
    LinearLayout btnService;
    @BindView(R.id.cbService)
    CheckBox cbService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_settings);
        ButterKnife.bind(this);
        AppSetting.overrideFonts(this, getWindow().getDecorView());
    }
}
