/*
 * Downloads a picture off the main thread and then posts one notification with it. doInBackground
 * fetches and decodes the image, and any failure yields null. onPostExecute then runs on the main
 * thread with that result. It makes sure the channel exists, builds a tap intent for the screen
 * that matches the type, and posts under the caller's id. The notification is still posted without
 * the picture when the download fails, so a bad or missing image URL never suppresses it.
 */
package ir.allanex.mygerash.utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import java.io.InputStream;
import java.net.URL;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.activity.NewsActivity;
import ir.allanex.mygerash.activity.NotificationsActivity;

/**
 * Fetches the image, then posts one big-picture notification under the given id; a tap opens the
 * screen of its type.
 */
public class GeneratePictureStyleNotification extends AsyncTask<Void, Void, Bitmap> {

    /**
     * The type chooses both the channel ("News" or "General") and the activity the tap opens.
     */
    public enum NotificationType {NEWS, Notification}

    private Context context;
    private String title, content, imageUrl;
    private int id;
    private NotificationType type;

    public GeneratePictureStyleNotification(Context context, String title, String content, String imageUrl, int id, NotificationType type) {
        // Only the application context is kept, so a short-lived context passed in is not held
        // while the download runs.
        this.context = context.getApplicationContext();
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.id = id;
        this.type = type;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            // Any failure here lands in the catch below and becomes null: a malformed or null URL,
            // a network error, or an unreadable body. decodeStream itself also returns null for
            // bytes that are not an image.
            InputStream in = new URL(imageUrl).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even when decoding throws.
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        String channelId = type == NotificationType.NEWS ? "News" : "General";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only on API 26 and above; the check creates each channel once and reuses
        // it on later posts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, type == NotificationType.NEWS ? NewsActivity.class : NotificationsActivity.class);
        // SINGLE_TOP reuses the target activity if it is already on top, rather than stacking a
        // second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        // Without a picture the notification stays in the plain text style.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(content));
        }
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        notificationManager.notify(id, builder.build());
    }
}
