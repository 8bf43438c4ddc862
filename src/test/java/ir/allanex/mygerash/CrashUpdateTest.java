/*
 * Robolectric tests of the crash reporter and the in-app update against the test server. The crash
 * test reaches into the installed default handler with reflection so it can record what the
 * handler passes on, and it checks the report the server received. The update tests log in and
 * start MainActivity, then wait for the offer dialog. They follow the download through its
 * progress notification to the installer intent, or to cancellation or failure, where no installer
 * is started.
 */
package ir.allanex.mygerash;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import ir.allanex.mygerash.activity.MainActivity;
import ir.allanex.mygerash.utility.AppSetting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CrashUpdateTest extends ServerTestCase {
    private final Context app = App.getContext();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Where a downloaded update is expected to be written.
     */
    private final File apk = new File(AppSetting.getAppStorageDir(true) + "update/mygerash.apk");

    @Test
    public void uncaughtExceptionIsReportedThenPassedOn() throws Exception {
        // The handler's "defaultEH" field holds the handler it passes crashes on to; it is
        // replaced with a recorder so the crash goes no further than the test.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Field previous = handler.getClass().getDeclaredField("defaultEH");
        previous.setAccessible(true);
        final Throwable[] passedOn = new Throwable[1];
        previous.set(handler, new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                passedOn[0] = e;
            }
        });
        RuntimeException crash = new RuntimeException("boom", new IllegalStateException());

        // Called directly, so no thread actually dies.
        handler.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, passedOn[0]);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.errors.size() == 1;
            }
        });
        JsonObject report = server.errors.get(0);
        assertTrue(report.get("error_report").getAsString().matches("boom \\(line \\d+\\)"));
        assertTrue(report.get("device_detail").getAsString().contains("MODEL: "));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToInstaller() throws Exception {
        final MainActivity main = startMain();
        // The server's default version makes MainActivity offer an update dialog showing the
        // release notes.
        AlertDialog dialog = offeredUpdate();
        assertEquals("رفع اشکالات و افزودن بخش فروشگاه", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The click and the check run while this thread holds the server object's monitor, so any
        // server code that synchronizes on it waits until the progress notification has been seen.
        synchronized (server) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(shadowOf(manager).getNotification(AppSetting.UPDATE_NOTIFICATION_ID) != null);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(main.getApplication()).peekNextStartedActivity() != null;
            }
        });

        Intent install = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is started with the APK MIME type on the downloaded file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The saved file must match the server's APK byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/mygerash.apk").toPath()), Files.readAllBytes(apk.toPath()));
        // The progress notification is removed once the download completes.
        assertNull(shadowOf(manager).getNotification(AppSetting.UPDATE_NOTIFICATION_ID));
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        // A version code of 1 is treated as not newer, so no update is offered.
        server.setAppVersionCode(1);
        startMain();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requestCount("app/version") == 1;
            }
        });
        // No event marks the absence of a dialog, so the response is given time to arrive and be
        // handled before checking.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancellingTheDownloadRemovesItsNotification() throws Exception {
        final MainActivity main = startMain();
        AlertDialog dialog = offeredUpdate();
        synchronized (server) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Notification notification = shadowOf(manager).getNotification(AppSetting.UPDATE_NOTIFICATION_ID);
            assertEquals("لغو", notification.actions[0].title.toString());
            // Fires the notification's "لغو" action as a tap on it would.
            notification.actions[0].actionIntent.send();
            ShadowLooper.idleMainLooper();
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(manager).getNotification(AppSetting.UPDATE_NOTIFICATION_ID) == null;
            }
        });
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
        // Cancelling leaves no APK behind, and no installer is started.
        assertFalse(apk.exists());
    }

    @Test
    public void failedDownloadIsNotHandedToTheInstaller() throws Exception {
        MainActivity main = startMain();
        AlertDialog dialog = offeredUpdate();
        // The server is stopped before the click, so the download fails.
        server.stop();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(manager).getNotification(AppSetting.UPDATE_NOTIFICATION_ID) == null;
            }
        });
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    private MainActivity startMain() {
        loginSeedUser();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns once the latest dialog is an AlertDialog, which is the update offer.
     */
    private AlertDialog offeredUpdate() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
