/*
 * Drives IntroActivity and MainActivity's login dialog with Robolectric. The helpers click the
 * intro's "بعدی" button by its text, type into fields of an activity or a dialog, and wait for a
 * given toast. The tests check that the intro cannot move on until the terms are accepted and
 * activation is complete, and that local validation stops a bad mobile number or code before any
 * request. They also check that the server's answers drive the saved User, the activity result and
 * the welcome or refusal toasts.
 */
package ir.allanex.mygerash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import agency.tango.materialintroscreen.MaterialIntroActivity;
import ir.allanex.mygerash.activity.IntroActivity;
import ir.allanex.mygerash.activity.MainActivity;
import ir.allanex.mygerash.dialog.LoginDialog;
import ir.allanex.mygerash.rest.model.User;
import ir.allanex.mygerash.utility.AppSetting;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first run's intro (terms, activation by mobile) and the main screen's login, against the stub server.
 */
public class IntroLoginTest extends ServerTestCase {

    @Test
    public void termsGateTheIntro() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The terms text sits directly inside the scroll view.
        assertSame(intro.findViewById(R.id.scrollView), intro.findViewById(R.id.tv).getParent());
        clickNext(intro);
        assertEquals("لطفا با قوانین و شرایط موافقت کنید", ShadowToast.getTextOfLatestToast());
        // Swiping is blocked as well: after a smooth scroll to page 1 the pager is still on page
        // 0.
        intro.getViewPager().setCurrentItem(1, true);
        ShadowLooper.idleMainLooper();
        assertEquals(0, intro.getViewPager().getCurrentItem());

        ((CheckBox) intro.findViewById(R.id.cbAccept)).setChecked(true);
        clickNext(intro);
        assertEquals(1, intro.getViewPager().getCurrentItem());
        // Back on the activation page does not return to the terms.
        intro.onBackPressed();
        assertEquals(1, intro.getViewPager().getCurrentItem());
        // Next on the activation page, before activation, is refused and the intro stays open.
        clickNext(intro);
        assertEquals("لطفا مراحل فعال سازی را کامل انجام دهید", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
    }

    @Test
    public void activationByMobileEndsOnTheMainScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no user stored, MainActivity starts the intro; its intent is reused so the result
        // can be returned to main later.
        Intent introIntent = shadowOf(main).getNextStartedActivity();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup().get();
        ((CheckBox) intro.findViewById(R.id.cbAccept)).setChecked(true);
        clickNext(intro);

        // The number is entered without the leading zero and shown back with "+98" before it.
        type(intro, R.id.etNumber, "9171234567");
        intro.findViewById(R.id.btnRequest).performClick();
        waitVisible(intro.findViewById(R.id.enterCodeLayout));
        assertEquals("+989171234567", text(intro.getWindow().getDecorView(), R.id.tvNumber));

        type(intro, R.id.etCode, server.getActivationCode("+989171234567"));
        intro.findViewById(R.id.btnCheckCode).performClick();
        waitVisible(intro.findViewById(R.id.enterFullnameLayout));
        // A correct code stores the mobile and a token, and it sets RESULT_OK before the full name
        // is asked for.
        User user = AppSetting.getSetting(intro).getUser();
        assertEquals("+989171234567", user.getMobile());
        assertNotNull(user.getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());

        type(intro, R.id.etFullname, "علی");
        intro.findViewById(R.id.btnSetFullname).performClick();
        waitFinished(intro);
        assertEquals("علی", AppSetting.getSetting(intro).getUser().getFullname());
        // The name is saved both locally and on the server's newest user.
        assertEquals("علی", server.users.get(server.users.size() - 1).get("fullname").getAsString());

        // Returning the intro's result leaves MainActivity open, and a later start with the stored
        // user does not start the intro again.
        shadowOf(main).receiveResult(introIntent, shadowOf(intro).getResultCode(), null);
        assertFalse(main.isFinishing());
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void activationRefusals() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // An 11-digit number with a leading zero and a 9-digit number are both refused with the
        // same toast.
        for (String bad : new String[]{"09171234567", "917123456"}) {
            type(intro, R.id.etNumber, bad);
            intro.findViewById(R.id.btnRequest).performClick();
            assertEquals("لطفا شماره موبایل خود را صحیح و بدون صفر اولیه وارد کنید", ShadowToast.getTextOfLatestToast());
        }
        type(intro, R.id.etNumber, "9170000002");
        intro.findViewById(R.id.btnIHaveCode).performClick();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.enterCodeLayout).getVisibility());

        // A 4-digit code is refused locally; neither request has been made so far.
        type(intro, R.id.etCode, "2345");
        intro.findViewById(R.id.btnCheckCode).performClick();
        assertEquals("لطفا کد تاییدیه را صحیح وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("user/request_code") + server.requestCount("user/token"));

        // A 5-digit code reaches the server, is rejected there, and leaves the user logged out on
        // the code step.
        type(intro, R.id.etCode, "99999");
        intro.findViewById(R.id.btnCheckCode).performClick();
        waitForToast("کد وارد شده صحیح نیست");
        assertEquals(View.VISIBLE, intro.findViewById(R.id.enterCodeLayout).getVisibility());
        assertFalse(AppSetting.getSetting(intro).getUser().isUserLoggedIn());
    }

    @Test
    public void leavingWhileTheCodeIsOnItsWay() throws Exception {
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        type(controller.get(), R.id.etNumber, "9171234567");
        // The request is sent and the activity destroyed while this thread holds the server's
        // monitor, so any server code that synchronizes on it answers only after the intro is
        // gone.
        synchronized (server) {
            controller.get().findViewById(R.id.btnRequest).performClick();
            controller.pause().stop().destroy();
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requestCount("user/request_code") == 1;
            }
        });
        settleAnswer();
    }

    @Test
    public void loginFromTheMainScreen() throws Exception {
        final LoginDialog dialog = openLogin();
        type(dialog, R.id.etMobile, "9170000002");
        type(dialog, R.id.etPassword, "23456");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("خوش آمدید");
        assertFalse(dialog.isShowing());
        User user = AppSetting.getSetting(App.getContext()).getUser();
        // The mobile is stored as typed, without the "+98" the intro adds.
        assertEquals("9170000002", user.getMobile());
        assertEquals("رضا کریمی", user.getFullname());
    }

    @Test
    public void loginRefused() throws Exception {
        LoginDialog dialog = openLogin();
        // A 9-digit number is refused locally, and no login request is sent.
        type(dialog, R.id.etMobile, "917000000");
        type(dialog, R.id.etPassword, "23456");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("لطفا شماره موبایل خود را صحیح وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("user/login"));

        type(dialog, R.id.etMobile, "9170000002");
        // The server refuses a wrong password, and the dialog stays open with no user logged in.
        type(dialog, R.id.etPassword, "12345");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("شماره موبایل یا کد فعال سازی صحیح نیست");
        assertTrue(dialog.isShowing());
        assertFalse(AppSetting.getSetting(App.getContext()).getUser().isUserLoggedIn());
    }

    private LoginDialog openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnLogin).performClick();
        return (LoginDialog) ShadowDialog.getLatestDialog();
    }

    private void clickNext(MaterialIntroActivity intro) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views whose text is "بعدی" and clicks only the buttons
        // among them, then idles so the page change settles.
        intro.getWindow().getDecorView().findViewsWithText(found, "بعدی", View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (view instanceof Button) view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A separate overload because the dialog is not an Activity, though it looks up its fields the
     * same way.
     */
    private void type(LoginDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * Waits until the latest toast has exactly this text, for toasts shown after a server reply.
     */
    private void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
