/*
 * onCreate first asks the server for the phone book version, and AppSetting.isNewDb decides
 * whether downloadPhones replaces the local Phone table. Every path ends in endLoading, which
 * hides the overlay. Categories come from AppSetting.getPhoneCategories. Tapping one queries the
 * local table and switches the screen from the category list to that category's phones; back
 * switches to the list before it leaves. The floating button opens SendNewPhoneActivity.
 */
package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.PhoneAdapter;
import ir.allanex.mygerash.adapter.PhoneCategoryAdapter;
import ir.allanex.mygerash.model.Phone;
import ir.allanex.mygerash.model.PhoneCategory;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.utility.AppSetting;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The phone book: the categories, then the phones of the picked one from tb_phones. The table is
 * downloaded again only when the server's phone book version is newer than the stored one.
 */
public class PhonesActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.lvCategories)
    ListView lvCategories;
    @BindView(R.id.rvPhones)
    RecyclerView rvPhones;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phones);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        rvPhones.setLayoutManager(new LinearLayoutManager(this));
        // The click listener indexes the same getPhoneCategories list by position, so the adapter
        // must keep that order.
        lvCategories.setAdapter(new PhoneCategoryAdapter(this, AppSetting.getPhoneCategories()));
        lvCategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showPhones(AppSetting.getPhoneCategories().get(position));
            }
        });
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PhonesActivity.this, SendNewPhoneActivity.class));
            }
        });

        // The overlay stays up until endLoading runs on one of the callback paths.
        loadingLayout.setVisibility(View.VISIBLE);
        App.getRestClient().getApi().phoneGetVersion().enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                if (!response.isSuccessful()) {
                    endLoading("ناتوان");
                    return;
                }
                // The version is the Result tag parsed as an int. A tag that is not a whole number
                // throws NumberFormatException here, inside the callback.
                int version = Integer.parseInt(response.body().getTag());
                // The download runs only when isNewDb reports this version as newer. Otherwise the
                // stored rows are used as they are.
                if (AppSetting.isNewDb(PhonesActivity.this, version)) downloadPhones(version);
                else endLoading(null);
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                endLoading("ناتوان در اتصال به اینترنت");
            }
        });
    }

    /**
     * version is final so the callback can store it after the rows are saved.
     */
    void downloadPhones(final int version) {
        App.getRestClient().getApi().phoneGetAll().enqueue(new Callback<List<Phone>>() {
            @Override
            public void onResponse(Call<List<Phone>> call, Response<List<Phone>> response) {
                if (!response.isSuccessful()) {
                    endLoading("ناتوان");
                    return;
                }
                // Delete and inserts share one transaction. If any save throws, endTransaction
                // runs without the success mark and the old rows are rolled back into place.
                ActiveAndroid.beginTransaction();
                try {
                    new Delete().from(Phone.class).execute();
                    for (Phone phone : response.body()) phone.save();
                    // Reached only after every phone saved, so a partial list is never committed.
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
                // The version is stored only after the commit. If the save throws, the old version
                // stays and the next start downloads again.
                AppSetting.getSetting(PhonesActivity.this).setLastDbVersion(version);
                endLoading(null);
            }

            @Override
            public void onFailure(Call<List<Phone>> call, Throwable t) {
                endLoading("ناتوان در اتصال به اینترنت");
            }
        });
    }

    /** The stored rows stay in use when the check or the download fails. */
    void endLoading(String error) {
        loadingLayout.setVisibility(View.GONE);
        // A successful load passes null as the message.
        AppSetting.showToast(this, error);
    }

    void showPhones(PhoneCategory category) {
        // Reads only the local table, filtering on the category's id, so it works offline with
        // whatever rows were last stored.
        List<Phone> phones = new Select().from(Phone.class).where("category = ?", category.getId()).execute();
        rvPhones.setAdapter(new PhoneAdapter(this, phones));
        toolbarTitle.setText(category.getTitle());
        lvCategories.setVisibility(View.GONE);
        rvPhones.setVisibility(View.VISIBLE);
        // The empty message shows only when the category has no phones.
        tvMessage.setVisibility(phones.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from the category list. From a phone list it restores the
        // category view instead.
        if (lvCategories.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
            return;
        }
        // Restores the title that showPhones replaced with the category name.
        toolbarTitle.setText("تلفن گراش");
        lvCategories.setVisibility(View.VISIBLE);
        rvPhones.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
    }
}
