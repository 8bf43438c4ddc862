package ir.allanex.mygerash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.ShopFullStretchAdapter;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;
import ir.allanex.mygerash.utility.RecyclerItemClickListener;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the shops of a category (0: all); queryId picks the order (2 top, 4 last).
 */
public class SearchShopActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.rvResult)
    RecyclerView rvResult;
    @BindView(R.id.messageLayout)
    LinearLayout messageLayout;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;

    int categoryId, queryId, column;
    ShopFullStretchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        AppSetting.overrideFonts(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        categoryId = intent.getIntExtra("categoryId", 0);
        queryId = intent.getIntExtra("queryId", 0);
        String queryTitle = intent.getStringExtra("queryTitle");
        toolbarTitle.setText(queryTitle != null ? queryTitle : "جستجوی فروشگاه ها");
        etSearch.setHint(intent.getStringExtra("searchHint"));
        etSearch.setText(intent.getStringExtra("searchText"));

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                search();
                return true;
            }
        });

        column = Functions.getGridColumnsCount(this, 300);
        rvResult.setLayoutManager(new GridLayoutManager(this, column));
        rvResult.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Shop shop = adapter.getShop(position);
                EventBus.getDefault().postSticky(new ShopShowActivity.EB_Data(shop));
                startActivity(new Intent(SearchShopActivity.this, ShopShowActivity.class).putExtra("shopId", shop.getId()));
            }
        }));
        search();
    }

    void search() {
        loadingLayout.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);
        App.getRestClient().getApi().shopSearchShops(categoryId, etSearch.getText().toString().trim(), queryId).enqueue(new Callback<List<Shop>>() {
            @Override
            public void onResponse(Call<List<Shop>> call, Response<List<Shop>> response) {
                loadingLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    adapter = new ShopFullStretchAdapter(SearchShopActivity.this, response.body(), column);
                    rvResult.setAdapter(adapter);
                    if (adapter.getItemCount() == 0) {
                        tvMessage.setText("فروشگاهی یافت نشد");
                        messageLayout.setVisibility(View.VISIBLE);
                    }
                } else AppSetting.showToast(SearchShopActivity.this, "ناتوان");
            }

            @Override
            public void onFailure(Call<List<Shop>> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                AppSetting.showToast(SearchShopActivity.this, "ناتوان در اتصال به اینترنت");
            }
        });
    }
}
