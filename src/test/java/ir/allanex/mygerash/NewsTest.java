/*
 * Covers the news screen against the test server. It tests loading the feeds of active RSS
 * sources, the order and content of rows, the stored read state, a row rebound to an item without
 * a picture, failing and inactive sources with a retry, managing sources from the toolbar menu,
 * and the stored news-service switch. Sources, read items and the switch live in Setting, which
 * the tests read back through new Setting instances or AppSetting.getSetting. open() returns only
 * once the loading layout is gone, so each check sees a finished load.
 */
package ir.allanex.mygerash;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ir.allanex.mygerash.activity.NewsActivity;
import ir.allanex.mygerash.activity.NewsSettingsActivity;
import ir.allanex.mygerash.adapter.FeedAdapter;
import ir.allanex.mygerash.model.NewsItem;
import ir.allanex.mygerash.model.RssSite;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends ServerTestCase {

    private NewsActivity open() throws Exception {
        final NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.loadinLayout).getVisibility() == View.GONE;
            }
        });
        return activity;
    }

    /**
     * Casts the view found under root to a RecyclerView and returns it after layout, so that its
     * children can be read.
     */
    private RecyclerView list(View root, int id) {
        return layout((RecyclerView) root.findViewById(id));
    }

    /**
     * Runs every toolbar item whose title equals title; with no match, nothing happens.
     */
    private void menu(NewsActivity activity, String title) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().equals(title)) menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
    }

    /**
     * Reads the sources through a new Setting over the app context, that is, what has been stored.
     */
    private List<RssSite> storedSites() {
        return new Setting(App.getContext()).getRssSites();
    }

    @Test
    public void listsItemsOfActiveSitesNewestFirstAndMarksThemRead() throws Exception {
        NewsActivity activity = open();
        RecyclerView rv = list(activity.getWindow().getDecorView(), R.id.rvNews);
        // Four items from the active sites, the newest at child 0 and the oldest at child 3.
        assertEquals(4, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("افتتاح پارک جدید شهر", text(first, R.id.tvTitle));
        assertEquals("گراش من", text(first, R.id.tvSource));
        // Content is compared after trim, so whitespace around the feed text does not matter.
        assertEquals("پارک بانوان گراش افتتاح شد.", text(first, R.id.tvContent).trim());
        assertEquals("بارش باران در گراش", text(rv.getChildAt(3), R.id.tvTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoConnection).getVisibility());

        // The items shown are stored as read.
        assertEquals(4, new Setting(App.getContext()).getReadNews().size());
        // Overrides only getLink; since the item with link news/2 on the server was shown,
        // getUnreadedOnly must filter this one out.
        NewsItem read = new NewsItem() {
            @Override
            public String getLink() {
                return server.getUrl() + "news/2";
            }
        };
        assertTrue(NewsItem.getUnreadedOnly(Collections.singletonList(read)).isEmpty());
    }

    @Test
    public void rowRecycledToItemWithoutPictureShowsOnlyThePlaceholder() throws Exception {
        NewsActivity activity = open();
        // Two items: one with an image URL on the server, and one whose image is a single space.
        FeedAdapter adapter = new FeedAdapter(activity, Arrays.asList(news(server.getUrl() + "images/red.png"), news(" ")));
        RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) activity.findViewById(R.id.rvNews), 0);
        // One holder is bound to position 0 and then reused for position 1. The first bind shows
        // the spinner for its image; the second, with the blank image, hides it and leaves no
        // pending load on the image view.
        View spinner = bind(adapter, row, 0).findViewById(R.id.pbImageLoading);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        ImageView image = bind(adapter, row, 1).findViewById(R.id.imgImage);
        assertEquals(View.GONE, spinner.getVisibility());
        assertNull(ImageLoader.getInstance().getLoadingUriForView(image));
    }

    /**
     * Builds a news item with the given image and empty content, for adapter checks that need no
     * feed.
     */
    private static NewsItem news(final String image) {
        return new NewsItem() {
            @Override
            public String getImage() {
                return image;
            }

            @Override
            public String getContent() {
                return "";
            }
        };
    }

    @Test
    public void inactiveSitesAreNotReadAndNoFeedOffersARetry() throws Exception {
        // Changes the shared setting in place: the first stored site is switched off, and an
        // active site whose feed path the server does not serve is added.
        Setting setting = AppSetting.getSetting(App.getContext());
        setting.getRssSites().get(0).setActive(false);
        setting.addRssSite(new RssSite("خاموش", server.getUrl() + "missing", true), true);
        final NewsActivity activity = open();
        // No rss request means the inactive site was skipped; the failing site gives a toast with
        // its title and shows the no-connection layout.
        assertEquals(0, server.requestCount("rss"));
        assertEquals("دریافت اخبار خاموش ممکن نشد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNoConnection).getVisibility());

        // Once the first site is active again, refresh fetches both sites: the failing path has
        // now been requested twice, and the working feed's four items fill the list.
        setting.getRssSites().get(0).setActive(true);
        activity.findViewById(R.id.btnRefresh).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.loadinLayout).getVisibility() == View.GONE;
            }
        });
        assertEquals(2, server.requestCount("missing"));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutNoConnection).getVisibility());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rvNews)).getAdapter().getItemCount());
    }

    @Test
    public void sourcesAreAddedActivatedAndDeletedFromTheMenu() throws Exception {
        final NewsActivity activity = open();
        menu(activity, "منابع خبر");
        MaterialDialog sites = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("منابع خبر", sites.getTitleView().getText().toString());
        // The sources dialog's NEUTRAL button opens the form for adding a source.
        sites.getActionButton(DialogAction.NEUTRAL).performClick();
        MaterialDialog form = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText title = form.getCustomView().findViewById(R.id.etTitle);
        EditText address = form.getCustomView().findViewById(R.id.etWebSite);
        // The form checks in order: an empty title is refused first, then the example.com address;
        // an address under the test server is accepted.
        form.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("عنوان سایت را صحیح وارد کنید.", ShadowToast.getTextOfLatestToast());
        title.setText("خبرگزاری");
        address.setText("https://example.com/rss");
        form.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("آدرس فید خوان را صحیح وارد کنید.", ShadowToast.getTextOfLatestToast());
        address.setText(server.getUrl() + "other");
        form.getActionButton(DialogAction.POSITIVE).performClick();
        // Accepting closes the form and stores the new site second, inactive.
        assertFalse(form.isShowing());
        assertEquals("خبرگزاری", storedSites().get(1).getTitle());
        assertFalse(storedSites().get(1).isActive());

        RecyclerView siteList = list(sites.getCustomView(), R.id.rvRssSites);
        // Binding positions 0 and 1 must not change the stored flags, so the first site is still
        // active afterwards.
        bind(siteList.getAdapter(), siteList.getAdapter().createViewHolder(siteList, 0), 0, 1);
        assertTrue(storedSites().get(0).isActive());
        View row = siteList.getChildAt(1);
        assertEquals("خبرگزاری", text(row, R.id.tvTitle));
        // Ticking cbActive stores the site as active at once, before the dialog closes; deleting
        // asks for confirmation, which POSITIVE gives.
        row.findViewById(R.id.cbActive).performClick();
        assertTrue(storedSites().get(1).isActive());
        row.findViewById(R.id.btnDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, storedSites().size());

        // Closing the sources reloads the news.
        sites.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.requestCount("rss") == 2
                        && activity.findViewById(R.id.loadinLayout).getVisibility() == View.GONE;
            }
        });
        assertEquals(0, server.requestCount("other"));
    }

    @Test
    public void newsServiceSwitchIsStored() throws Exception {
        NewsActivity news = open();
        menu(news, "تنظیمات");
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsSettingsActivity.class.getName(), intent.getComponent().getClassName());
        NewsSettingsActivity settings = Robolectric.buildActivity(NewsSettingsActivity.class, intent).setup().get();
        CheckBox service = settings.findViewById(R.id.cbService);
        // The service starts checked. Clicking btnService, not the checkbox, unchecks it and
        // stores false under news_service.
        assertTrue(service.isChecked());
        settings.findViewById(R.id.btnService).performClick();
        assertFalse(service.isChecked());
        assertFalse(new Setting(App.getContext()).getPhoneService("news_service"));

        // A newly built settings screen must show the stored off state, and clicking the checkbox
        // itself stores true again.
        service = Robolectric.buildActivity(NewsSettingsActivity.class).setup().get().findViewById(R.id.cbService);
        assertFalse(service.isChecked());
        service.performClick();
        assertTrue(AppSetting.getSetting(App.getContext()).getPhoneService("news_service"));
    }
}
