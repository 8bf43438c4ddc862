package ir.allanex.mygerash;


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

    /** Stores the server's seeded user as the app's user. */
    protected void loginSeedUser() {
        User user = new User();
        user.setMobile("+989170000001");
        user.setFullname("کاربر نمونه");
        user.setToken("seed-token");
        AppSetting.getSetting(App.getContext()).setUser(user, true);
    }
}
