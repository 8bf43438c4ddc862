/*
 * Shows one of the user's shops and the shop's items. The shop is not passed in the intent; it
 * arrives as a sticky EB_Data event when the activity registers with EventBus. Only then are the
 * header views filled and the items loaded. Both the floating button and the empty-state button
 * open NewShopItemActivity with the shop's id. A RESULT_OK reply reloads the items. The
 * subscription is removed in onDestroy.
 */
package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.ShopItemStretchHorAdapter;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.AppSetting;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One of the user's shops (sticky EB_Data from MyShopsActivity) with all its items to show, edit,
 * move to top or delete.
 */
public class MyShopShowActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvItems)
    RecyclerView rvItems;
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
    @BindView(R.id.imgShop)
    ImageView imgShop;
    @BindView(R.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.imgIcon)
    CircleImageView imgIcon;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.titleFrame)
    FrameLayout titleFrame;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.loadingProgressBar)
    ProgressBar loadingProgressBar;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    /**
     * Request code for NewShopItemActivity; only its RESULT_OK reply triggers a reload.
     */
    public static final int REQUEST_ITEM = 922;
    /**
     * Null until onEvent runs; the click listener and getItems both read shop's id.
     */
    Shop shop;

    /**
     * Carrier posted as a sticky event by MyShopsActivity before it starts this screen.
     */
    public static class EB_Data {
        public Shop shop;

        public EB_Data(Shop shop) {
            this.shop = shop;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop_show);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        rvItems.setLayoutManager(new LinearLayoutManager(this));
        // One listener serves both the floating button and the empty-state button, so both open
        // the same add-item form for this shop.
        View.OnClickListener newItem = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyShopShowActivity.this, NewShopItemActivity.class);
                intent.putExtra("shopId", shop.getId());
                startActivityForResult(intent, REQUEST_ITEM);
            }
        };
        fabAdd.setOnClickListener(newItem);
        btnMessage.setOnClickListener(newItem);
        btnMessage.setText("افزودن محصول");
        tvMessage.setText("هنوز محصولی در این فروشگاه ثبت نشده است");
        imgMessage.setImageResource(R.drawable.ic_info);
        // Registration comes last because a sticky EB_Data already posted is delivered here on the
        // main thread, and onEvent needs the bound views and the empty-state texts in place.
        EventBus.getDefault().register(this);
    }

    /**
     * Fills the header from the shop and then loads its items. getItems depends on this shop, so
     * it must run after the assignment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EB_Data data) {
        shop = data.shop;
        ImageLoader.getInstance().displayImage(shop.getImageUrl(), imgShop);
        ImageLoader.getInstance().displayImage(shop.getIconUrl(), imgIcon);
        tvTitle1.setText(shop.getTitle());
        tvTitle2.setText(shop.getShopname());
        tvDescription.setText(shop.getDescription());
        getItems();
    }

    /**
     * Each successful load builds a new adapter with the fresh list. The empty-state layout
     * appears only when the list is empty.
     */
    void getItems() {
        loadingLayout.setVisibility(View.VISIBLE);
        App.getRestClient().getApi().shopGetItems(shop.getId()).enqueue(new Callback<List<ShopItem>>() {
            @Override
            public void onResponse(Call<List<ShopItem>> call, Response<List<ShopItem>> response) {
                // The overlay is hidden in both callbacks before any result is shown.
                loadingLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    rvItems.setAdapter(new ShopItemStretchHorAdapter(MyShopShowActivity.this, response.body(), shop.getId()));
                    messageLayout.setVisibility(response.body().isEmpty() ? View.VISIBLE : View.GONE);
                } else AppSetting.showToast(MyShopShowActivity.this, "ناتوان");
            }

            @Override
            public void onFailure(Call<List<ShopItem>> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                AppSetting.showToast(MyShopShowActivity.this, "ناتوان در اتصال به اینترنت");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the form, leaves the current list as it is.
        if (requestCode == REQUEST_ITEM && resultCode == RESULT_OK) getItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate, so the destroyed activity gets no further events.
        EventBus.getDefault().unregister(this);
    }
}
