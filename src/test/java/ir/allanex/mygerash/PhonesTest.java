/*
 * Tests the phone book screen. The book is downloaded once and kept with its version, listed by
 * category, downloaded again when the server's version rises, and still shown from what was kept
 * when the server is stopped. Other tests cover number formatting, dial and share intents, and the
 * add and edit form, whose submissions the server records in phoneSubmissions. open() waits until
 * the loading layout is gone, and pick clicks the category at the position AppSetting maps its id
 * to.
 */
package ir.allanex.mygerash;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import ir.allanex.mygerash.activity.PhonesActivity;
import ir.allanex.mygerash.activity.SendNewPhoneActivity;
import ir.allanex.mygerash.utility.AppSetting;
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhonesTest extends ServerTestCase {

    private PhonesActivity open() throws Exception {
        final PhonesActivity activity = Robolectric.buildActivity(PhonesActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.loadingLayout).getVisibility() == View.GONE;
            }
        });
        return activity;
    }

    /** Picks the category and returns its laid-out phone list. */
    private RecyclerView pick(PhonesActivity activity, int categoryId) {
        ((ListView) activity.findViewById(R.id.lvCategories)).performItemClick(null, AppSetting.getPhoneCategoryPosition(categoryId), 0);
        return layout((RecyclerView) activity.findViewById(R.id.rvPhones));
    }

    /**
     * Waits for the form to finish before the test reads the recorded submission.
     */
    private void sendForm(SendNewPhoneActivity form) throws Exception {
        form.findViewById(R.id.btnSend).performClick();
        waitFinished(form);
    }

    @Test
    public void phoneBookIsDownloadedOnceListedByCategoryAndRefreshedOnANewVersion() throws Exception {
        PhonesActivity activity = open();
        // First open: one list download, and the stored version becomes the server's version 3.
        assertEquals(1, server.requestCount("phone/list"));
        assertEquals(3, AppSetting.getSetting(activity).getLastDbVersion());
        RecyclerView rv = pick(activity, 2);
        assertEquals("ضروری", text(activity.getWindow().getDecorView(), R.id.toolbarTitle));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("آتش نشانی", text(rv.getChildAt(0), R.id.txtName));
        // Back from a category shows the category list again instead of closing the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvCategories).getVisibility());
        assertFalse(activity.isFinishing());

        // The last phone is removed on the server without raising the version. Reopening checks
        // the version again but downloads nothing, so category 51 still lists the kept entry.
        server.phones.remove(server.phones.size() - 1);
        activity = open();
        assertEquals(2, server.requestCount("phone/version"));
        assertEquals(1, server.requestCount("phone/list"));
        assertEquals(1, pick(activity, 51).getAdapter().getItemCount());

        // Raising the version to 4 forces a second download. Category 51 is now empty with
        // tvMessage shown, and category 2 keeps its two entries.
        server.setPhoneBookVersion(4);
        activity = open();
        assertEquals(2, server.requestCount("phone/list"));
        assertEquals(4, AppSetting.getSetting(activity).getLastDbVersion());
        assertEquals(0, pick(activity, 51).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvMessage).getVisibility());
        assertEquals(2, pick(activity, 2).getAdapter().getItemCount());

        // With the server stopped, opening shows the connection toast but still lists the kept
        // book.
        server.stop();
        activity = open();
        assertEquals("ناتوان در اتصال به اینترنت", ShadowToast.getTextOfLatestToast());
        assertEquals(2, pick(activity, 2).getAdapter().getItemCount());
    }

    @Test
    public void rowsShowTheStyledNumberAndCallOrShareTheFullOne() throws Exception {
        PhonesActivity activity = open();
        RecyclerView rv = pick(activity, 0);
        // Parallel arrays by row: shown is the styled number displayed, and dialed is the full
        // number put after tel:. For example, row 0 shows ۵۲۴۲ ۱۲۳۴ (5242 1234) but dials
        // 07152421234.
        String[] shown = {"۵۲۴۲ ۱۲۳۴", "۷۱۵۲۴۲۵۶۷۸", "۰۹۱۷۱۱۱۲۲۳۳"};
        String[] dialed = {"07152421234", "07152425678", "09171112233"};
        for (int i = 0; i < 3; i++) {
            View row = rv.getChildAt(i);
            assertEquals(shown[i], text(row, R.id.txtPhone));
            row.findViewById(R.id.btnCall).performClick();
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + dialed[i], dial.getDataString());
        }
        assertEquals("زهرا حسینی", text(rv.getChildAt(1), R.id.txtName));
        // Share wraps the text intent in a chooser; the text holds the name, a newline and the
        // full number.
        rv.getChildAt(1).findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("زهرا حسینی\n07152425678"));

        // Category id 99 maps to the PUZZLE icon.
        assertEquals(MaterialDrawableBuilder.IconValue.PUZZLE, AppSetting.getPhoneCategoryIcon(99));
    }

    @Test
    public void anEditedPhoneReachesTheServerPrefilled() throws Exception {
        PhonesActivity activity = open();
        // Editing the first phone of category 2 passes editMode true; the form opens prefilled,
        // with the spinner at the same position the list uses for that category.
        pick(activity, 2).getChildAt(0).findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("editMode", false));
        SendNewPhoneActivity form = Robolectric.buildActivity(SendNewPhoneActivity.class, edit).setup().get();
        View root = form.getWindow().getDecorView();
        assertEquals("ویرایش تلفن", text(root, R.id.toolbarTitle));
        assertEquals("آتش نشانی", text(root, R.id.etName));
        assertEquals("52424125", text(root, R.id.etPhone));
        assertEquals("شبانه روزی", text(root, R.id.etDescription));
        assertEquals(AppSetting.getPhoneCategoryPosition(2), ((Spinner) form.findViewById(R.id.spCategory)).getSelectedItemPosition());
        ((EditText) form.findViewById(R.id.etAddress)).setText("خیابان امام");
        sendForm(form);
        assertEquals("اطلاعات شما ارسال شد", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.phoneSubmissions.get(0);
        assertEquals("true", sent.get("edit").getAsString());
        assertEquals("آتش نشانی", sent.get("name").getAsString());
        assertEquals("52424125", sent.get("phone").getAsString());
        assertEquals("خیابان امام", sent.get("address").getAsString());
        assertEquals("2", sent.get("category").getAsString());
    }

    @Test
    public void aNewPhoneNeedsANameAndANumber() throws Exception {
        PhonesActivity activity = open();
        activity.findViewById(R.id.fabAdd).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        // The add intent carries no editMode extra at all.
        assertFalse(add.hasExtra("editMode"));
        SendNewPhoneActivity form = Robolectric.buildActivity(SendNewPhoneActivity.class, add).setup().get();
        assertEquals("ثبت تلفن جدید", text(form.getWindow().getDecorView(), R.id.toolbarTitle));
        ((EditText) form.findViewById(R.id.etName)).setText("نانوایی");
        // A name without a number is refused with a toast, and nothing reaches phone/send.
        form.findViewById(R.id.btnSend).performClick();
        assertEquals("لطفا نام و شماره تلفن را وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("phone/send"));

        ((EditText) form.findViewById(R.id.etPhone)).setText("52420000");
        sendForm(form);
        JsonObject sent = server.phoneSubmissions.get(0);
        // A new phone is sent with edit false and category 0, since no category was chosen.
        assertEquals("false", sent.get("edit").getAsString());
        assertEquals("نانوایی", sent.get("name").getAsString());
        assertEquals("0", sent.get("category").getAsString());
    }
}
