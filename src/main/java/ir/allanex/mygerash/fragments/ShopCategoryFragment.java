/*
 * Shows shop categories in a grid and opens a search screen for the category the user taps.
 * onCreateView binds the views, registers with the default EventBus, sizes the grid and starts a
 * category request behind a loading overlay. Pull-to-refresh repeats the request without the
 * overlay. A successful response and an EB_Data event take the same path: store the list in
 * AppSetting, then rebuild the adapter in setupCategories. The bus registration lasts from
 * onCreateView to onDestroyView.
 */
package ir.allanex.mygerash.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.activity.SearchItemActivity;
import ir.allanex.mygerash.adapter.ShopCategoryAdapter;
import ir.allanex.mygerash.rest.model.ShopCategory;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;
import ir.allanex.mygerash.utility.RecyclerItemClickListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCategoryFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the section number.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    @BindView(R.id.rvCategories)
    RecyclerView rvCategories;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.loadingProgressBar)
    ProgressBar loadingProgressBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.cvCategories)
    CardView cvCategories;
    Unbinder unbinder;
    /**
     * Grid column count, set in onCreateView and passed to both the layout manager and each new
     * adapter so they agree.
     */
    int column = 1;
    /**
     * Replaced with a new instance every time setupCategories runs; taps read from whichever
     * adapter is current.
     */
    ShopCategoryAdapter adapter;

    public static ShopCategoryFragment newInstance(int sectionNumber) {
        ShopCategoryFragment fragment = new ShopCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public ShopCategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shop_category, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views are bound.
        EventBus.getDefault().register(this);

        rvCategories.setHasFixedSize(true);
        column = Functions.getGridColumnsCount(getContext(), 180);
        rvCategories.setLayoutManager(new GridLayoutManager(getActivity(), column));

        rvCategories.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the current adapter's list. That category's id and title go
                // to the search screen as the "categoryId" and "searchHint" extras.
                ShopCategory cat = adapter.getShopCategory(position);
                Intent i = new Intent(getActivity(), SearchItemActivity.class);
                i.putExtra("categoryId", cat.getId());
                i.putExtra("searchHint", cat.getTitle());
                startActivity(i);
            }
        }));

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false because the swipe layout already shows its own refresh indicator.
                getCategories(false);
            }
        });
        // The first load shows the full loading overlay, which is hidden again in both callbacks.
        getCategories(true);
        return rootView;
    }

    public void onRefreshComplete() {
        swipeLayout.setRefreshing(false);
    }

    public void getCategories(boolean showLoading) {
        if (showLoading) loadingLayout.setVisibility(View.VISIBLE);
        // The callbacks run asynchronously, possibly after onDestroyView. Exceptions thrown while
        // updating views, such as on fields nulled by unbind, are caught and ignored.
        App.getRestClient().getApi().shopGetCategories(0).enqueue(new Callback<List<ShopCategory>>() {
            @Override
            public void onResponse(Call<List<ShopCategory>> call, Response<List<ShopCategory>> response) {
                try {
                    loadingLayout.setVisibility(View.GONE);
                    // Stops the pull-to-refresh spinner on every outcome, whether success, error
                    // status or failure.
                    onRefreshComplete();
                    // On a non-success status, only a toast is shown; the cached and displayed
                    // categories stay as they were.
                    if (response.isSuccessful()) {
                        // The list is cached in AppSetting before it is rendered.
                        AppSetting.setShopCategories(response.body());
                        setupCategories(response.body());
                    } else AppSetting.showToast(getContext(), "ناتوان");
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailure(Call<List<ShopCategory>> call, Throwable t) {
                try {
                    loadingLayout.setVisibility(View.GONE);
                    onRefreshComplete();
                    AppSetting.showToast(getContext(), "ناتوان در اتصال به اینترنت");
                } catch (Exception ex) {
                }
            }
        });
    }

    @Subscribe
    public void onCategories(EB_Data d) {
        AppSetting.setShopCategories(d.categories);
        setupCategories(d.categories);
    }

    void setupCategories(List<ShopCategory> cats) {
        // A null list is treated as empty, so a body-less response hides the card instead of
        // failing.
        if (cats == null) cats = new LinkedList<ShopCategory>();
        adapter = new ShopCategoryAdapter(getActivity(), cats, column);
        rvCategories.setAdapter(adapter);
        // For example, zero categories hides the card, while three show it with a three-item grid.
        if (cats.size() == 0) cvCategories.setVisibility(View.GONE);
        else cvCategories.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering stops the bus from calling onCategories after the view fields have been
        // nulled.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event payload whose categories field is set directly by the poster; a null list ends up as
     * the empty case.
     */
    public static class EB_Data {
        List<ShopCategory> categories;
    }
}
