/*
 * Supplies a RecyclerView with shop item rows inflated from view_shop_item_list_item.
 * onCreateViewHolder inflates a row, and ShopItemViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills those views from the ShopItem at the given position. The adapter
 * keeps the list it is given, and delete and add change that list and tell the RecyclerView which
 * single row changed.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.ShopItem;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.util.Collections;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;
import net.steamcrafted.materialiconlib.MaterialIconView;

public class ShopItemAdapter extends RecyclerView.Adapter<ShopItemAdapter.ShopItemViewHolder>{

    private LayoutInflater inflater;
    List<ShopItem> shopItems  = Collections.emptyList();
    private Context context;

    public ShopItemAdapter(Context context, List<ShopItem> shopItems) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's list is stored by reference, so changes made to it outside add and delete
        // reach no RecyclerView notification.
        this.shopItems = shopItems;
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_shop_item_list_item, parent, false);
        return new ShopItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopItemViewHolder holder, int position) {

        ShopItem current = shopItems.get(position);

        // Fonts are set on every bind, so recycled rows get them too.
        AppSetting.overrideFonts(context,holder.itemView);

        // The eye icon beside the view count is rebuilt on each bind, in grey #555555 at size 12.
        holder.iconViews.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.EYE, "#555555", 12));
        holder.tvTitle.setText(current.getTitle());
        holder.tvPrice.setText(current.getFixedPrice());
        holder.tvViews.setText(current.getFixedViews());

        // Fall back to the placeholder drawable when the item has no thumbnail
        String url = current.getMainThumbnailUrl();
        if (url ==null||url.trim().equals("")){
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.no_photo, holder.imgImage);
        } else {
            ImageLoader.getInstance().displayImage(current.getMainThumbnailUrl(), holder.imgImage);
        }

    }

    @Override
    public int getItemCount() {
        return shopItems.size();
    }

    public ShopItem getShopItem(int position) {
        return shopItems.get(position);
    }


    /**
     * Removing shifts later items down: with three items, delete(1) moves the old index 2 to index
     * 1. An index outside the list throws from List.remove before any notification.
     */
    public void delete(int position) {
        shopItems.remove(position);
        notifyItemRemoved(position);
    }

    public void add(ShopItem shopItem) {
        shopItems.add(shopItem);
        // The new item sits at the last index, so a list that grows to four items reports an
        // insert at 3.
        notifyItemInserted(shopItems.size()-1);
    }

    public static class ShopItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgImage)     ImageView imgImage;
        @BindView(R.id.tvTitle)      TextView tvTitle;
        @BindView(R.id.tvViews)      TextView tvViews;
        @BindView(R.id.iconViews)       MaterialIconView iconViews;
        @BindView(R.id.tvPrice)      TextView tvPrice;

        public ShopItemViewHolder(View itemView) {

            super(itemView);

            // Fills the annotated fields from itemView; they are left non-private so the binding
            // class can assign them.
            ButterKnife.bind(this,itemView);

        }

    }


}
