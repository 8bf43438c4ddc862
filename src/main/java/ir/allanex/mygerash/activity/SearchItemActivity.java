/*
 * Search screen for shop items. It gives the base search activity its title, its empty-result
 * text, the REST call for a query, the adapter for results, and what a tapped result opens. A
 * tapped item is posted as a sticky event before ShopItemShowActivity starts, and that screen
 * reads the item from there.
 */
package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.adapter.ShopItemStretchAdapter;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.Functions;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Searches the items of a category; queryId 3 lists the top items, 5 the last ones.
 */
public class SearchItemActivity extends SearchActivity<ShopItem> {
    ShopItemStretchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // column is set before super.onCreate, so anything the base onCreate does with it already
        // sees this count rather than the field's default.
        column = Functions.getGridColumnsCount(this, 180);
        super.onCreate(savedInstanceState);
    }

    @Override
    String defaultTitle() {
        return "جستجوی محصولات";
    }

    @Override
    String emptyMessage() {
        return "محصولی یافت نشد";
    }

    @Override
    Call<List<ShopItem>> searchCall(String text) {
        return App.getRestClient().getApi().shopSearchItems(categoryId, text, queryId);
    }

    @Override
    RecyclerView.Adapter show(List<ShopItem> results) {
        adapter = new ShopItemStretchAdapter(this, results);
        return adapter;
    }

    @Override
    void open(int position) {
        EventBus.getDefault().postSticky(new ShopItemShowActivity.EB_Data(adapter.getShopItem(position)));
        startActivity(new Intent(this, ShopItemShowActivity.class));
    }
}
