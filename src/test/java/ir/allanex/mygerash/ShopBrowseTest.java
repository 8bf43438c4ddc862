/*
 * Drives the shop screens in Robolectric against the stub server: each test builds an activity,
 * waits for its loadingLayout to be GONE, then counts list rows, taps them and checks what was
 * launched. Taps go through real touch events on a laid-out list. A launched screen is checked
 * through two things: the next intent the activity started, and the sticky EventBus event that
 * carries the chosen shop or item to that screen. showShop and showItem post that sticky event
 * themselves before building the screen. Tests that need empty or failing loads change the
 * server's lists, or stop the server, before the screen is built.
 */
package ir.allanex.mygerash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ir.allanex.mygerash.activity.SearchItemActivity;
import ir.allanex.mygerash.activity.SearchShopActivity;
import ir.allanex.mygerash.activity.ShopActivity;
import ir.allanex.mygerash.activity.ShopItemShowActivity;
import ir.allanex.mygerash.activity.ShopShowActivity;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.rest.model.ShopItem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ShopBrowseTest extends ServerTestCase {

    @Test
    public void homeListsSeedAndTapsOpenScreens() throws Exception {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Tab 0 of ShopActivity is the home tab; its rows are counted only after its loading
        // layout has gone.
        View view = settled(tabs(activity).get(0).getView());
        RecyclerView topShops = view.findViewById(R.id.rvTopShops);
        assertEquals(6, topShops.getAdapter().getItemCount());

        tap(topShops, 0);
        // started() takes the next intent from the activity's queue, so each launch must be
        // checked in the order the taps made them. Here the first top-shop row gives shopId 5, and
        // the sticky event carries a shop with the same id.
        assertEquals(5, started(activity, ShopShowActivity.class).getLongExtra("shopId", 0));
        assertEquals(5, shopShown().getId());
        tap((RecyclerView) view.findViewById(R.id.rvLastItems), 0);
        started(activity, ShopItemShowActivity.class);
        assertEquals(112, itemShown());
        view.findViewById(R.id.btnTopShopsMore).performClick();
        // The top-shops "more" button opens the shop search with queryId 2, the same id
        // shopSearchListsTopShopsAndOpensOne passes with the title "برتر".
        assertEquals(2, started(activity, SearchShopActivity.class).getIntExtra("queryId", 0));
        // The row is bound to position 1 and then to position 0 of the last-shops list, so
        // position 1 is the shop with three item pictures.
        assertRecycledShopRowDropsPictures((RecyclerView) view.findViewById(R.id.rvLastShops), 1, 0);
    }

    @Test
    public void categoryTapOpensItemSearchForIt() throws Exception {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Tab 1 is the category list, and it holds 4 categories.
        RecyclerView categories = settled(tabs(activity).get(1).getView()).findViewById(R.id.rvCategories);
        assertEquals(4, categories.getAdapter().getItemCount());
        tap(categories, 1);
        Intent intent = started(activity, SearchItemActivity.class);
        // The second category gives categoryId 2, and its title becomes the search screen's hint.
        assertEquals(2, intent.getIntExtra("categoryId", 0));
        assertEquals("پوشاک", intent.getStringExtra("searchHint"));
    }

    @Test
    public void itemSearchListsOnlyMatchesOrSaysNone() throws Exception {
        // Started with the extras a category tap passes. Before any query, the hint is shown and
        // the category's 5 items are listed.
        SearchItemActivity activity = open(SearchItemActivity.class, new Intent().putExtra("categoryId", 1).putExtra("searchHint", "غذا"));
        EditText search = activity.findViewById(R.id.etSearch);
        assertEquals("غذا", search.getHint().toString());
        RecyclerView result = activity.findViewById(R.id.rvResult);
        assertEquals(5, result.getAdapter().getItemCount());

        search.setText("نان");
        // Both the search button here and the keyboard's search action below run a query. Each
        // result is read after waiting on loadingLayout.
        activity.findViewById(R.id.btnSearch).performClick();
        settled(activity.getWindow().getDecorView());
        assertEquals(1, result.getAdapter().getItemCount());
        tap(result, 0);
        started(activity, ShopItemShowActivity.class);
        assertEquals(106, itemShown());

        search.setText("پیراهن");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settled(activity.getWindow().getDecorView());
        assertEquals(0, result.getAdapter().getItemCount());
        // A query with no match empties the list and puts the empty-result text in tvMessage.
        assertEquals("محصولی یافت نشد", text(activity.getWindow().getDecorView(), R.id.tvMessage));
    }

    @Test
    public void shopSearchListsTopShopsAndOpensOne() throws Exception {
        // An empty searchText with queryId 2 lists the top shops, and the toolbar shows
        // queryTitle.
        SearchShopActivity activity = open(SearchShopActivity.class, new Intent().putExtra("searchText", "")
                .putExtra("queryId", 2).putExtra("queryTitle", "برتر"));
        assertEquals("برتر", text(activity.getWindow().getDecorView(), R.id.toolbarTitle));
        RecyclerView result = activity.findViewById(R.id.rvResult);
        assertEquals(6, result.getAdapter().getItemCount());
        tap(result, 1);
        // Row 1 of the top shops is shop 7, and its title arrives through the sticky event.
        assertEquals(7, started(activity, ShopShowActivity.class).getLongExtra("shopId", 0));
        assertEquals("موبایل پارسه", shopShown().getTitle());
    }

    @Test
    public void shopShowsActiveItemsOrNone() throws Exception {
        // The posted shop has only its title set, and tvTitle shows that title. The id 1 from the
        // intent is what selects the 3 listed items, the first of which is item 103.
        ShopShowActivity activity = showShop(1);
        assertEquals("shop", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView items = activity.findViewById(R.id.rvItems);
        assertEquals(3, items.getAdapter().getItemCount());
        tap(items, 0);
        started(activity, ShopItemShowActivity.class);
        assertEquals(103, itemShown());

        activity = showShop(2);
        // Shop 2 has no items, so the message layout is shown in place of the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.messageLayout).getVisibility());
    }

    @Test
    public void itemShowsDetailsAndContactRows() throws Exception {
        // The item comes from showItem. Price 1200 is shown with the currency word, and the two
        // empty image objects give two image rows.
        ShopItemShowActivity activity = showItem("07152421006");
        assertEquals("کفش", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("1200 تومان", text(activity.getWindow().getDecorView(), R.id.tvPrice));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvImages)).getAdapter().getItemCount());

        // With a landline number, a blank email, a website of a single space and no telegram
        // value, the sms, email, website and telegram rows are all hidden. So a website made only
        // of a space counts as absent.
        Dialog dialog = contact(activity);
        for (int row : new int[]{R.id.layoutSms, R.id.layoutEmail, R.id.layoutWebsite, R.id.layoutTelegram})
            assertEquals(View.GONE, dialog.findViewById(row).getVisibility());
        // The call row starts ACTION_DIAL with the number as given, behind "tel:".
        dialog.findViewById(R.id.layoutCall).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:07152421006", intent.getDataString());

        // The same mobile written with a leading 0, with 0098 and with +98 shows the sms row in
        // each case, unlike the landline above.
        for (String mobile : new String[]{"09171234567", "00989171234567", "+989171234567"})
            assertEquals(View.VISIBLE, contact(showItem(mobile)).findViewById(R.id.layoutSms).getVisibility());

        activity = showItem("", "shop@example.com");
        contact(activity).findViewById(R.id.layoutEmail).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, and that mail intent holds
        // only the one address.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"shop@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertFalse(mail.hasExtra(Intent.EXTRA_SUBJECT) || mail.hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentIsStoredOnServer() throws Exception {
        // The comment is for item 110, the id showItem gives; the phone is empty because contact
        // rows play no part here.
        showItem("").findViewById(R.id.btnComment).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText("علی");
        ((EditText) dialog.findViewById(R.id.etContent)).setText("سلام");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The comment is sent in the background, so the test waits for the success toast. By then
        // the stub server has recorded the posted body, item_id travels as the string "110", and
        // the dialog has closed.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "نظر شما ثبت شد".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        JsonObject comment = server.comments.get(0);
        assertEquals("110", comment.get("item_id").getAsString());
        assertEquals("سلام", comment.get("content").getAsString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyListsHideCardsAndRefreshReloads() throws Exception {
        // The items are copied before the lists are cleared, so they can be put back. With no
        // shops, items or slides, the slider and all four cards are hidden.
        List<JsonObject> items = new ArrayList<>(server.items);
        server.shops.clear();
        server.items.clear();
        server.slides.clear();
        View home = home();
        for (int card : new int[]{R.id.slider, R.id.cvTopShops, R.id.cvTopItems, R.id.cvLastShops, R.id.cvLastItems})
            assertEquals(View.GONE, home.findViewById(card).getVisibility());

        // Only the items come back, so after a refresh the last-items card shows again.
        server.items.addAll(items);
        refresh(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.cvLastItems).getVisibility());
    }

    @Test
    public void failedLoadToastsAndStopsSpinners() throws Exception {
        // With the server stopped before the screen is built, every load fails. refresh() then
        // acts as the check that the spinner stops, because its wait fails after 10 s if
        // refreshing stays on.
        server.stop();
        View home = home();
        assertEquals("ناتوان در اتصال به اینترنت", ShadowToast.getTextOfLatestToast());
        refresh(home);
    }

    /**
     * The tests rely on fragment 0 being the home tab and fragment 1 the category tab.
     */
    private static List<Fragment> tabs(ShopActivity activity) {
        return activity.getSupportFragmentManager().getFragments();
    }

    /**
     * Both tabs of a new ShopActivity finish loading before a test reads cards or the latest
     * toast; the home tab's view is returned.
     */
    private View home() throws Exception {
        List<Fragment> tabs = tabs(Robolectric.buildActivity(ShopActivity.class).setup().get());
        settled(tabs.get(1).getView());
        return settled(tabs.get(0).getView());
    }

    /**
     * loadingLayout is looked up anywhere under the given view, so a window's decor view works as
     * well as a tab's view.
     */
    private View settled(View view) throws Exception {
        final View loading = view.findViewById(R.id.loadingLayout);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });
        return view;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settled(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * SwipeRefreshLayout calls its listener only after a user's pull, not after setRefreshing. So
     * the test sets the spinner on, as a pull would, and calls the private mListener directly. The
     * wait ends once the screen turns refreshing off after its load.
     */
    private void refresh(View home) throws Exception {
        final SwipeRefreshLayout swipe = home.findViewById(R.id.swipeLayout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !swipe.isRefreshing();
            }
        });
    }

    private ShopShowActivity showShop(long id) throws Exception {
        // Gson's lenient parsing reads {title:shop} into a Shop with only its title set. The event
        // is posted before the activity is built, so it is already there when the screen starts.
        EventBus.getDefault().postSticky(new ShopShowActivity.EB_Data(new Gson().fromJson("{title:shop}", Shop.class)));
        return open(ShopShowActivity.class, new Intent().putExtra("shopId", id));
    }

    private ShopItemShowActivity showItem(String phone) {
        return showItem(phone, "");
    }

    private ShopItemShowActivity showItem(String phone, String email) {
        // Item 110 has a single-space website and an instagram value but no telegram, which
        // together give the hidden rows itemShowsDetailsAndContactRows checks.
        ShopItem item = new Gson().fromJson("{id:110,title:'کفش',price:1200,phone:'" + phone
                + "',email:'" + email + "',website:' ',instagram:'x',images:[{},{}]}", ShopItem.class);
        EventBus.getDefault().postSticky(new ShopItemShowActivity.EB_Data(item));
        return Robolectric.buildActivity(ShopItemShowActivity.class).setup().get();
    }

    private Dialog contact(Activity activity) {
        activity.findViewById(R.id.btnContact).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * ServerTestCase removes sticky events before each test, so this reads the event posted by a
     * tap in the same test. If none was posted, it throws NullPointerException.
     */
    private static int itemShown() {
        return EventBus.getDefault().getStickyEvent(ShopItemShowActivity.EB_Data.class).shopItem.getId();
    }

    private static Shop shopShown() {
        return EventBus.getDefault().getStickyEvent(ShopShowActivity.EB_Data.class).shop;
    }

    /**
     * If nothing was started, the intent is null and getComponent throws, which fails the test.
     */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the row at the position, as RecyclerItemClickListener sees it. */
    private static void tap(RecyclerView list, int position) {
        // The list is laid out first so the row has bounds. The tap lands at the row's centre in
        // list coordinates: a row with top 0, width 1080 and height 200 is tapped at (540, 100).
        View row = layout(list).getLayoutManager().findViewByPosition(position);
        tap(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }
}
