package ir.allanex.mygerash;


import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import ir.allanex.mygerash.rest.model.User;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.StoreUtils;
import stubserver.StubServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Starts a fresh stub server per test and points the app at it; the app's cached settings and
 * shop categories and sticky events of an earlier test are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        new StoreUtils(App.getContext()).set("server_url", server.getUrl());
        Field setting = AppSetting.class.getDeclaredField("setting");
        setting.setAccessible(true);
        setting.set(null, null);
        AppSetting.setShopCategories(null);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    protected void waitVisible(final View view) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    protected void waitFinished(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Measures and lays out the list, so that its rows exist. */
    protected static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Binds the row to the adapter's item at each position in turn, as a list does when it recycles the row. */
    @SuppressWarnings("unchecked")
    protected static View bind(RecyclerView.Adapter adapter, RecyclerView.ViewHolder row, int... positions) {
        for (int position : positions) adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /**
     * Binds a row of the shop list to the shop at full, with three item pictures, then to the shop
     * at fewer, with at most one: the other two slots neither show nor still load the first shop's.
     */
    protected static void assertRecycledShopRowDropsPictures(RecyclerView list, int full, int fewer) {
        View row = bind(list.getAdapter(), list.getAdapter().createViewHolder(list, 0), full, fewer);
        for (int slot : new int[]{R.id.imgItem2, R.id.imgItem3}) {
            ImageView image = row.findViewById(slot);
            assertNull(ImageLoader.getInstance().getLoadingUriForView(image));
            assertNull(image.getDrawable());
        }
    }

    /** Gives the server time to answer a request and the main looper time to run the answer's callback. */
    protected static void settleAnswer() throws InterruptedException {
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    /** Touches the view down and up at x, y. */
    protected static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Stores the server's seeded user as the app's user. */
    protected void loginSeedUser() {
        User user = new User();
        user.setMobile("+989170000001");
        user.setFullname("کاربر نمونه");
        user.setToken("seed-token");
        AppSetting.getSetting(App.getContext()).setUser(user, true);
    }
}
