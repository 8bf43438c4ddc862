/*
 * Fetches server notifications for this device and posts them. check requires only a logged-in
 * user. It then asks the REST API for the list keyed by the device's Android id. On a successful,
 * non-empty reply, it hands the list to displayNotification through
 * AppNotification.convertNotificationItems. Display mirrors ANews: a single item becomes a
 * picture-style notification, while several become one inbox notification on the "General" channel
 * that opens NotificationsActivity.
 */
package ir.allanex.mygerash.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.activity.NotificationsActivity;
import ir.allanex.mygerash.model.AppNotification;
import ir.allanex.mygerash.rest.model.NotificationItem;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;
import ir.allanex.mygerash.utility.GeneratePictureStyleNotification;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ANotification extends AlarmItem {

    public ANotification(Context context) {
        super(context);
    }

    @Override
    public void check() {
        // Unlike ANews, no per-service setting is checked; login alone gates the request.
        if (!AppSetting.getSetting(context).getUser().isUserLoggedIn())
            return;
        final String phone_id = Functions.getAndroidId(context);
        // The request is enqueued, so check returns at once and the result arrives later in
        // onResponse or onFailure.
        App.getRestClient().getApi().getNotifications(
                phone_id,
                0).enqueue(new Callback<List<NotificationItem>>() {
            @Override
            public void onResponse(Call<List<NotificationItem>> call, Response<List<NotificationItem>> response) {
                // An error status, a null body or an empty list posts nothing, so this path never
                // passes an empty list to displayNotification.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    displayNotification(AppNotification.convertNotificationItems(response.body()));
                }
            }

            // Network and parsing failures are dropped, and nothing is retried here.
            @Override
            public void onFailure(Call<List<NotificationItem>> call, Throwable t) {
                // ignored
            }
        });
    }

    @Override
    public void displayNotification(List<AppNotification> newItems) {
        String contentBigTitle;
        String ticker = "";

        // For one item, the HTML content is flattened to text, using the flags overload on Android
        // 7.0 and later. It is passed with the title and image URL to
        // GeneratePictureStyleNotification under id 153094 and type Notification. Returning here
        // skips the inbox setup.
        if (newItems.size() == 1) { // If there is only one notification
            String html = newItems.get(0).getContent();
            String content;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                content = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                content = Html.fromHtml(html).toString();
            }
            new GeneratePictureStyleNotification(context, newItems.get(0).getTitle(), content, newItems.get(0).getImageUrl()
                    , 153094
                    , GeneratePictureStyleNotification.NotificationType.Notification)
                    .execute();
            return;
        }
        // The ticker joins all titles with a space after each, giving "A B " for two items.
        for (AppNotification item : newItems) {
            ticker += item.getTitle() + " ";
        }

        // The collapsed text puts the item count between two fixed Persian parts; three items
        // place "3" in the middle.
        contentBigTitle = "شما " + newItems.size() + " اطلاع رسان جدید دارید.";

        NotificationManager notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = "General";
        // The "General" channel is created once on Android 8.0 and later. Its vibration pattern
        // applies only at creation, because later calls do not change an existing channel's
        // settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        "General",
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                channel.setDescription("General Channel");
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.getContext(), channelId);
        mBuilder.setSound(soundUri);
        mBuilder.setContentTitle("اطلاع رسان");
        mBuilder.setContentText(contentBigTitle);
        mBuilder.setTicker(ticker);
        mBuilder.setSmallIcon(R.drawable.ic_app_notification);

        NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();

        String[] titles = new String[newItems.size()];
        for (int i = 0; i < newItems.size(); i++) {
            titles[i] = newItems.get(i).getTitle();
        }
        inbox.setBigContentTitle("اطلاع رسان");

        for (String title : titles) {
            inbox.addLine(title);
        }

        mBuilder.setStyle(inbox);
        // Creates an Intent for the Activity
        Intent notifyIntent = new Intent(App.getContext(), NotificationsActivity.class);
        // Reuses the activity if it is already on top
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Creates the PendingIntent
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        App.getContext(),
                        0,
                        notifyIntent,
                        0
                );
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

        // The same fixed id is used each time, so a new list replaces the previous inbox
        // notification.
        notificationManager.notify(153094, mBuilder.build());
    }

}
