/*
 * The app's launcher screen. onCreate wires one button per section to its activity, and a login
 * button that opens LoginDialog. With no logged-in user it starts IntroActivity for a result;
 * otherwise it checks for an update. checkUpdate compares the server's version code with the
 * installed one and offers a download. startUpdate runs an UpdateTask that reports progress to an
 * ongoing notification. The notification's cancel action reaches the task through a broadcast
 * receiver. The receiver is unregistered on both completion and cancellation, and a finished
 * download opens the package installer. onActivityResult closes the app when the intro ends
 * without success.
 */
package ir.allanex.mygerash.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.dialog.CustomAlertDialog;
import ir.allanex.mygerash.dialog.LoginDialog;
import ir.allanex.mygerash.rest.model.AppVersion;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.UpdateTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Without a user it opens the intro first; then one entry per section.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognize the intro's result.
     */
    static final int REQUEST_INTRO = 1;
    /**
     * The same action string builds the notification's cancel intent and the receiver's filter; if
     * the two differ, the cancel button does nothing.
     */
    private static final String ACTION_CANCEL_UPDATE = "ir.allanex.mygerash.CANCEL_UPDATE";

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

    /**
     * Assigned in startUpdate and read by the cancel receiver, which lets the broadcast reach the
     * running download.
     */
    private UpdateTask updateTask;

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
                        .positiveText("ورود"), null).show();
            }
        });

        // The update check runs only for a logged-in user; otherwise the intro comes first and its
        // result is handled in onActivityResult.
        if (!AppSetting.getSetting(this).getUser().isUserLoggedIn()) {
            startActivityForResult(new Intent(this, IntroActivity.class), REQUEST_INTRO);
        } else {
            checkUpdate();
        }
    }

    /**
     * Network errors and a null body end the check silently, so the user sees a dialog only when a
     * newer build exists.
     */
    private void checkUpdate() {
        App.getRestClient().getApi().appGetVersion().enqueue(new Callback<AppVersion>() {
            @Override
            public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
                final AppVersion version = response.body();
                // A dialog appears only for a strictly greater code: with the app installed at 12,
                // a server code of 12 returns here, while 13 shows it.
                if (version == null || version.getVersionCode() <= AppSetting.getAppVersionCode(MainActivity.this))
                    return;
                new CustomAlertDialog(MainActivity.this)
                        .setTitle("نسخه جدید")
                        .setMessage(version.getDescription())
                        .setPositiveButton("بروزرسانی", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startUpdate(version.getUrl());
                            }
                        })
                        .setNegativeButton("بعدا", null)
                        .show();
            }

            @Override
            public void onFailure(Call<AppVersion> call, Throwable t) {
            }
        });
    }

    /** Downloads the new version with a progress notification whose action cancels it, then opens the installer. */
    private void startUpdate(String url) {
        // The application context registers the receiver, so both unregister calls below must use
        // this same context.
        final Context context = getApplicationContext();
        final NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // The channel is created only on Android O and later, and only if no channel with the id
        // "Update" exists yet, so repeated updates reuse it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel("Update") == null) {
            manager.createNotificationChannel(new NotificationChannel("Update", "Update", NotificationManager.IMPORTANCE_LOW));
        }
        // setOngoing keeps the progress notification from being swiped away; the action's
        // broadcast is the only way to stop the download from it.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Update")
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle("دریافت نسخه جدید")
                .setOngoing(true)
                .addAction(0, "لغو", PendingIntent.getBroadcast(context, 0, new Intent(ACTION_CANCEL_UPDATE), 0));
        final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                updateTask.cancel(true);
            }
        };
        // Registered before the task starts, so a cancel pressed at any point during the download
        // reaches updateTask.
        context.registerReceiver(cancelReceiver, new IntentFilter(ACTION_CANCEL_UPDATE));
        updateTask = new UpdateTask(context, url, null, "update", new UpdateTask.OnResult() {
            @Override
            public void onPreExecute() {
                // The bar starts at 0 of 100, so later values are taken as percentages.
                manager.notify(AppSetting.UPDATE_NOTIFICATION_ID, builder.setProgress(100, 0, false).build());
            }

            @Override
            public void onProgressUpdate(Integer... progress) {
                // Only the first progress value is shown; for example, 40 draws the bar at 40 of
                // 100.
                manager.notify(AppSetting.UPDATE_NOTIFICATION_ID, builder.setProgress(100, progress[0], false).build());
            }

            @Override
            public void onDownloadComplete(String path) {
                // Unregistering here and in onCancelled keeps the receiver from outliving the
                // download.
                context.unregisterReceiver(cancelReceiver);
                manager.cancel(AppSetting.UPDATE_NOTIFICATION_ID);
                // FLAG_ACTIVITY_NEW_TASK is needed because the installer starts from the
                // application context, not from an activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onCancelled() {
                context.unregisterReceiver(cancelReceiver);
                manager.cancel(AppSetting.UPDATE_NOTIFICATION_ID);
            }
        });
        updateTask.execute();
    }

    /**
     * Starts the given activity on each click, so every section button behaves the same way.
     */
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
