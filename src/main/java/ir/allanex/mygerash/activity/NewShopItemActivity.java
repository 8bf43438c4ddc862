/*
 * Builds the create-or-edit form for a shop item on top of ShopFormActivity, calling its
 * pickImage, loadCategories, setCategory, isReady, text, filePart and send helpers. onCreate binds
 * five picture slots, the price-type radio group, the category button and the send button. When
 * editing, the sticky EB_Data event fills the fields. Picked files reach the pictures array by
 * slot through onImage. sendItem packs the form fields and the non-null files into one multipart
 * shopSaveItem call. EventBus registration in onCreate is paired with the unregister in onDestroy.
 */
package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import ir.allanex.mygerash.utility.SquareRelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.AppSetting;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The item form (extra shopId): new, or editing the item of the extra itemId, which comes as the
 * sticky EB_Data. Only pictures picked here are sent; the others stay as they are on the server.
 */
public class NewShopItemActivity extends ShopFormActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.btnPic3)
    SquareRelativeLayout btnPic3;
    @BindView(R.id.btnPic2)
    SquareRelativeLayout btnPic2;
    @BindView(R.id.btnPic5)
    SquareRelativeLayout btnPic5;
    @BindView(R.id.btnPic4)
    SquareRelativeLayout btnPic4;
    @BindView(R.id.btnPic1)
    SquareRelativeLayout btnPic1;
    @BindView(R.id.etItemTitle)
    EditText etItemTitle;
    @BindView(R.id.etItemDescription)
    EditText etItemDescription;
    @BindView(R.id.etItemPrice)
    EditText etItemPrice;
    @BindView(R.id.btnSelectCategory)
    LinearLayout btnSelectCategory;
    @BindView(R.id.btnSend)
    AppCompatButton btnSend;
    @BindView(R.id.imgPic3)
    ImageView imgPic3;
    @BindView(R.id.imgPic2)
    ImageView imgPic2;
    @BindView(R.id.imgPic5)
    ImageView imgPic5;
    @BindView(R.id.imgPic4)
    ImageView imgPic4;
    @BindView(R.id.imgPic1)
    ImageView imgPic1;
    @BindView(R.id.rbMoaveze)
    RadioButton rbMoaveze;
    @BindView(R.id.rbTavafoqi)
    RadioButton rbTavafoqi;
    @BindView(R.id.rbMablagh)
    RadioButton rbMablagh;
    @BindView(R.id.rgPrice)
    RadioGroup rgPrice;

    /**
     * Read from the "shopId" extra; it is 0 when the extra is absent.
     */
    long shopId;
    int itemId;
    /**
     * Indexed by slot minus one; a null entry means nothing was picked for that slot.
     */
    File[] pictures = new File[5];
    /**
     * Kept in step with pictures: the order imgPic1..imgPic5 makes index i show slot i+1.
     */
    ImageView[] imgPics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_item);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppSetting.overrideFonts(this, getWindow().getDecorView());

        shopId = getIntent().getLongExtra("shopId", 0);
        // An itemId of 0 marks a new item, and onEvent then ignores any sticky data.
        itemId = getIntent().getIntExtra("itemId", 0);
        imgPics = new ImageView[]{imgPic1, imgPic2, imgPic3, imgPic4, imgPic5};
        SquareRelativeLayout[] btnPics = {btnPic1, btnPic2, btnPic3, btnPic4, btnPic5};
        for (int i = 0; i < btnPics.length; i++) {
            // A fresh final copy is made on each pass so each listener keeps its own 1-based slot:
            // i=0 gives slot 1, i=4 gives slot 5.
            final int slot = i + 1;
            btnPics[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pickImage(slot);
                }
            });
        }
        rgPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The price box is shown only for the mablagh type; sendItem also ignores its text
                // for the other types.
                etItemPrice.setVisibility(checkedId == R.id.rbMablagh ? View.VISIBLE : View.GONE);
            }
        });
        btnSelectCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCategories(true);
            }
        });
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sendItem runs only when isReady accepts the title field.
                if (isReady(etItemTitle)) sendItem();
            }
        });
        // Registered last because EventBus hands a sticky EB_Data that was already posted to
        // onEvent during registration, and onEvent needs the bound views and imgPics.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EB_Data data) {
        // Any sticky item left from an earlier edit is ignored when the form is for a new item.
        if (itemId == 0) return;
        ShopItem item = data.shopItem;
        toolbarTitle.setText("ویرایش محصول");
        etItemTitle.setText(item.getTitle());
        etItemDescription.setText(item.getDescription());
        etItemPrice.setText(String.valueOf(item.getPrice()));
        // "tavafoqi" and "moaveze" pick their buttons; any other value, null included, falls to
        // mablagh.
        rgPrice.check("tavafoqi".equals(item.getPriceType()) ? R.id.rbTavafoqi : "moaveze".equals(item.getPriceType()) ? R.id.rbMoaveze : R.id.rbMablagh);
        // Both bounds are checked, so an item with 7 images shows only the first 5. These are
        // server thumbnails only; pictures stays null, so they are not uploaded again.
        for (int i = 0; i < item.getImages().size() && i < imgPics.length; i++)
            ImageLoader.getInstance().displayImage(item.getImages().get(i).getThumbnail(), imgPics[i]);
        setCategory(item.getCategoryId());
        // Called after setCategory so the loaded categories can reflect the item's category.
        loadCategories(false);
    }

    @Override
    void onImage(int slot, File file) {
        // Slot is 1-based: slot 3 fills pictures[2]. A second pick for the same slot replaces the
        // first file.
        pictures[slot - 1] = file;
        ImageLoader.getInstance().displayImage("file://" + file.getPath(), imgPics[slot - 1]);
    }

    void sendItem() {
        // Uses the same three values that onEvent maps from; when neither of the other two buttons
        // is checked, the type is mablagh.
        String priceType = rbTavafoqi.isChecked() ? "tavafoqi" : rbMoaveze.isChecked() ? "moaveze" : "mablagh";
        Map<String, RequestBody> fields = new HashMap<>();
        // A new item sends item_id "0".
        fields.put("item_id", text(String.valueOf(itemId)));
        fields.put("shop_id", text(String.valueOf(shopId)));
        fields.put("title", text(etItemTitle.getText().toString()));
        fields.put("description", text(etItemDescription.getText().toString()));
        fields.put("price_type", text(priceType));
        // For the tavafoqi and moaveze types, "0" is sent even if the price box still holds text.
        fields.put("price", text(priceType.equals("mablagh") ? etItemPrice.getText().toString() : "0"));
        // categoryId is the inherited field that setCategory and the category picker fill.
        fields.put("category_id", text(String.valueOf(categoryId)));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < pictures.length; i++)
            if (pictures[i] != null) parts.add(filePart("image_" + (i + 1), pictures[i]));
        // The call is handed to send without being started here.
        send(App.getRestClient().getApi().shopSaveItem(fields, parts));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so a destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries the item that prefills the form. It arrives only through the sticky subscription, so
     * it must be posted sticky by the time this activity registers.
     */
    public static class EB_Data {
        public ShopItem shopItem;

        public EB_Data(ShopItem shopItem) {
            this.shopItem = shopItem;
        }
    }
}
