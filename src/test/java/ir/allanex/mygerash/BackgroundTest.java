/*
 * Robolectric tests of the background check against the test server. runCheck() calls
 * MyGerashService's receiver directly, as a fired alarm would. The tests then wait for
 * notifications under the two fixed ids and read their text and tap target through Robolectric
 * shadows. They cover summary versus single-item posts, the notifications screen in its loaded,
 * empty and offline states, the switches that suppress posting, and read news that is not
 * announced again.
 */
package ir.allanex.mygerash;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ir.allanex.mygerash.activity.NewsActivity;
import ir.allanex.mygerash.activity.NotificationsActivity;
import ir.allanex.mygerash.service.MyGerashService;
import ir.allanex.mygerash.utility.AppSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundTest extends ServerTestCase {
    /**
     * The ids the tests expect the service to post news and server notifications under.
     */
    static final int NEWS_ID = 153095, NOTIFICATION_ID = 153094;

    private final Context context = App.getContext();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    private void runCheck() {
        // Delivering the intent straight to onReceive stands in for the alarm going off.
        new MyGerashService().onReceive(context, new Intent(context, MyGerashService.class));
    }

    /**
     * Posting happens asynchronously after the check, so the test waits for the id to appear
     * before reading it.
     */
    private Notification waitForNotification(final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications.getNotification(id) != null;
            }
        });
        return notifications.getNotification(id);
    }

    private static String text(Notification n, String key) {
        // A missing extra makes getCharSequence return null, and the test then fails with an
        // exception.
        return n.extras.getCharSequence(key).toString();
    }

    private static String opens(Notification n) {
        // The class name of the activity the notification's content intent would start.
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void periodicCheckPostsNewsAndServerNotifications() throws Exception {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm targeting the service must already be scheduled before any check has run.
        assertEquals(MyGerashService.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        loginSeedUser();
        runCheck();

        Notification news = waitForNotification(NEWS_ID);
        // With the seed data's four unread news items the post is a summary: the count in its
        // text, and one line per item led by the first title.
        assertEquals("4 خبر جدید", text(news, Notification.EXTRA_TEXT));
        assertEquals("افتتاح پارک جدید شهر", shadowOf(news).getTextLines().get(0).toString());
        assertEquals(NewsActivity.class.getName(), opens(news));

        Notification fromServer = waitForNotification(NOTIFICATION_ID);
        assertEquals("شما 3 اطلاع رسان جدید دارید.", text(fromServer, Notification.EXTRA_TEXT));
        assertEquals(NotificationsActivity.class.getName(), opens(fromServer));
        // All four items are recorded as read once they are announced.
        assertEquals(4, AppSetting.getSetting(context).getReadNews().size());
    }

    @Test
    public void notificationsScreenListsServerNotifications() throws Exception {
        final NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        final View loading = activity.findViewById(R.id.loadingLayout);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });
        // Laid out so that getChildAt returns real rows.
        RecyclerView list = layout((RecyclerView) activity.findViewById(R.id.rvNotifications));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("قطعی آب", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("آب محله بازار فردا از ساعت ۸ تا ۱۲ قطع است.", text(list.getChildAt(0), R.id.tvContent).trim());
        assertEquals("اخبار و اطلاعیه های شهر را اینجا ببینید.", text(list.getChildAt(2), R.id.tvContent));
        assertEquals(View.GONE, activity.findViewById(R.id.tvMessage).getVisibility());

        // Clearing the server's list makes a fresh screen show the empty message over a zero-item
        // adapter.
        server.notifications.clear();
        NotificationsActivity empty = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitVisible(empty.findViewById(R.id.tvMessage));
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rvNotifications)).getAdapter().getItemCount());

        server.stop();
        // With the server stopped the loader still hides, and the failure shows as a toast.
        final NotificationsActivity offline = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return offline.findViewById(R.id.loadingLayout).getVisibility() == View.GONE;
            }
        });
        assertEquals("ناتوان در اتصال به اینترنت", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsPostedWithoutUserOrNewsServiceOff() throws Exception {
        // With no logged-in user the check posts nothing and makes no request at all; idling the
        // main looper gives any queued work a chance to run first.
        runCheck();
        ShadowLooper.idleMainLooper();
        assertEquals(0, notifications.size());
        assertEquals(0, server.requestCount("rss") + server.requestCount("notification/list"));

        loginSeedUser();
        // Switching off only "news_service" still lets server notifications through, and no rss
        // request is made.
        AppSetting.getSetting(context).setPhoneService("news_service", false);
        runCheck();
        waitForNotification(NOTIFICATION_ID);
        assertNull(notifications.getNotification(NEWS_ID));
        assertEquals(0, server.requestCount("rss"));
    }

    @Test
    public void singleItemsStayPostedAndReadNewsIsNotPostedAgain() throws Exception {
        // The copy is needed because subList is a view of server.news, and removing its own view
        // from the backing list would break it. Only the first news item remains.
        List<JsonObject> otherNews = new ArrayList<>(server.news.subList(1, 4));
        server.news.removeAll(otherNews);
        // Removes positions 1 and 2, leaving a single server notification.
        server.notifications.subList(1, 3).clear();
        loginSeedUser();
        runCheck();

        Notification news = waitForNotification(NEWS_ID);
        Notification fromServer = waitForNotification(NOTIFICATION_ID);
        // A single item is posted on its own: its title, its text and its picture, not a count.
        assertEquals("افتتاح پارک جدید شهر", text(news, Notification.EXTRA_TITLE));
        assertEquals("پارک بانوان گراش افتتاح شد.", text(news, Notification.EXTRA_TEXT).trim());
        assertNotNull(shadowOf(news).getBigPicture());
        assertEquals(NewsActivity.class.getName(), opens(news));
        assertEquals("به گراش من خوش آمدید", text(fromServer, Notification.EXTRA_TITLE));
        assertEquals(NotificationsActivity.class.getName(), opens(fromServer));
        assertEquals(2, notifications.size());

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The first item is already marked read, so restoring the other three announces 3 new
        // items, not 4.
        server.news.addAll(otherNews);
        runCheck();
        assertEquals("3 خبر جدید", text(waitForNotification(NEWS_ID), Notification.EXTRA_TEXT));
    }
}
