/*
 * Subclasses supply the title, the empty message, the Retrofit call for a search text, an adapter
 * for the results and the action for a tapped position. onCreate reads the extras, wires both the
 * button and the keyboard action to search, and runs a first search. search trims the text and
 * shows the loading overlay. On success it installs the subclass's adapter and shows emptyMessage
 * when there are no rows. Failures only show a toast.
 */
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
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the item and shop searches share: the extras (categoryId 0 is all; queryId picks the
 * order), the search box, the grid of matches and its empty message.
 */
abstract class SearchActivity<T> extends AppCompatActivity {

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

    /**
     * column is never set here. A subclass must assign it before onCreate builds the grid, because
     * a value below 1 makes GridLayoutManager throw.
     */
    int categoryId, queryId, column;

    abstract String defaultTitle();

    abstract String emptyMessage();

    /**
     * Receives the trimmed box text, which may be empty.
     */
    abstract Call<List<T>> searchCall(String text);

    /**
     * The adapter returned here is the one whose positions open receives.
     */
    abstract RecyclerView.Adapter show(List<T> results);

    /**
     * Gets the adapter position of the tapped cell.
     */
    abstract void open(int position);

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
        // A queryTitle extra overrides the subclass's default title.
        toolbarTitle.setText(queryTitle != null ? queryTitle : defaultTitle());
        etSearch.setHint(intent.getStringExtra("searchHint"));
        // Prefills the box, so the first search runs with searchText when it is given.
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
                // Any editor action starts a search; returning true consumes the action.
                search();
                return true;
            }
        });

        rvResult.setLayoutManager(new GridLayoutManager(this, column));
        rvResult.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                open(position);
            }
        }));
        // The first search runs at once, with the prefilled text or an empty one.
        search();
    }

    void search() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Hidden at the start of each search so an earlier empty result does not stay on screen.
        messageLayout.setVisibility(View.GONE);
        searchCall(etSearch.getText().toString().trim()).enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                loadingLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // The subclass turns the body into an adapter that replaces the previous
                    // results.
                    RecyclerView.Adapter adapter = show(response.body());
                    rvResult.setAdapter(adapter);
                    if (adapter.getItemCount() == 0) {
                        tvMessage.setText(emptyMessage());
                        messageLayout.setVisibility(View.VISIBLE);
                    }
                } else AppSetting.showToast(SearchActivity.this, "ناتوان");
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                // A network failure also hides the overlay and leaves the earlier results in
                // place.
                loadingLayout.setVisibility(View.GONE);
                AppSetting.showToast(SearchActivity.this, "ناتوان در اتصال به اینترنت");
            }
        });
    }
}
