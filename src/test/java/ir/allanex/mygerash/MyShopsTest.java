/*
 * Exercises the user's own shops and their items against the test server held by ServerTestCase.
 * It covers listing shops with their approval state, moving rows to the top, opening a shop,
 * sending the new-shop form with category, colour, icon and cropped image, refusing an incomplete
 * form, and adding, editing, deleting and reordering items. Each screen is built with Robolectric
 * from the intent the previous screen queued, and receiveResult returns results to it. Assertions
 * read both the visible rows and the JSON the server recorded in server.shops, server.items and
 * per-path request counts.
 */
package ir.allanex.mygerash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.concurrent.Callable;

import ir.allanex.mygerash.activity.MyShopShowActivity;
import ir.allanex.mygerash.activity.MyShopsActivity;
import ir.allanex.mygerash.activity.NewShopActivity;
import ir.allanex.mygerash.activity.NewShopItemActivity;
import ir.allanex.mygerash.activity.ShopItemShowActivity;
import ir.allanex.mygerash.adapter.ShopItemStretchHorAdapter;
import ir.allanex.mygerash.rest.model.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyShopsTest extends ServerTestCase {

    @Test
    public void myShopsListedWithStatesMovedToTopAndOpened() throws Exception {
        loginSeedUser();
        MyShopsActivity activity = start(MyShopsActivity.class, null);
        RecyclerView rv = activity.findViewById(R.id.rvShops);
        // Row 0 starts as the pending book shop and row 1 as the approved sample shop; moving row
        // 1 to the top swaps them.
        waitForRow(rv, 0, "کتاب فروشی نمونه");
        assertEquals("منتظر تایید", text(row(rv, 0), R.id.tvState));
        assertRecycledShopRowDropsPictures(rv, 1, 0);
        assertEquals("تایید شده", text(row(rv, 1), R.id.tvState));

        // The tap lands 5 pixels inside row 1's move-top button, and exactly one shop/move_top
        // request must reach the server.
        tap(row(rv, 1).findViewById(R.id.btnMoveTop), 5, 5);
        waitForRow(rv, 0, "فروشگاه نمونه");
        assertEquals(1, server.requestCount("shop/move_top"));

        // Tapping the list 5 pixels below row 1's top hits the row body, not its buttons; after
        // the swap, that row holds the shop that was first before.
        tap(rv, 5, row(rv, 1).getTop() + 5);
        // The shop screen is built from the intent the list queued for that click, so it gets
        // exactly the extras the click produced.
        MyShopShowActivity shop = start(MyShopShowActivity.class, shadowOf(activity).getNextStartedActivity());
        waitVisible(shop.findViewById(R.id.messageLayout));
    }

    @Test
    public void newShopSentAndListedAsPending() throws Exception {
        loginSeedUser();
        MyShopsActivity list = start(MyShopsActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rvShops);
        // Waiting for row 1 makes sure the first load has finished before the form opens, so the
        // later reload shows up as a change at row 0.
        waitForRow(rv, 1, "فروشگاه نمونه");
        list.findViewById(R.id.fabAdd).performClick();
        // The form is started for a result, and formIntent is kept so that the same intent can be
        // answered on the list at the end.
        Intent formIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        NewShopActivity form = start(NewShopActivity.class, formIntent);
        ((EditText) form.findViewById(R.id.etShopTitle)).setText("Bread");
        ((EditText) form.findViewById(R.id.etShopname)).setText("fresh_bread");
        form.findViewById(R.id.cbAccept).performClick();

        form.findViewById(R.id.btnSelectCategory).performClick();
        // choose works on the latest dialog, so the category dialog must exist before the first
        // pick.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        // Two picks: position 0 in the first dialog, then position 2 in the dialog that follows.
        // Together they give the two-level category text checked below and the category_id 13
        // checked after sending.
        choose(0);
        choose(2);
        assertEquals("مواد غذایی / نان و شیرینی", text(form.getWindow().getDecorView(), R.id.tvCategory));
        form.findViewById(R.id.btnSelectColor).performClick();
        // Picks the colour at position 1, which is sent as cover_color.
        choose(1);

        form.findViewById(R.id.btnSelectIcon).performClick();
        pickPicture(form);
        // The icon pick queued no crop step, or the next pickPicture would find the crop intent
        // instead of a pick; the image pick made with cbCrop ticked does queue one, read right
        // after it.
        form.findViewById(R.id.cbCrop).performClick();
        form.findViewById(R.id.btnSelectImage).performClick();
        pickPicture(form);
        Intent crop = shadowOf(form).getNextStartedActivityForResult().intent;
        // The crop result is produced by writing a PNG to the file named in the crop intent's
        // EXTRA_OUTPUT, then returning RESULT_OK for that intent.
        writePng(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);

        form.findViewById(R.id.btnSend).performClick();
        waitFinished(form);
        // The form's submission is the last shop the server recorded.
        JsonObject sent = server.shops.get(server.shops.size() - 1);
        // fields joins values with single spaces, so one string pins shopname, category_id and
        // cover_color together.
        assertEquals("fresh_bread 13 #1565C0", fields(sent, "shopname", "category_id", "cover_color"));
        // The icon keeps the picked PNG's extension, while the cropped image is uploaded under a
        // .jpg name.
        assertTrue(sent.get("icon_url").getAsString().endsWith(".png"));
        assertTrue(sent.get("image_url").getAsString().endsWith(".jpg"));

        // Answering the kept intent with RESULT_OK makes the list reload, and the new shop must
        // appear at row 0 in the pending state.
        shadowOf(list).receiveResult(formIntent, Activity.RESULT_OK, null);
        waitForRow(rv, 0, "Bread");
        assertEquals("منتظر تایید", text(row(rv, 0), R.id.tvState));
    }

    @Test
    public void shopFormRefusesWithoutAcceptanceOrTitleAndChecksTheName() throws Exception {
        loginSeedUser();
        NewShopActivity form = start(NewShopActivity.class, null);
        // Acceptance is checked before the title: the first send reports the unticked box, the
        // second reports the empty title, and neither sends shop/new.
        form.findViewById(R.id.btnSend).performClick();
        assertEquals("لطفا ابتدا قوانین و شرایط را بپذیرید", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.cbAccept).performClick();
        form.findViewById(R.id.btnSend).performClick();
        assertEquals("لطفا عنوان را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("shop/new"));

        ImageView status = form.findViewById(R.id.imgStatus);
        ((EditText) form.findViewById(R.id.etShopname)).setText("sample_shop");
        assertEquals(View.VISIBLE, form.findViewById(R.id.pbCheckingUsername).getVisibility());
        waitVisible(status);
        assertEquals(R.drawable.ic_error, shadowOf(status.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shopItemsListedMovedToTopShownAndDeleted() throws Exception {
        loginSeedUser();
        MyShopShowActivity activity = openShop();
        RecyclerView rv = activity.findViewById(R.id.rvItems);
        waitForRow(rv, 0, "پنیر محلی");

        // Moving row 3 to the top brings its item to row 0 and sends exactly one
        // shop/item/move_top request.
        row(rv, 3).findViewById(R.id.btnMoveTop).performClick();
        waitForRow(rv, 0, "برنج ایرانی ۱۰ کیلویی");
        assertEquals(1, server.requestCount("shop/item/move_top"));

        row(rv, 0).findViewById(R.id.btnShow).performClick();
        assertEquals(ShopItemShowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Deleting asks for confirmation. In this dialog the NEGATIVE button confirms, after which
        // item 104 is gone from the server and the following item fills row 1.
        row(rv, 1).findViewById(R.id.btnDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        waitForRow(rv, 1, "خرما مضافتی");
        assertEquals(null, item(104));

        // An item deleted while its move to the top is on its way stays out of the list.
        synchronized (server) {
            // The click and the local delete both happen while this thread holds the server's
            // monitor, so any server code synchronized on the same object cannot answer between
            // them.
            row(rv, 1).findViewById(R.id.btnMoveTop).performClick();
            ((ShopItemStretchHorAdapter) rv.getAdapter()).delete(1);
        }
        // The second move_top request reaching the server shows the move was sent; settleAnswer
        // then comes before the row count is read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requestCount("shop/item/move_top") == 2;
            }
        });
        settleAnswer();
        // Only two rows remain, so the late answer to the move did not bring the deleted item
        // back.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void newAndEditedItemsReachTheServer() throws Exception {
        loginSeedUser();
        MyShopShowActivity shop = openShop();
        RecyclerView rv = shop.findViewById(R.id.rvItems);
        waitForRow(rv, 0, "پنیر محلی");
        shop.findViewById(R.id.fabAdd).performClick();
        NewShopItemActivity form = start(NewShopItemActivity.class,
                shadowOf(shop).getNextStartedActivityForResult().intent);
        ((EditText) form.findViewById(R.id.etItemTitle)).setText("Sangak");
        ((EditText) form.findViewById(R.id.etItemPrice)).setText("50000");
        form.findViewById(R.id.cbAccept).performClick();
        // Only the second picture slot is filled, so the sent item carries exactly one image.
        form.findViewById(R.id.btnPic2).performClick();
        pickPicture(form);
        form.findViewById(R.id.btnSend).performClick();
        waitFinished(form);
        JsonObject item = server.items.get(server.items.size() - 1);
        // price_type mablagh goes with the typed price, and shop_id 1 is the id of the shop posted
        // in openShop.
        assertEquals("Sangak 1 mablagh 50000", fields(item, "title", "shop_id", "price_type", "price"));
        assertEquals(1, item.getAsJsonArray("images").size());

        // Row 1 holds item 103; its edit form opens with that item's title, the rbTavafoqi price
        // type ticked and the price field hidden.
        row(rv, 1).findViewById(R.id.btnEdit).performClick();
        Intent editIntent = shadowOf(shop).getNextStartedActivityForResult().intent;
        NewShopItemActivity edit = start(NewShopItemActivity.class, editIntent);
        EditText title = edit.findViewById(R.id.etItemTitle);
        assertEquals("خرما مضافتی", title.getText().toString());
        assertTrue(((CompoundButton) edit.findViewById(R.id.rbTavafoqi)).isChecked());
        assertEquals(View.GONE, edit.findViewById(R.id.etItemPrice).getVisibility());
        title.setText("Dates");
        // Switching to rbMoaveze sends price_type moaveze, and the server record of the edited
        // item is left with state edit.
        edit.findViewById(R.id.rbMoaveze).performClick();
        edit.findViewById(R.id.cbAccept).performClick();
        edit.findViewById(R.id.btnSend).performClick();
        waitFinished(edit);
        assertEquals("moaveze edit", fields(item(103), "price_type", "state"));

        // Answering the edit intent with RESULT_OK reloads the list, where the renamed item is
        // expected at row 2.
        shadowOf(shop).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitForRow(rv, 2, "Dates");
    }

    /**
     * The shop to show, with id 1 and the sample title, is handed over as a sticky EventBus event
     * posted before the activity is built; no intent is passed.
     */
    private MyShopShowActivity openShop() {
        EventBus.getDefault().postSticky(new MyShopShowActivity.EB_Data(new Gson().fromJson(
                "{\"id\":1,\"title\":\"فروشگاه نمونه\"}", Shop.class)));
        return start(MyShopShowActivity.class, null);
    }

    /**
     * setup() runs the activity through create, start and resume before it is returned.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The condition holds only once an adapter is set, it has more than position rows, and the row
     * at position shows title.
     */
    private void waitForRow(final RecyclerView rv, final int position, final String title) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() > position
                        && text(row(rv, position), R.id.tvTitle).equals(title);
            }
        });
    }

    /**
     * Each value gets a leading space and the first space is cut off: title and price give "Sangak
     * 50000". A missing key makes getAsString fail on null, and no keys at all make substring(1)
     * throw.
     */
    private static String fields(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String key : keys) b.append(' ').append(o.get(key).getAsString());
        return b.substring(1);
    }

    /**
     * Linear search of the server's items by numeric id; returns null when none matches, which the
     * delete test relies on.
     */
    private JsonObject item(int id) {
        for (JsonObject item : server.items) if (item.get("id").getAsInt() == id) return item;
        return null;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no bound holder, so asking
     * for a row that is not laid out throws a NullPointerException.
     */
    private View row(RecyclerView rv, int position) {
        return layout(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Calls the latest dialog's list-selection callback directly with a new view and the item at
     * position, as a tap would; the latest dialog must be a MaterialDialog with items.
     */
    private static void choose(int position) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.onItemSelected(dialog, new View(dialog.getContext()), position, dialog.getItems().get(position), false);
    }

    /**
     * The next activity started for a result must be an ACTION_PICK. It is answered with RESULT_OK
     * and the file URI of a new temporary PNG.
     */
    private static void pickPicture(Activity activity) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("pic", ".png");
        writePng(png);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * Writes a fixed PNG from a Base64 literal into file, replacing its contents.
     */
    private static void writePng(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        out.close();
    }
}
