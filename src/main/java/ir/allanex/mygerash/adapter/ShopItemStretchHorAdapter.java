/*
 * Shows a shop's items as swipeable rows in a RecyclerView and lets the owner view, edit, move to
 * top or delete each one. onBindViewHolder fills a row from its ShopItem and wires four buttons.
 * Show and edit post the item as a sticky EventBus event and then start an activity. Move-top and
 * delete call the REST API asynchronously and, on a status of "1", reorder or shrink the shared
 * shopItems list and notify the adapter. Callbacks find their item again by id through
 * getItemPosition, because positions can change while a request is pending.
 */
package ir.allanex.mygerash.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.swipe.SwipeLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.activity.MyShopShowActivity;
import ir.allanex.mygerash.activity.NewShopItemActivity;
import ir.allanex.mygerash.activity.ShopItemShowActivity;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.util.Collections;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopItemStretchHorAdapter extends RecyclerView.Adapter<ShopItemStretchHorAdapter.ShopItemViewHolder> {
    /**
     * The constructor replaces this default; the list passed in is changed in place by remove and
     * add, so it must support both.
     */
    List<ShopItem> shopItems = Collections.emptyList();
    /**
     * Holds the most recently shown delete confirmation; each delete click replaces it.
     */
    MaterialDialog deleteDialog;
    /**
     * Sent to the edit screen as the shopId extra.
     */
    long shopId;
    private AppCompatActivity activity;
    private LayoutInflater inflater;

    public ShopItemStretchHorAdapter(AppCompatActivity activity, List<ShopItem> shopItems, long shopId) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.shopItems = shopItems;
        this.shopId = shopId;
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.view_shop_item_list_item_stretch_hor, parent, false);
        return new ShopItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopItemViewHolder holder, int position) {
        final ShopItem current = shopItems.get(position);

        // Fonts are applied on every bind, so recycled rows get them as well.
        AppSetting.overrideFonts(activity, holder.itemView);

        holder.iconViews.setImageDrawable(Functions.getDrawableIcon(activity, MaterialDrawableBuilder.IconValue.EYE, "#555555", 12));

        holder.tvTitle.setText(current.getTitle());
        holder.tvPrice.setText(current.getFixedPrice());
        holder.tvViews.setText(current.getFixedViews());

        String mainThumbnailUrl = current.getMainThumbnailUrl();
        if (mainThumbnailUrl == null || mainThumbnailUrl.trim().equals("")) {
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.no_photo, holder.imgImage);
        } else {
            ImageLoader.getInstance().displayImage(current.getMainThumbnailUrl(), holder.imgImage);
        }

        holder.btnShow.setImageDrawable(Functions.getDrawableIcon(activity, MaterialDrawableBuilder.IconValue.PRESENTATION_PLAY, "#FFFFFF"));
        holder.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A sticky event stays stored after posting, so the activity started on the next
                // line can still receive the item once it subscribes.
                EventBus.getDefault().postSticky(new ShopItemShowActivity.EB_Data(current));
                activity.startActivity(new Intent(activity, ShopItemShowActivity.class));
            }
        });

        holder.btnEdit.setImageDrawable(Functions.getDrawableIcon(activity, MaterialDrawableBuilder.IconValue.PENCIL, "#FFFFFF"));
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new NewShopItemActivity.EB_Data(current));
                Intent intent = new Intent(activity, NewShopItemActivity.class);
                // The item also travels by id, and requesting REQUEST_ITEM lets the hosting
                // activity react when editing finishes.
                intent.putExtra("shopId", shopId);
                intent.putExtra("itemId", current.getId());
                activity.startActivityForResult(intent, MyShopShowActivity.REQUEST_ITEM);
            }
        });

        holder.btnMoveTop.setImageDrawable(Functions.getDrawableIcon(activity, MaterialDrawableBuilder.IconValue.FORMAT_VERTICAL_ALIGN_TOP, "#FFFFFF"));
        holder.btnMoveTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously; current is the item captured at bind time, not
                // the row's present position.
                App.getRestClient().getApi().shopMoveItemTop(current.getId()).enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        if (response.isSuccessful()) {
                            // Only a status of "1" counts as success. Any other status shows the
                            // server's message, and an unsuccessful HTTP response shows a generic
                            // toast.
                            if (response.body().getStatus().equals("1")) {
                                //refresh the shop
                                int oldIndex = getItemPosition(current);
                                // An item deleted from the list meanwhile stays out of it.
                                if (oldIndex == -1) return;
                                // Removing and then inserting at the head moves the item to the
                                // front. With [A, B, C, D] and D at index 3, the list becomes [D,
                                // A, B, C], and notifyItemMoved(3, 0) animates that single move.
                                shopItems.remove(oldIndex);
                                shopItems.add(0, current);
                                notifyItemMoved(oldIndex, 0);
                            } else {
                                AppSetting.showToast(activity, response.body().getMessage());
                            }
                        } else {
                            AppSetting.showToast(activity, "ناتوان");
                        }
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        // Called for transport errors such as no connection, not for error
                        // statuses in a response.
                        AppSetting.showToast(activity, "ناتوان در اتصال به اینترنت");
                    }
                });
            }
        });

        holder.btnDelete.setImageDrawable(Functions.getDrawableIcon(activity, MaterialDrawableBuilder.IconValue.DELETE, "#FFFFFF"));
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button is the one that deletes. The positive button has no
                // callback, so it only closes the dialog.
                deleteDialog = new MaterialDialog.Builder(activity)
                        .title("حذف")
                        .content("آیا مایل به حذف این محصول می باشید؟")
                        .positiveText("بی خیال")
                        .negativeText("حذف")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The item is removed locally only after the server reports status
                                // "1", and its index is looked up by id at that moment.
                                App.getRestClient().getApi().shopDeleteItem(current.getId()).enqueue(new Callback<Result>() {
                                    @Override
                                    public void onResponse(Call<Result> call, Response<Result> response) {
                                        if (response.isSuccessful()) {
                                            if (response.body().getStatus().equals("1")) {
                                                AppSetting.showToast(activity, response.body().getMessage());
                                                //delete from data and list
                                                delete(getItemPosition(current));
                                            } else {
                                                AppSetting.showToast(activity, response.body().getMessage());
                                            }
                                        } else {
                                            AppSetting.showToast(activity, "ناتوان");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Result> call, Throwable t) {
                                        AppSetting.showToast(activity, "ناتوان در اتصال به اینترنت");
                                    }
                                });
                            }
                        })
                        .show();
            }
        });


        // Maps the server's state string to an icon and a label; pending and edit share the
        // waiting label. A state matching no case leaves both views as this holder last showed
        // them.
        switch (current.getState()) {
            case "active":
                holder.imgState.setImageResource(R.drawable.ic_ok);
                holder.tvState.setText("تایید شده");
                break;

            case "reject":
                holder.imgState.setImageResource(R.drawable.ic_error);
                holder.tvState.setText("رد شده");
                break;

            case "delete":
                holder.imgState.setImageResource(R.drawable.ic_warning);
                holder.tvState.setText("حذف شده");
                break;

            case "pending":
            case "edit":
                holder.imgState.setImageResource(R.drawable.ic_info);
                holder.tvState.setText("منتظر تایید");
                break;
        }

    }

    /**
     * Linear search by id that returns the first match; -1 means the item is no longer in the
     * list.
     */
    public int getItemPosition(ShopItem item) {
        for (int i = 0; i < shopItems.size(); i++) {
            if (shopItems.get(i).getId() == item.getId()) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list, so the count follows the remove and add calls in this class.
        return shopItems.size();
    }

    /**
     * Throws for a position outside 0 to size - 1.
     */
    public ShopItem getShopItem(int position) {
        return shopItems.get(position);
    }

    /**
     * The list is changed before the notification, so the RecyclerView sees the new size when it
     * handles the removal.
     */
    public void delete(int position) {
        shopItems.remove(position);
        notifyItemRemoved(position);
    }

    public void add(ShopItem item) {
        shopItems.add(item);
        // The new item is last: with 4 items before the call, it lands at index 4 and that index
        // is notified.
        notifyItemInserted(shopItems.size() - 1);
    }

    /**
     * Row views are assigned by the binding class in the constructor; the fields are
     * package-visible so that class can set them directly.
     */
    public static class ShopItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btnShow)
        ImageButton btnShow;
        @BindView(R.id.btnEdit)
        ImageButton btnEdit;
        @BindView(R.id.btnMoveTop)
        ImageButton btnMoveTop;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;
        @BindView(R.id.imgState)
        ImageView imgState;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvViews)
        TextView tvViews;
        @BindView(R.id.iconViews)
        MaterialIconView iconViews;
        @BindView(R.id.imgImage)
        ImageView imgImage;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;

        public ShopItemViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field from itemView before the holder is first bound.
            ButterKnife.bind(this, itemView);
        }

    }
}
