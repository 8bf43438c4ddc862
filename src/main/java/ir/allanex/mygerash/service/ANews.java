/*
 * Checks the user's active RSS sites and posts new, unread items as a news notification. check
 * only starts loading, and only for a logged-in user with the news service setting on. The RSS
 * reader then calls rssFeedsLoaded, which merges every channel's items, keeps the unread ones,
 * sorts them, shows them and then saves them. displayNotification posts either one picture-style
 * notification or one inbox notification listing every title.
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

import com.crazyhitty.chdev.ks.rssmanager.RSS;
import com.crazyhitty.chdev.ks.rssmanager.RssReader;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.activity.NewsActivity;
import ir.allanex.mygerash.model.AppNotification;
import ir.allanex.mygerash.model.NewsItem;
import ir.allanex.mygerash.model.RssSite;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.GeneratePictureStyleNotification;

import java.util.LinkedList;
import java.util.List;

public class ANews extends AlarmItem implements RssReader.RssCallback {


    public ANews(Context context) {
        super(context);
    }
    /**
     * Created in a field initializer with this as the callback, so results arrive through
     * rssFeedsLoaded and unableToReadRssFeeds rather than as a return value.
     */
    RssReader rssReader = new RssReader(this);
    /**
     * Replaced with a fresh list on each load; after filtering it holds only the latest callback's
     * unread items.
     */
    List<NewsItem> feedItems;

    @Override
    public void rssFeedsLoaded(List<RSS> rssLoaded) {
        feedItems = new LinkedList<>();
        for (int i = 0; i < rssLoaded.size(); i++) {
            feedItems.addAll(
                    NewsItem.convertChannelItem(
                            rssLoaded.get(i).getChannel().getItems()
                    )
            );
        }
        // Nothing is posted or saved when no unread items remain. saveAll runs after display,
        // using the sorted list.
        feedItems = NewsItem.getUnreadedOnly(feedItems);
        if (feedItems.size() > 0) {
            NewsItem.sort(feedItems);
            displayNotification(AppNotification.convertNewsItems(feedItems));
            NewsItem.saveAll(feedItems, true);
        }
    }

    /**
     * A site that fails to load is dropped silently; nothing is retried or shown for it.
     */
    @Override
    public void unableToReadRssFeeds(Throwable throwable, RssSite site) {
        // ignored
    }

    @Override
    public void check() {
        if (!AppSetting.getSetting(context).getUser().isUserLoggedIn())
            return;
        if (!AppSetting.getSetting(context).getPhoneService("news_service"))
            return;

        List<RssSite> sites = AppSetting.getSetting(context).getActiveRssSites();
        // A null or empty site list skips the reader entirely, so no callback fires.
        if (sites != null && sites.size() > 0) {
            rssReader.loadFeeds(sites);
        }
    }

    @Override
    public void displayNotification(List<AppNotification> newItems) {
        String contentBigTitle;
        String ticker = "";
        // A single item gets a picture-style notification from GeneratePictureStyleNotification,
        // with its HTML content flattened to plain text. Android 7.0 and later use the newer
        // fromHtml overload. The method then returns, so none of the inbox setup below runs. An
        // empty list would fall through to the inbox path and report a count of 0, but
        // rssFeedsLoaded only calls this with at least one item.
        if (newItems.size() == 1) { // If there is only one News
            String html = newItems.get(0).getContent();
            String content;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                content = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            } else {
                content = Html.fromHtml(html).toString();
            }
            new GeneratePictureStyleNotification(context, newItems.get(0).getTitle(), content, newItems.get(0).getImageUrl()
                    , 153095
                    , GeneratePictureStyleNotification.NotificationType.NEWS)
                    .execute();
            return;
        }
        // Each title is followed by a space, so titles "A" and "B" give the ticker "A B ".
        for (AppNotification rssItem : newItems) {
            ticker += rssItem.getTitle() + " ";
        }

        contentBigTitle = newItems.size() + " خبر جدید";

        NotificationManager notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String channelId = "News";
        // On Android 8.0 and later, the "News" channel is created only if it is missing. Its
        // vibration settings are fixed once the channel exists, so editing them here does not
        // change a channel already created on a device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        "News",
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                channel.setDescription("News Channel");
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(App.getContext(), channelId);
        mBuilder.setSound(soundUri);
        mBuilder.setContentTitle("اخبار");
        mBuilder.setContentText(contentBigTitle);
        mBuilder.setTicker(ticker);
        mBuilder.setSmallIcon(R.drawable.ic_app_notification);

        NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle();

        String[] titles = new String[newItems.size()];
        for (int i = 0; i < newItems.size(); i++) {
            titles[i] = newItems.get(i).getTitle();
        }
        inbox.setBigContentTitle("اخبار");

        for (String title : titles) {
            inbox.addLine(title);
        }

        mBuilder.setStyle(inbox);
        // Creates an Intent for the Activity
        Intent notifyIntent = new Intent(App.getContext(), NewsActivity.class);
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

        // The fixed id 153095 makes each multi-item post replace the previous one instead of
        // stacking.
        notificationManager.notify(153095, mBuilder.build());
    }

}
