/*
 * Detail screen for one shop item, filled from the sticky EB_Data that the opening screen posts.
 * onCreate sets up the horizontal picture list and the two buttons, then registers with EventBus.
 * EventBus delivers the waiting event at once, so onEvent stores shopItem and fills the views. The
 * contact and comment dialogs read shopItem when their button is tapped.
 */
package ir.allanex.mygerash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.adapter.ShopImageAdapter;
import ir.allanex.mygerash.dialog.ItemContactDialog;
import ir.allanex.mygerash.dialog.SendCommentDialog;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.AppSetting;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An item's pictures and details (a sticky EB_Data), with contact and comment dialogs.
 */
public class ShopItemShowActivity extends AppCompatActivity {

    public static class EB_Data {
        public ShopItem shopItem;

        public EB_Data(ShopItem shopItem) {
            this.shopItem = shopItem;
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvViews)
    TextView tvViews;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.btnContact)
    Button btnContact;
    @BindView(R.id.btnComment)
    Button btnComment;

    /**
     * Set only by onEvent, and both click handlers rely on it having run.
     */
    ShopItem shopItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_item_show);
        ButterKnife.bind(this);
        AppSetting.overrideFonts(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        rvImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ItemContactDialog(new MaterialDialog.Builder(ShopItemShowActivity.this)
                        .title("اطلاعات تماس")
                        .customView(R.layout.view_dialog_item_contact, true), shopItem).show();
            }
        });
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comment dialog receives the target kind "item" and this item's id.
                new SendCommentDialog(new MaterialDialog.Builder(ShopItemShowActivity.this)
                        .title("ارسال نظر")
                        .customView(R.layout.view_dialog_send_comment, true)
                        .positiveText("ارسال"), "item", shopItem.getId()).show();
            }
        });
        // Registration comes last, after the views and listeners exist, because a pending sticky
        // event is delivered during this call on the main thread.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EB_Data data) {
        // A sticky event stays until it is replaced, so this runs with the most recently posted
        // item. It runs again if another item is posted while the screen is registered.
        shopItem = data.shopItem;
        toolbarTitle.setText(shopItem.getTitle());
        tvTitle.setText(shopItem.getTitle());
        tvPrice.setText(shopItem.getFixedPrice());
        // The formatted view count gets a word for views appended.
        tvViews.setText(shopItem.getFixedViews() + " بازدید");
        tvDescription.setText(shopItem.getDescription());
        rvImages.setAdapter(new ShopImageAdapter(this, shopItem.getImages()));
    }

    @Override
    protected void onDestroy() {
        // Matches the unconditional register in onCreate, so the destroyed activity receives no
        // further events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
