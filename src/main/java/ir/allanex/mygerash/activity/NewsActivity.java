/*
 * Loads RSS feeds through RssReader from the sites that AppSetting marks active, and receives the
 * results through the RssCallback methods. loadNews runs on start, on pull to refresh, on the
 * retry button and when the sources dialog closes. Each result replaces the contents of feedItems,
 * which the FeedAdapter shares, then sorts, redraws and saves them. The options menu opens the
 * sources dialog or NewsSettingsActivity.
 */
package ir.allanex.mygerash.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crazyhitty.chdev.ks.rssmanager.RSS;
import com.crazyhitty.chdev.ks.rssmanager.RssReader;

import java.util.LinkedList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.FeedAdapter;
import ir.allanex.mygerash.dialog.RssSitesDialog;
import ir.allanex.mygerash.model.NewsItem;
import ir.allanex.mygerash.model.RssSite;
import ir.allanex.mygerash.utility.AppSetting;

/**
 * The items of the active RSS sites, newest first; the items shown count as read.
 */
public class NewsActivity extends AppCompatActivity implements RssReader.RssCallback {
    /**
     * Item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    static final int MENU_SOURCES = 1;
    static final int MENU_SETTINGS = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rvNews)
    RecyclerView rvNews;
    @BindView(R.id.layoutNoConnection)
    LinearLayout layoutNoConnection;
    @BindView(R.id.btnRefresh)
    Button btnRefresh;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.loadinLayout)
    RelativeLayout loadinLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Created with this activity as its callback, so results come back to rssFeedsLoaded and
     * unableToReadRssFeeds.
     */
    RssReader rssReader = new RssReader(this);
    /**
     * The same list object is given to the adapter. It must be changed in place and never
     * reassigned, or the adapter keeps showing the old list.
     */
    List<NewsItem> feedItems = new LinkedList<>();
    FeedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        adapter = new FeedAdapter(this, feedItems);
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvNews.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadNews();
            }
        });
        loadNews();
    }

    void loadNews() {
        // Hides the no-connection view left from a previous empty result before loading again.
        layoutNoConnection.setVisibility(View.GONE);
        // Pull to refresh shows its own spinner.
        if (!swipeLayout.isRefreshing()) loadinLayout.setVisibility(View.VISIBLE);
        // The load is asynchronous; the UI is updated in the callbacks.
        rssReader.loadFeeds(AppSetting.getSetting(this).getActiveRssSites());
    }

    @Override
    public void rssFeedsLoaded(List<RSS> rssList) {
        // Both spinners are cleared because the load may have started from either the button or
        // pull to refresh.
        loadinLayout.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        // Cleared first so a refresh replaces the list instead of appending to it.
        feedItems.clear();
        for (RSS rss : rssList)
            feedItems.addAll(NewsItem.convertChannelItem(rss.getChannel().getItems()));
        NewsItem.sort(feedItems);
        adapter.notifyDataSetChanged();
        NewsItem.saveAll(feedItems, true);
        // The no-connection view appears only when no feed came back at all. A feed with zero
        // items still keeps it hidden.
        layoutNoConnection.setVisibility(rssList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unableToReadRssFeeds(Throwable throwable, RssSite site) {
        // Shown once for each site that fails, with that site's title in the message.
        AppSetting.showToast(this, "دریافت اخبار " + site.getTitle() + " ممکن نشد");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_SOURCES, 0, "منابع خبر");
        menu.add(0, MENU_SETTINGS, 0, "تنظیمات");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SOURCES) {
            // The sources may have changed once the dialog closes.
            new RssSitesDialog(new MaterialDialog.Builder(this)
                    .title("منابع خبر")
                    .customView(R.layout.view_dialog_rss_sites, false)
                    .neutralText("منبع جدید")
                    .positiveText("بستن")
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            loadNews();
                        }
                    })).show();
            return true;
        }
        if (item.getItemId() == MENU_SETTINGS) {
            startActivity(new Intent(this, NewsSettingsActivity.class));
            return true;
        }
        // Other items go to the default handling; the toolbar's up arrow is handled in
        // onSupportNavigateUp.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen rather than navigating to a parent activity.
        finish();
        return true;
    }
}
