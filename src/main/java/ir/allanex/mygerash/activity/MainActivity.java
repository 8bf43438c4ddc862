package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.dialog.LoginDialog;
import ir.allanex.mygerash.utility.AppSetting;

/**
 * The launcher. Without a user it opens the intro first; then one entry per section.
 */
public class MainActivity extends AppCompatActivity {
    static final int REQUEST_INTRO = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnShop)
    Button btnShop;
    @BindView(R.id.btnMyShops)
    Button btnMyShops;
    @BindView(R.id.btnNews)
    Button btnNews;
    @BindView(R.id.btnNotifications)
    Button btnNotifications;
    @BindView(R.id.btnPhones)
    Button btnPhones;
    @BindView(R.id.btnContactUs)
    Button btnContactUs;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        openOnClick(btnShop, ShopActivity.class);
        openOnClick(btnMyShops, MyShopsActivity.class);
        openOnClick(btnNews, NewsActivity.class);
        openOnClick(btnNotifications, NotificationsActivity.class);
        openOnClick(btnPhones, PhonesActivity.class);
        openOnClick(btnContactUs, ContactUsActivity.class);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LoginDialog(new MaterialDialog.Builder(MainActivity.this)
                        .title("ورود")
                        .customView(R.layout.view_dialog_login, true)
                        .positiveText("ورود")
                        .neutralText("ثبت نام"), null).show();
            }
        });

        if (!AppSetting.getSetting(this).getUser().isUserLoggedIn()) {
            startActivityForResult(new Intent(this, IntroActivity.class), REQUEST_INTRO);
        }
    }

    private void openOnClick(View entry, final Class<?> screen) {
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The intro sets RESULT_OK once the user is activated; leaving it before that closes the app.
        if (requestCode == REQUEST_INTRO && resultCode != RESULT_OK) finish();
    }
}
