/*
 * Search screen for shops. It supplies the base search activity with its texts, the shop search
 * call, a results adapter built with column, and the action for a tapped shop.
 */
package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.adapter.ShopFullStretchAdapter;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.utility.Functions;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Searches the shops of a category; queryId 2 lists the top shops, 4 the last ones.
 */
public class SearchShopActivity extends SearchActivity<Shop> {
    ShopFullStretchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup sees it. The same count is later handed to
        // the adapter in show.
        column = Functions.getGridColumnsCount(this, 300);
        super.onCreate(savedInstanceState);
    }

    @Override
    String defaultTitle() {
        return "جستجوی فروشگاه ها";
    }

    @Override
    String emptyMessage() {
        return "فروشگاهی یافت نشد";
    }

    @Override
    Call<List<Shop>> searchCall(String text) {
        return App.getRestClient().getApi().shopSearchShops(categoryId, text, queryId);
    }

    @Override
    RecyclerView.Adapter show(List<Shop> results) {
        adapter = new ShopFullStretchAdapter(this, results, column);
        return adapter;
    }

    @Override
    void open(int position) {
        // The shop is handed over two ways: as a sticky event for the header, and as the shopId
        // extra, which ShopShowActivity uses to fetch the shop's items.
        Shop shop = adapter.getShop(position);
        EventBus.getDefault().postSticky(new ShopShowActivity.EB_Data(shop));
        startActivity(new Intent(this, ShopShowActivity.class).putExtra("shopId", shop.getId()));
    }
}
