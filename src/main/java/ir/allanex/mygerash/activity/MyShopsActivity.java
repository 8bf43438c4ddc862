/*
 * Lists the shops the server returns for the user. A successful load builds a
 * ShopFullStretchAdapter with action mode on. A tap posts the chosen shop as a sticky EB_Data
 * event and opens MyShopShowActivity, which reads it. Pull-to-refresh reloads without the full
 * overlay. The add button and the empty-state button open NewShopActivity, and its RESULT_OK
 * triggers a reload.
 */
package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.ShopFullStretchAdapter;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.RecyclerItemClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's shops with their states and move-to-top; a tap opens the shop's management screen.
 */
public class MyShopsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rvShops)
    RecyclerView rvShops;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    @BindView(R.id.imgMessage)
    ImageView imgMessage;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnMessage)
    Button btnMessage;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;

    /**
     * Request code for NewShopActivity, matched in onActivityResult.
     */
    static final int REQUEST_NEW_SHOP = 1;
    /**
     * Replaced on every successful load; the tap handler reads shops from the current one.
     */
    ShopFullStretchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shops);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        rvShops.setLayoutManager(new LinearLayoutManager(this));
        rvShops.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The event is posted sticky and before the start, so the new activity gets it as
                // soon as it registers.
                EventBus.getDefault().postSticky(new MyShopShowActivity.EB_Data(adapter.getShop(position)));
                startActivity(new Intent(MyShopsActivity.this, MyShopShowActivity.class));
            }
        }));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false skips the full-screen overlay, because the swipe spinner already shows
                // that a load is running.
                getShops(false);
            }
        });
        View.OnClickListener newShop = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MyShopsActivity.this, NewShopActivity.class), REQUEST_NEW_SHOP);
            }
        };
        fabAdd.setOnClickListener(newShop);
        btnMessage.setOnClickListener(newShop);
        btnMessage.setText("ثبت فروشگاه");
        tvMessage.setText("هنوز فروشگاهی ثبت نکرده اید");
        imgMessage.setImageResource(R.drawable.ic_info);
        // The first load shows the overlay, since there is no list or spinner on screen yet.
        getShops(true);
    }

    void getShops(boolean showLoading) {
        // The overlay is shown only for an explicit first or post-create load; swipe reloads keep
        // it hidden.
        if (showLoading) loadingLayout.setVisibility(View.VISIBLE);
        App.getRestClient().getApi().shopGetMyShops().enqueue(new Callback<List<Shop>>() {
            @Override
            public void onResponse(Call<List<Shop>> call, Response<List<Shop>> response) {
                // Both the overlay and the swipe spinner are reset in each callback, whichever one
                // started the load.
                loadingLayout.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    adapter = new ShopFullStretchAdapter(MyShopsActivity.this, response.body(), 1);
                    // Action mode is turned on for every new adapter, since the adapter is rebuilt
                    // on each load.
                    adapter.setActionMode(true);
                    rvShops.setAdapter(adapter);
                    // The empty-state layout shows only for an empty list, and is hidden again
                    // once shops exist.
                    messageLayout.setVisibility(response.body().isEmpty() ? View.VISIBLE : View.GONE);
                } else AppSetting.showToast(MyShopsActivity.this, "ناتوان");
            }

            @Override
            public void onFailure(Call<List<Shop>> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                AppSetting.showToast(MyShopsActivity.this, "ناتوان در اتصال به اینترنت");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed shop creation reloads, with the overlay.
        if (requestCode == REQUEST_NEW_SHOP && resultCode == RESULT_OK) getShops(true);
    }
}
