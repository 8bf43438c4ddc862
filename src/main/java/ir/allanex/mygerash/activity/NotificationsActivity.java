/*
 * Fetches the notifications for this device, keyed by Functions.getAndroidId, with one
 * asynchronous REST call on create, and lists them in a RecyclerView. The loading overlay is shown
 * before the call and hidden in both callbacks. An unsuccessful response or a network failure only
 * shows a toast. An empty list shows a message instead of rows.
 */
package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.NotificationAdapter;
import ir.allanex.mygerash.rest.model.NotificationItem;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rvNotifications)
    RecyclerView rvNotifications;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("اطلاع رسان");
        AppSetting.overrideFonts(this, getWindow().getDecorView());
        // Only the layout manager is set now; the adapter is set when the response arrives.
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        getNotifications();
    }

    void getNotifications() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Retrofit runs these callbacks on the Android main thread, so they change views directly.
        App.getRestClient().getApi().getNotifications(Functions.getAndroidId(this), 0).enqueue(new Callback<List<NotificationItem>>() {
            @Override
            public void onResponse(Call<List<NotificationItem>> call, Response<List<NotificationItem>> response) {
                loadingLayout.setVisibility(View.GONE);
                // A non-2xx response leaves the list without an adapter and only shows a toast.
                if (!response.isSuccessful()) {
                    AppSetting.showToast(NotificationsActivity.this, "ناتوان");
                    return;
                }
                // The response body is used as the adapter's data.
                rvNotifications.setAdapter(new NotificationAdapter(NotificationsActivity.this, response.body()));
                // With no rows, the message takes the place of the empty list.
                if (response.body().size() == 0) {
                    tvMessage.setText("اطلاع رسانی وجود ندارد");
                    tvMessage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<NotificationItem>> call, Throwable t) {
                // A network failure also hides the overlay, so the screen does not stay in
                // loading.
                loadingLayout.setVisibility(View.GONE);
                AppSetting.showToast(NotificationsActivity.this, "ناتوان در اتصال به اینترنت");
            }
        });
    }
}
