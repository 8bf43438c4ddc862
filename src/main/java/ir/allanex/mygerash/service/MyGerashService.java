package ir.allanex.mygerash.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * The periodic background check: an alarm, scheduled by App, fires this receiver, which runs the
 * news and the server notification checks.
 */
@SuppressWarnings("WeakerAccess")
public class MyGerashService extends BroadcastReceiver {

    public static void schedule(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, MyGerashService.class), 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_HOUR, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new ANews(context).check();
        new ANotification(context).check();
    }
}
