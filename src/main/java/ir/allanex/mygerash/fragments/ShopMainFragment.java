/*
 * Runs a shop home screen: a slide carousel and four horizontal lists (top shops, top items,
 * latest shops, latest items), all filled from one REST call that returns a ShopMain. onCreateView
 * binds the views, sets up the slider, pull-to-refresh, the lists and their "more" buttons, then
 * calls getMain(true). getMain's callback hands each part of the response to a setup method that
 * installs a fresh adapter and shows or hides the matching card. Tapping a list entry posts the
 * chosen Shop or ShopItem as a sticky EventBus event before starting the detail activity. Tapping
 * a slide finds it by id in the kept slides list and runs its action.
 */
package ir.allanex.mygerash.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.activity.SearchItemActivity;
import ir.allanex.mygerash.activity.SearchShopActivity;
import ir.allanex.mygerash.activity.ShopItemShowActivity;
import ir.allanex.mygerash.activity.ShopShowActivity;
import ir.allanex.mygerash.adapter.ShopFullAdapter;
import ir.allanex.mygerash.adapter.ShopItemAdapter;
import ir.allanex.mygerash.adapter.ShopSimpleAdapter;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.rest.model.ShopMain;
import ir.allanex.mygerash.rest.model.ShopSlide;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.RecyclerItemClickListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopMainFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    /**
     * Key under which newInstance stores the section number; nothing in this class reads it back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which
     * every bound view field below is null again.
     */
    Unbinder unbinder;
    /**
     * Bound from R.layout.fragment_shop by ButterKnife.bind; each id must exist in that layout
     * with a matching view type or binding fails.
     */
    @BindView(R.id.slider)
    SliderLayout slider;
    @BindView(R.id.rvTopShops)
    RecyclerView rvTopShops;
    @BindView(R.id.rvTopItems)
    RecyclerView rvTopItems;
    @BindView(R.id.rvLastShops)
    RecyclerView rvLastShops;
    @BindView(R.id.rvLastItems)
    RecyclerView rvLastItems;

    /**
     * Each card wraps one of the lists above and is visible only while its list has at least one
     * entry.
     */
    @BindView(R.id.cvTopShops)
    CardView cvTopShops;
    @BindView(R.id.cvTopItems)
    CardView cvTopItems;
    @BindView(R.id.cvLastShops)
    CardView cvLastShops;
    @BindView(R.id.cvLastItems)
    CardView cvLastItems;

    @BindView(R.id.loadingProgressBar)
    ProgressBar loadingProgressBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Each button opens a search screen for the full version of one list.
     */
    @BindView(R.id.btnTopShopsMore)
    LinearLayout btnTopShopsMore;
    @BindView(R.id.btnTopItemsMore)
    LinearLayout btnTopItemsMore;
    @BindView(R.id.btnLastShopsMore)
    LinearLayout btnLastShopsMore;
    @BindView(R.id.btnLastItemsMore)
    LinearLayout btnLastItemsMore;


    /**
     * Replaced with a new instance on every successful load; the tap listeners look up positions
     * in whichever adapter is current at tap time.
     */
    ShopItemAdapter lastItemAdapter;
    ShopSimpleAdapter topShopAdapter;
    ShopFullAdapter lastShopAdapter;
    ShopItemAdapter topItemAdapter;
    /**
     * Last non-empty slide list, kept so onSliderClick can map a slide id back to its ShopSlide; a
     * load with no slides leaves it unchanged.
     */
    List<ShopSlide> slides;


    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static ShopMainFragment newInstance(int sectionNumber) {
        ShopMainFragment fragment = new ShopMainFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding must happen before any of the view fields are used below.
        unbinder = ButterKnife.bind(this, rootView);
        AppSetting.overrideFonts(getActivity(), rootView);

        // Each slide stays for 4000 ms before the carousel moves on.
        slider.setDuration(4000);
        slider.addOnPageChangeListener(this);

        // A pull-to-refresh reload passes false, so only the swipe spinner shows and the
        // full-screen loading overlay stays hidden.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMain(false);
            }
        });

        // Layout managers and tap listeners are installed once here; the adapters arrive later,
        // when getMain's response is handled.
        setupRecyclerView();

        // The four More buttons differ only in target activity, queryId and title: queryId 2 is
        // top shops, 3 top items, 4 latest shops, 5 latest items, each with categoryId 0, the same
        // hint and empty search text.
        btnTopShopsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shopSearchIntent = new Intent(getActivity(), SearchShopActivity.class);
                shopSearchIntent.putExtra("categoryId", 0);
                shopSearchIntent.putExtra("searchHint", " همه دسته ها ");
                shopSearchIntent.putExtra("searchText", "");
                shopSearchIntent.putExtra("queryId", 2);
                shopSearchIntent.putExtra("queryTitle", "برترین فروشگاه ها");
                startActivity(shopSearchIntent);
            }
        });
        btnTopItemsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent itemSearchIntent = new Intent(getActivity(), SearchItemActivity.class);
                itemSearchIntent.putExtra("categoryId", 0);
                itemSearchIntent.putExtra("searchHint", " همه دسته ها ");
                itemSearchIntent.putExtra("searchText", "");
                itemSearchIntent.putExtra("queryId", 3);
                itemSearchIntent.putExtra("queryTitle", "برترین محصولات");
                startActivity(itemSearchIntent);

            }
        });
        btnLastShopsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shopSearchIntent = new Intent(getActivity(), SearchShopActivity.class);
                shopSearchIntent.putExtra("categoryId", 0);
                shopSearchIntent.putExtra("searchHint", " همه دسته ها ");
                shopSearchIntent.putExtra("searchText", "");
                shopSearchIntent.putExtra("queryId", 4);
                shopSearchIntent.putExtra("queryTitle", "آخرین فروشگاه ها");
                startActivity(shopSearchIntent);

            }
        });
        btnLastItemsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent itemSearchIntent = new Intent(getActivity(), SearchItemActivity.class);
                itemSearchIntent.putExtra("categoryId", 0);
                itemSearchIntent.putExtra("searchHint", " همه دسته ها ");
                itemSearchIntent.putExtra("searchText", "");
                itemSearchIntent.putExtra("queryId", 5);
                itemSearchIntent.putExtra("queryTitle", "آخرین محصولات");
                startActivity(itemSearchIntent);

            }
        });


        // First load shows the loading overlay until either callback hides it.
        getMain(true);

        return rootView;
    }

    /**
     * Called from both network callbacks so the swipe spinner stops whether the load succeeds or
     * fails.
     */
    public void onRefreshComplete() {
        swipeLayout.setRefreshing(false);

    }

    /**
     * Sends the request asynchronously; showLoading decides only whether the overlay appears, and
     * both callback paths hide it again.
     */
    public void getMain(final boolean showLoading) {
        if (showLoading) loadingLayout.setVisibility(View.VISIBLE);

        App.getRestClient().getApi().shopGetMain().enqueue(new Callback<ShopMain>() {
            @Override
            public void onResponse(Call<ShopMain> call, Response<ShopMain> response) {
                // Any exception in the callback is swallowed, so a response arriving after
                // onDestroyView has nulled the view fields ends quietly.
                try {
                    loadingLayout.setVisibility(View.GONE);
                    onRefreshComplete();

                    // Each section is set up independently from its own part of the body; a
                    // section that comes back null or empty just hides its card.
                    if (response.isSuccessful()) {
                        setupSlider(response.body().getSlides());
                        setupTopShop(response.body().getTopShops());
                        setupTopItems(response.body().getTopItems());
                        setupLastShop(response.body().getLastShops());
                        setupLastItems(response.body().getLastItems());
                    } else {
                        // A non-success HTTP status shows a toast and leaves the current lists as
                        // they were.
                        AppSetting.showToast(getContext(), "ناتوان");
                    }

                } catch (Exception ignored) {
                }

            }

            @Override
            public void onFailure(Call<ShopMain> call, Throwable t) {
                // Transport failures, such as no connection, end here with a toast instead of
                // data.
                try {
                    loadingLayout.setVisibility(View.GONE);
                    onRefreshComplete();
                    AppSetting.showToast(getContext(), "ناتوان در اتصال به اینترنت");

                } catch (Exception ignored) {
                }

            }
        });

    }

    /**
     * A null list is treated as empty; for example, 0 shops gives an empty adapter and a hidden
     * card, and 3 shops show the card.
     */
    void setupTopShop(List<Shop> shops) {
        if (shops == null) shops = new LinkedList<>();
        topShopAdapter = new ShopSimpleAdapter(getActivity(), shops);
        rvTopShops.setAdapter(topShopAdapter);

        if (shops.size() > 0) cvTopShops.setVisibility(View.VISIBLE);
        else cvTopShops.setVisibility(View.GONE);
    }

    /**
     * Same null handling and card toggling as setupTopShop, for top items.
     */
    void setupTopItems(List<ShopItem> shopItems) {
        if (shopItems == null) shopItems = new LinkedList<>();
        topItemAdapter = new ShopItemAdapter(getActivity(), shopItems);
        rvTopItems.setAdapter(topItemAdapter);

        if (shopItems.size() > 0) cvTopItems.setVisibility(View.VISIBLE);
        else cvTopItems.setVisibility(View.GONE);

    }

    /**
     * Uses the fuller shop adapter for the latest-shops row; null becomes an empty list and hides
     * the card.
     */
    void setupLastShop(List<Shop> shops) {

        if (shops == null) shops = new LinkedList<>();
        lastShopAdapter = new ShopFullAdapter(getActivity(), shops);
        rvLastShops.setAdapter(lastShopAdapter);

        if (shops.size() > 0) cvLastShops.setVisibility(View.VISIBLE);
        else cvLastShops.setVisibility(View.GONE);


    }

    /**
     * Same pattern for latest items: a fresh adapter each call, card shown only when non-empty.
     */
    void setupLastItems(List<ShopItem> shopItems) {
        if (shopItems == null) shopItems = new LinkedList<>();

        lastItemAdapter = new ShopItemAdapter(getActivity(), shopItems);
        rvLastItems.setAdapter(lastItemAdapter);

        if (shopItems.size() > 0) cvLastItems.setVisibility(View.VISIBLE);
        else cvLastItems.setVisibility(View.GONE);
    }

    /**
     * setHasFixedSize tells each list its own size does not change with adapter contents; all four
     * scroll horizontally in normal order.
     */
    private void setupRecyclerView() {
        rvLastItems.setHasFixedSize(true);
        rvLastShops.setHasFixedSize(true);
        rvTopItems.setHasFixedSize(true);
        rvTopShops.setHasFixedSize(true);
        rvLastItems.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvLastItems.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Position is resolved against lastItemAdapter as it is at tap time, so a refresh
                // that swapped adapters is already reflected.
                ShopItem shopItem = lastItemAdapter.getShopItem(position);


                // The item is posted as a sticky event so it stays available for the detail
                // activity to receive after it starts and registers.
                EventBus.getDefault().postSticky(new ShopItemShowActivity.EB_Data(shopItem));
                startActivity(new Intent(getContext(), ShopItemShowActivity.class));
            }
        }));

        rvLastShops.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvLastShops.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Shop shop = lastShopAdapter.getShop(position);
                Intent intent = new Intent(getContext(), ShopShowActivity.class);
                // The shop id travels both as an intent extra and inside the sticky event.
                intent.putExtra("shopId", shop.getId());

                EventBus.getDefault().postSticky(new ShopShowActivity.EB_Data(shop));
                startActivity(intent);

            }
        }));

        rvTopItems.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTopItems.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Same hand-off as the latest-items list: sticky event first, then the activity
                // start.
                ShopItem shopItem = topItemAdapter.getShopItem(position);
                EventBus.getDefault().postSticky(new ShopItemShowActivity.EB_Data(shopItem));
                Intent intent = new Intent(getContext(), ShopItemShowActivity.class);
                startActivity(intent);

            }
        }));

        rvTopShops.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTopShops.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Same as the latest-shops list: id extra plus sticky Shop event.
                Shop shop = topShopAdapter.getShop(position);
                Intent intent = new Intent(getContext(), ShopShowActivity.class);
                intent.putExtra("shopId", shop.getId());
                EventBus.getDefault().postSticky(new ShopShowActivity.EB_Data(shop));
                startActivity(intent);

            }
        }));
    }

    /**
     * Empty or null input hides the carousel and returns before slides is overwritten, so the
     * previous slides are kept.
     */
    private void setupSlider(List<ShopSlide> slides) {
        if (slides == null || slides.size() == 0) {
            slider.setVisibility(View.GONE);
            return;
        }
        this.slides = slides;
        // Old slides are cleared first so a refresh does not append duplicates.
        slider.removeAllSliders();
        slider.setVisibility(View.VISIBLE);
        for (ShopSlide shopSlide : slides) {
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());
            sliderView
                    .description(shopSlide.getTitle())
                    .image(shopSlide.getImageUrl())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(this);

            // A bundle must be attached before getBundle is used; it carries the slide id that
            // onSliderClick reads back.
            sliderView.bundle(new Bundle());

            sliderView.getBundle()
                    .putString("extra", shopSlide.getTitle());
            sliderView.getBundle()
                    .putInt("slideId", shopSlide.getId());
            slider.addSlider(sliderView);
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the fields are null from here until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-cycling stopped in onStop starts again when the fragment is visible once more.
        slider.startAutoCycle();
    }

    @Override
    public void onStop() {
        // Stopped while the fragment is not visible so the carousel does not keep advancing in the
        // background.
        slider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Finds the slide by linear search on id; with slides of ids 7 and 9, a click on a view whose
     * bundle holds 9 picks the second. An id with no match does nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (slides == null) return;
        int slideId = slider.getBundle().getInt("slideId");
        ShopSlide selectedSlide = null;
        for (int i = 0; i < slides.size(); i++) {
            if (slides.get(i).getId() == slideId) {
                selectedSlide = slides.get(i);
                break;
            }
        }
        if (selectedSlide == null) return;

        selectedSlide.doAction(getActivity());
    }

    /**
     * The three page-change callbacks are required by ViewPagerEx.OnPageChangeListener and do
     * nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
