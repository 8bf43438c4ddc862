/*
 * Shop page with a header (title, description, banner and round icon) from the sticky EB_Data,
 * above a grid of the shop's items fetched from the server. onCreate prepares the grid and its tap
 * handler, then registers with EventBus. The waiting event is delivered during registration, and
 * onEvent fills the header and starts getItems. The item request uses the shopId extra, not the
 * shop in the event, so an opener must supply both. Tapping an item posts it as a sticky event and
 * opens ShopItemShowActivity.
 */
package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.ShopItemStretchAdapter;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;
import ir.allanex.mygerash.utility.RecyclerItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A shop's header and its items; the shop comes as a sticky EB_Data, its id as the shopId extra.
 */
public class ShopShowActivity extends AppCompatActivity {

    public static class EB_Data {
        public Shop shop;

        public EB_Data(Shop shop) {
            this.shop = shop;
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.imgShop)
    ImageView imgShop;
    @BindView(R.id.imgIcon)
    CircleImageView imgIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.rvItems)
    RecyclerView rvItems;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    ShopItemStretchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_show);
        ButterKnife.bind(this);
        AppSetting.overrideFonts(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Uses the same helper and value, 180, as the item search, so both item grids get the same
        // column count.
        rvItems.setLayoutManager(new GridLayoutManager(this, Functions.getGridColumnsCount(this, 180)));
        rvItems.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // adapter is replaced on each successful load, so the tap reads from the list
                // currently shown.
                EventBus.getDefault().postSticky(new ShopItemShowActivity.EB_Data(adapter.getShopItem(position)));
                startActivity(new Intent(ShopShowActivity.this, ShopItemShowActivity.class));
            }
        }));
        // Registered last so that the sticky event, delivered during this call, finds the views
        // bound and the grid ready.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EB_Data data) {
        Shop shop = data.shop;
        toolbarTitle.setText(shop.getTitle());
        tvTitle.setText(shop.getTitle());
        tvDescription.setText(shop.getDescription());
        ImageLoader.getInstance().displayImage(shop.getImageUrl(), imgShop);
        ImageLoader.getInstance().displayImage(shop.getIconUrl(), imgIcon);
        // Item loading starts only from here, after the header is filled, so it runs once per
        // delivered event.
        getItems();
    }

    void getItems() {
        loadingLayout.setVisibility(View.VISIBLE);
        // A missing extra falls back to id 0, and that id is still sent to the server.
        App.getRestClient().getApi().shopGetItems(getIntent().getLongExtra("shopId", 0)).enqueue(new Callback<List<ShopItem>>() {
            @Override
            public void onResponse(Call<List<ShopItem>> call, Response<List<ShopItem>> response) {
                // The loading cover is hidden in whichever callback runs, so it doesn't stay up
                // after the request ends.
                loadingLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    adapter = new ShopItemStretchAdapter(ShopShowActivity.this, response.body());
                    rvItems.setAdapter(adapter);
                    // An empty list still gets an adapter, and the message layout is shown for it.
                    // A failed response shows only a toast and leaves the grid without an adapter.
                    if (adapter.getItemCount() == 0) {
                        tvMessage.setText("این فروشگاه هنوز محصولی ندارد");
                        messageLayout.setVisibility(View.VISIBLE);
                    }
                } else AppSetting.showToast(ShopShowActivity.this, "ناتوان");
            }

            @Override
            public void onFailure(Call<List<ShopItem>> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                AppSetting.showToast(ShopShowActivity.this, "ناتوان در اتصال به اینترنت");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the register in onCreate so the finished activity gets no more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
