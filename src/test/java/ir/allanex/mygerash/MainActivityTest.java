/*
 * Drives the launcher activity under Robolectric. Without a logged-in user, it starts the intro
 * screen for a result and finishes itself when that result comes back cancelled. After
 * loginSeedUser, it starts nothing on creation, and each of its six section buttons launches one
 * screen.
 */
package ir.allanex.mygerash;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import ir.allanex.mygerash.activity.ContactUsActivity;
import ir.allanex.mygerash.activity.IntroActivity;
import ir.allanex.mygerash.activity.MainActivity;
import ir.allanex.mygerash.activity.MyShopsActivity;
import ir.allanex.mygerash.activity.NewsActivity;
import ir.allanex.mygerash.activity.NotificationsActivity;
import ir.allanex.mygerash.activity.PhonesActivity;
import ir.allanex.mygerash.activity.ShopActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher: the intro on a first run, else one entry per section.
 */
public class MainActivityTest extends ServerTestCase {

    @Test
    public void firstRunOpensTheIntroAndLeavingItClosesTheApp() {
        // setup() takes the activity through create, start and resume, so the intro launch made
        // during startup is already queued when the next line reads it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult intro = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        // Returning the intro's own intent with RESULT_CANCELED and no data means the user left
        // the intro without completing it; the launcher must then finish.
        shadowOf(main).receiveResult(intro.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void launcherEntriesOpenTheirScreens() {
        // With the seed user logged in, creation starts no activity, which the assertNull checks
        // before any click.
        loginSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
        // entries and screens are parallel arrays: the button at index i must open the activity at
        // index i, so both arrays must be edited together and stay the same length.
        int[] entries = {R.id.btnShop, R.id.btnMyShops, R.id.btnNews, R.id.btnNotifications, R.id.btnPhones, R.id.btnContactUs};
        Class<?>[] screens = {ShopActivity.class, MyShopsActivity.class, NewsActivity.class, NotificationsActivity.class,
                PhonesActivity.class, ContactUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the launch it returns, so each iteration sees only
            // the activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
