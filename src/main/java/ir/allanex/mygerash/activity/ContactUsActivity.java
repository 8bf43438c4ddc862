/*
 * Lists the user's contact-us tickets and lets the user open or add one. onCreate binds the views
 * and wires the list adapter to the shared contacts list, then calls getContacts. getContacts asks
 * the server for the tickets whose ids are kept in AppSetting, and refills that same list in
 * place. A tap on a row opens a ShowContentDialog for that ticket. The floating button opens a
 * SendContentDialog. The loading overlay and the message text are toggled around each request.
 */
package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.ContactAdapter;
import ir.allanex.mygerash.dialog.SendContentDialog;
import ir.allanex.mygerash.dialog.ShowContentDialog;
import ir.allanex.mygerash.rest.model.Contact;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.RecyclerItemClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's contact-us tickets; the button sends a new one, a tap shows one with its answer.
 */
public class ContactUsActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.fabAdd)
    FloatingActionButton fabAdd;

    /**
     * The adapter keeps this very list instance, so getContacts must change it in place and never
     * replace it.
     */
    List<Contact> contacts = new ArrayList<>();
    ContactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("تماس با ما");
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        adapter = new ContactAdapter(this, contacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        rvContacts.setAdapter(adapter);
        // The position from the touch listener indexes contacts directly, which works because the
        // adapter shows the same list in the same order.
        rvContacts.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ShowContentDialog dialog = new ShowContentDialog(new MaterialDialog.Builder(ContactUsActivity.this)
                        .title("پیام شما")
                        .customView(R.layout.view_dialog_show_content, true)
                        .positiveText("بستن"));
                dialog.setContact(contacts.get(position));
                dialog.show();
            }
        }));

        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SendContentDialog(new MaterialDialog.Builder(ContactUsActivity.this)
                        .title("تماس با ما")
                        .customView(R.layout.view_dialog_send_content, true)
                        .positiveText("ارسال")).show();
            }
        });

        // The first load runs only after the adapter is attached, so the refreshed list has
        // somewhere to appear.
        getContacts();
    }

    /**
     * Public, so it can be run again to reload the list. Each call shows the overlay and clears
     * any earlier message before the request goes out.
     */
    public void getContacts() {
        loadingLayout.setVisibility(View.VISIBLE);
        tvMessage.setVisibility(View.GONE);
        // The request carries the ticket ids stored in the app settings, so the server returns
        // only the tickets sent from this install's saved ids.
        App.getRestClient().getApi().getContacts(AppSetting.getSetting(this).getContactTickets()).enqueue(new Callback<List<Contact>>() {
            @Override
            public void onResponse(Call<List<Contact>> call, Response<List<Contact>> response) {
                if (response.isSuccessful()) {
                    // Clearing and refilling the same list, then notifying, keeps the adapter's
                    // reference valid. An empty success shows a "no messages yet" text instead of
                    // a blank list.
                    contacts.clear();
                    contacts.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    if (contacts.isEmpty()) showMessage("شما هنوز پیامی ارسال نکرده اید.");
                } else {
                    showMessage("مشکل در دریافت پیام ها.");
                }
                // The overlay is hidden after both the success and the error branch, so it never
                // stays up after a response.
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Contact>> call, Throwable t) {
                showMessage("مشکل در دریافت پیام ها.");
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared by the empty case and both failure paths. It only sets and shows the text;
     * getContacts hides it again at the start of the next load.
     */
    private void showMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
    }
}
