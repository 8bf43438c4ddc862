/*
 * Form that submits a phone entry (name, last name, number, address, description, category) to the
 * server, either as a new entry or, in edit mode, prefilled from a sticky EB_Data. onCreate binds
 * the views and builds the category spinner. Only in edit mode does it register for the sticky
 * event, which onEvent uses to fill the fields. send checks the two required fields, maps the
 * spinner position back to a category id and enqueues the request. The activity closes only when
 * the server answers with status "1".
 */
package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.PhoneCategoryAdapter;
import ir.allanex.mygerash.model.Phone;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.utility.AppSetting;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a new phone, or with extra "editMode" an edit of the phone in the sticky EB_Data, to the
 * server.
 */
public class SendNewPhoneActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etLastname)
    EditText etLastname;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.spCategory)
    Spinner spCategory;
    @BindView(R.id.btnSend)
    Button btnSend;

    /**
     * Read once from the intent in onCreate. It also decides whether the activity registers with
     * EventBus, and onDestroy unregisters under the same condition.
     */
    boolean editMode;

    public static class EB_Data {
        public Phone phone;

        public EB_Data(Phone phone) {
            this.phone = phone;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_new_phone);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        editMode = getIntent().getBooleanExtra("editMode", false);
        toolbarTitle.setText(editMode ? "ویرایش تلفن" : "ثبت تلفن جدید");
        // Its divider rows can't be picked, so the selection is always a category.
        spCategory.setAdapter(new PhoneCategoryAdapter(this, AppSetting.getPhoneCategories()));
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
        // Registration comes after the views are bound because a waiting sticky event is delivered
        // at once on this main thread, and onEvent writes into those views.
        if (editMode) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        if (editMode) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EB_Data data) {
        etName.setText(data.phone.getName());
        etLastname.setText(data.phone.getLastname());
        etPhone.setText(data.phone.getPhone());
        etAddress.setText(data.phone.getAddress());
        etDescription.setText(data.phone.getDescription());
        // The phone's category id is turned back into a spinner position, so the edit starts on
        // its current category.
        spCategory.setSelection(AppSetting.getPhoneCategoryPosition(data.phone.getCategory()));
    }

    void send() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (name.isEmpty() || phone.isEmpty()) {
            AppSetting.showToast(this, "لطفا نام و شماره تلفن را وارد کنید.");
            return;
        }
        // The selected position indexes the same list the spinner adapter was built from, so
        // positions and categories line up. The value sent is the category's id, not the position.
        int category = AppSetting.getPhoneCategories().get(spCategory.getSelectedItemPosition()).getId();
        // The button stays disabled while the request is in flight, which prevents duplicate
        // submissions. Both callbacks enable it again.
        btnSend.setEnabled(false);
        App.getRestClient().getApi().phoneSend(editMode, name, etLastname.getText().toString().trim(), phone,
                etAddress.getText().toString().trim(), etDescription.getText().toString().trim(), category)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        btnSend.setEnabled(true);
                        if (!response.isSuccessful()) {
                            AppSetting.showToast(SendNewPhoneActivity.this, "ناتوان");
                            return;
                        }
                        AppSetting.showToast(SendNewPhoneActivity.this, response.body().getMessage());
                        // Any other status keeps the form open, with the server's message shown,
                        // so the user can correct the entry.
                        if (response.body().getStatus().equals("1")) finish();
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        btnSend.setEnabled(true);
                        AppSetting.showToast(SendNewPhoneActivity.this, "ناتوان در اتصال به اینترنت");
                    }
                });
    }
}
