/*
 * The form for a new shop. It extends ShopFormActivity, from which it takes loadCategories,
 * pickImage, isReady, text, filePart, send and categoryId, and it overrides onImage. As the shop
 * name is typed, the server is asked whether the name is taken, and only the newest request is
 * kept. The color dialog and the two image pickers fill coverColor, icon and image. The send
 * button checks the form with isReady, then sendShop packs every field and both files into one
 * multipart shopNew call.
 */
package ir.allanex.mygerash.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.utility.AppSetting;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The new-shop form; the shop reaches the server as pending.
 */
public class NewShopActivity extends ShopFormActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etShopTitle)
    EditText etShopTitle;
    @BindView(R.id.etShopDescription)
    EditText etShopDescription;
    @BindView(R.id.etShopname)
    EditText etShopname;
    @BindView(R.id.pbCheckingUsername)
    ProgressBar pbCheckingUsername;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.etShopPhone)
    EditText etShopPhone;
    @BindView(R.id.etShopAddress)
    EditText etShopAddress;
    @BindView(R.id.etShopWebsite)
    EditText etShopWebsite;
    @BindView(R.id.etShopTelegram)
    EditText etShopTelegram;
    @BindView(R.id.btnSend)
    AppCompatButton btnSend;
    @BindView(R.id.btnSelectCategory)
    LinearLayout btnSelectCategory;
    @BindView(R.id.btnSelectColor)
    AppCompatButton btnSelectColor;
    @BindView(R.id.btnSelectIcon)
    AppCompatButton btnSelectIcon;
    @BindView(R.id.btnSelectImage)
    AppCompatButton btnSelectImage;
    @BindView(R.id.imgShopImage)
    ImageView imgShopImage;
    @BindView(R.id.imgShopBackground)
    ImageView imgShopBackground;
    @BindView(R.id.imgShopIcon)
    CircleImageView imgShopIcon;
    @BindView(R.id.etShopInstagram)
    EditText etShopInstagram;

    /**
     * Slot ids passed to pickImage and received back in onImage, which uses them to decide which
     * file and view to update.
     */
    static final int ICON = 1, IMAGE = 2;
    /**
     * Index-aligned with COLORS: the name at position i in the dialog selects the color code at
     * the same position.
     */
    static final String[] COLOR_NAMES = {"سبز", "آبی", "قرمز", "بنفش", "نارنجی", "خاکستری"};
    /**
     * For example, choosing the second entry in the dialog gives position 1, so coverColor becomes
     * "#1565C0".
     */
    static final String[] COLORS = {"#00796B", "#1565C0", "#C62828", "#6A1B9A", "#EF6C00", "#37474F"};
    /**
     * The first color is used when the user never opens the color dialog.
     */
    String coverColor = COLORS[0];
    /**
     * Each stays null until its picker returns a file.
     */
    File icon, image;
    /**
     * The latest name-check request, kept so the next edit can cancel it.
     */
    Call<Result> checkCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        etShopname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a check on the trimmed text, the same trimmed value that
                // sendShop sends.
                checkShopname(s.toString().trim());
            }
        });
        btnSelectCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCategories(true);
            }
        });
        btnSelectColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(NewShopActivity.this)
                        .title("رنگ")
                        .items(COLOR_NAMES)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                coverColor = COLORS[position];
                                imgShopBackground.setBackgroundColor(Color.parseColor(coverColor));
                            }
                        })
                        .show();
            }
        });
        btnSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(ICON);
            }
        });
        btnSelectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage(IMAGE);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReady(etShopTitle)) sendShop();
            }
        });
    }

    // Asks the server while the name is typed; an answer to an older text is cancelled.
    void checkShopname(String shopname) {
        // Cancelling the earlier request keeps an answer for older text from overwriting the
        // status for the current text.
        if (checkCall != null) checkCall.cancel();
        imgStatus.setVisibility(View.GONE);
        // Empty text hides both the spinner and the status icon without calling the server.
        if (shopname.isEmpty()) {
            pbCheckingUsername.setVisibility(View.GONE);
            return;
        }
        pbCheckingUsername.setVisibility(View.VISIBLE);
        checkCall = App.getRestClient().getApi().shopCheckName(shopname);
        checkCall.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                pbCheckingUsername.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // A status of "1" shows the OK icon and any other value the error icon. A
                    // non-successful response only hides the spinner.
                    imgStatus.setImageResource(response.body().getStatus().equals("1") ? R.drawable.ic_ok : R.drawable.ic_error);
                    imgStatus.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                // A cancelled call also ends here; skipping the hide keeps the spinner up for the
                // newer request that replaced it.
                if (!call.isCanceled()) pbCheckingUsername.setVisibility(View.GONE);
            }
        });
    }

    @Override
    void onImage(int slot, File file) {
        // Any slot other than ICON is treated as the shop image.
        if (slot == ICON) icon = file;
        else image = file;
        ImageLoader.getInstance().displayImage("file://" + file.getPath(), slot == ICON ? imgShopIcon : imgShopImage);
    }

    /**
     * Every field is sent as a text part, including empty ones, under the names the shopNew call
     * expects.
     */
    void sendShop() {
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("title", text(etShopTitle.getText().toString()));
        fields.put("description", text(etShopDescription.getText().toString()));
        fields.put("shopname", text(etShopname.getText().toString().trim()));
        fields.put("phone", text(etShopPhone.getText().toString()));
        fields.put("address", text(etShopAddress.getText().toString()));
        fields.put("website", text(etShopWebsite.getText().toString()));
        fields.put("telegram", text(etShopTelegram.getText().toString()));
        fields.put("instagram", text(etShopInstagram.getText().toString()));
        // categoryId comes from ShopFormActivity and is sent as its decimal string.
        fields.put("category_id", text(String.valueOf(categoryId)));
        fields.put("cover_color", text(coverColor));
        // The files go as the parts "image_icon" and "image_shop"; either may still be null when
        // its picker was never used.
        send(App.getRestClient().getApi().shopNew(fields, filePart("image_icon", icon), filePart("image_shop", image)));
    }
}
