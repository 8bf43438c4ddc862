/*
 * Shows one checkbox that mirrors the stored news_service flag and writes each change back to
 * AppSetting at once. Tapping the whole row also toggles the box.
 */
package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.utility.AppSetting;

/**
 * Switches the background news check (the "news_service" setting that ANews reads).
 */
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
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        // The stored value is set before the listener is attached, so showing the initial state
        // does not write it back.
        cbService.setChecked(AppSetting.getSetting(this).getPhoneService("news_service"));
        cbService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                AppSetting.getSetting(NewsSettingsActivity.this).setPhoneService("news_service", checked);
            }
        });
        btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle fires the change listener, so a tap on the row is saved the same way as a
                // tap on the box.
                cbService.toggle();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
