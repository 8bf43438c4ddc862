/*
 * Robolectric tests of the contact screen against the test server. open() builds the activity and
 * waits for the ticket list to load to a given size. send() fills and submits the new-message
 * dialog. tapRow() opens a ticket's answer dialog. The tests cover an anonymous sender whose
 * ticket is listed through its stored tag, a logged-in sender whose name and mobile come from the
 * account, field validation that blocks the request, an unknown status, and an unreachable server.
 */
package ir.allanex.mygerash;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import ir.allanex.mygerash.activity.ContactUsActivity;
import ir.allanex.mygerash.utility.AppSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContactUsTest extends ServerTestCase {

    private ContactUsActivity activity;
    private RecyclerView list;

    private void open(int count) throws Exception {
        activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        list = activity.findViewById(R.id.rvContacts);
        await(count);
    }

    /** Waits until the list has loaded count tickets, and lays it out. */
    private void await(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: for a count of 0 the adapter already matches before
                // loading ends.
                return activity.findViewById(R.id.loadingLayout).getVisibility() == View.GONE
                        && list.getAdapter().getItemCount() == count;
            }
        });
        // Without a layout pass the list has no child views to read or tap.
        layout(list);
    }

    private String row(int position, int id) {
        return text(list.getChildAt(position), id);
    }

    /** Taps the row and returns the answer line of the dialog it opens. */
    private TextView tapRow(int position) {
        View child = list.getChildAt(position);
        // The tap lands 10px inside the row's top-left corner, in the list's coordinates.
        tap(list, child.getLeft() + 10, child.getTop() + 10);
        return ShadowDialog.getLatestDialog().findViewById(R.id.txtAnswer);
    }

    private MaterialDialog send(String name, String title, String content) {
        activity.findViewById(R.id.fabAdd).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A null name leaves the field alone; for a logged-in user it is hidden.
        if (name != null) ((EditText) dialog.findViewById(R.id.etName)).setText(name);
        ((EditText) dialog.findViewById(R.id.etTitle)).setText(title);
        ((EditText) dialog.findViewById(R.id.etContent)).setText(content);
        // The positive button runs validation and, if that passes, the send.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void sentTicketIsListedAndAnsweredTicketShowsItsAnswer() throws Exception {
        open(0);
        assertEquals("شما هنوز پیامی ارسال نکرده اید.", ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString());

        MaterialDialog dialog = send("علی", "سوال", "ساعت کاری شهرداری؟");
        await(1);
        // The new ticket follows the server's one seed ticket, at index 1.
        JsonObject ticket = server.tickets.get(1);
        assertEquals("علی", ticket.get("name").getAsString());
        // The ticket's tag is kept in settings, which lets a sender without an account find the
        // ticket again.
        assertTrue(AppSetting.getSetting(App.getContext()).getContactTickets().contains(ticket.get("tag").getAsString()));
        assertFalse(dialog.isShowing());
        assertEquals("سوال", row(0, R.id.txtTitle));
        assertEquals("منتظر بررسی...", row(0, R.id.txtStatus));
        TextView answer = tapRow(0);
        assertEquals("هنوز پاسخی داده نشده است.", answer.getText().toString());

        // After login the list holds both the seed user's ticket and the one sent earlier by tag,
        // with the answered one at row 1.
        loginSeedUser();
        open(2);
        assertEquals("پاسخ داده شده", row(1, R.id.txtStatus));
        answer = tapRow(1);
        assertEquals("با سپاس از پیشنهاد شما، به زودی انجام می شود.", answer.getText().toString());
        assertEquals(Color.parseColor("#14861C"), answer.getCurrentTextColor());
    }

    @Test
    public void loggedInUserSendsWithStoredNameAndMobile() throws Exception {
        loginSeedUser();
        open(1);
        MaterialDialog dialog = send(null, "پیشنهاد", "بخش تماس را ببینید");
        // For a logged-in user the name and mobile inputs are hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.etName).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tvMobile).getVisibility());
        await(2);
        JsonObject ticket = server.tickets.get(1);
        // The server receives the stored account's name and mobile in their place.
        assertEquals("کاربر نمونه", ticket.get("name").getAsString());
        assertEquals("+989170000001", ticket.get("mobile").getAsString());
    }

    @Test
    public void dialogRefusesShortFields() throws Exception {
        open(0);
        // Each call opens a new dialog. A one-letter name, a one-letter title, and content that
        // trims to one letter are each refused with their own toast.
        send("ع", "سوال", "متن پیام");
        assertEquals("لطفا نام خود را صحیح وارد کنید.", ShadowToast.getTextOfLatestToast());
        send("علی", "س", "متن پیام");
        assertEquals("لطفا موضوع را صحیح وارد کنید.", ShadowToast.getTextOfLatestToast());
        MaterialDialog dialog = send("علی", "سوال", " م ");
        assertEquals("لطفا متن را صحیح وارد کنید.", ShadowToast.getTextOfLatestToast());
        // A refused dialog stays open, and no send request reaches the server.
        assertTrue(dialog.isShowing());
        assertEquals(0, server.requestCount("contact/send"));
    }

    @Test
    public void unknownStatusShowsWarningRow() throws Exception {
        // A status code the screen does not know still produces a row, showing the warning text.
        server.tickets.get(0).addProperty("status", 7);
        loginSeedUser();
        open(1);
        assertEquals("وضعیت نامشخص!", row(0, R.id.txtStatus));
    }

    @Test
    public void unreachableServerShowsMessage() throws Exception {
        // Stopping the server before opening turns the failed load into the screen's message.
        server.stop();
        open(0);
        assertEquals("مشکل در دریافت پیام ها.", ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString());
    }
}
