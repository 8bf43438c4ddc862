/*
 * Shows a list of shops in a RecyclerView as one card per shop. Each card has a cover image, a
 * round icon, a title, a description, a colored bottom band and up to three item thumbnails. The
 * adapter reads from the list passed to its constructor, so delete and add change that same list
 * and then tell the RecyclerView which single row changed. Each bind first applies the app fonts
 * and then loads or clears every thumbnail slot, because rows are recycled between shops.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.utility.AppSetting;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ShopFullAdapter extends RecyclerView.Adapter<ShopFullAdapter.ShopViewHolder> {
    List<Shop> shops = Collections.emptyList();
    Context context;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied, and it must allow remove and add for delete and
     * add to work.
     */
    public ShopFullAdapter(Context context, List<Shop> shops) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.shops = shops;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_shop_full_list_item, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        // The shop's cover color must be a string that Color.parseColor accepts, such as #RRGGBB,
        // or binding this row throws.
        Shop current = shops.get(position);
        //Set font type for all views
        AppSetting.overrideFonts(context, holder.itemView);

        //set background color to bottom layer
        holder.rlBottom.setBackgroundColor(Color.parseColor(current.getCoverColor()));
        //load images
        ImageLoader.getInstance().displayImage(current.getImageUrl(), holder.imgShop);
        ImageLoader.getInstance().displayImage(current.getIconUrl(), holder.imgIcon);

        holder.tvTitle.setText(current.getTitle());
        holder.tvDescription.setText(current.getDescription());

        List<ImageView> imgs = new LinkedList<>();
        imgs.add(holder.imgItem1);
        imgs.add(holder.imgItem2);
        imgs.add(holder.imgItem3);

        // With a null list, no thumbnail load is started; the slots left empty are cleared below.
        if (current.getItemsImageUrls() != null) {
            for (int i = 0; i < current.getItemsImageUrls().size(); i++) {
                // Only the first three URLs are used. With five item images, i reaches 3 here and
                // the loop stops, so imgs indices 0, 1 and 2 are filled.
                if (i > 2) break;

                // With two item images, indices 0 and 1 load here, and the loop below starts at 2
                // and clears only imgItem3.
                ImageLoader.getInstance().displayImage(current.getItemsImageUrl(i).getThumbnail(), imgs.get(i));
            }
        }
        // Slots this shop leaves empty are cleared, so a recycled card shows no earlier shop's items.
        for (int i = current.getItemsImageUrls() == null ? 0 : current.getItemsImageUrls().size(); i < imgs.size(); i++)
            ImageLoader.getInstance().displayImage(null, imgs.get(i));
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public Shop getShop(int position) {
        return this.shops.get(position);
    }

    /**
     * Removes the shop from the shared list and notifies only that row, so the rows after it shift
     * up without a full refresh. position must be a valid index, or remove throws.
     */
    public void delete(int position) {
        this.shops.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * The shop is appended, so the inserted row is the new size minus one. If the list grows to 5,
     * the new shop is at row 4.
     */
    public void add(Shop shop) {
        this.shops.add(shop);
        notifyItemInserted(shops.size() - 1);
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgShop)
        ImageView imgShop;
        @BindView(R.id.rlTop)
        RelativeLayout rlTop;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDescription)
        TextView tvDescription;
        @BindView(R.id.rlBottom)
        LinearLayout rlBottom;
        @BindView(R.id.imgIcon)
        CircleImageView imgIcon;
        @BindView(R.id.imgItem1)
        ImageView imgItem1;
        @BindView(R.id.imgItem2)
        ImageView imgItem2;
        @BindView(R.id.imgItem3)
        ImageView imgItem3;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
