/*
 * Feeds a list of shops to a RecyclerView, one row per shop showing its icon and title. Each
 * holder inflates one row layout. Binding applies the app fonts, starts an asynchronous icon load
 * and sets the title. The adapter keeps the caller's list itself, not a copy, so changes to it
 * show only after the adapter is notified.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import de.hdodenhof.circleimageview.CircleImageView;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.utility.AppSetting;

/**
 * Shows each Shop as a small card with its icon and title.
 */
public class ShopSimpleAdapter extends RecyclerView.Adapter<ShopSimpleAdapter.ShopViewHolder> {
    List<Shop> shops;
    Context context;
    private LayoutInflater inflater;

    public ShopSimpleAdapter(Context context, List<Shop> shops) {
        this.context = context;
        // The inflater is taken once here and reused for every row.
        inflater = LayoutInflater.from(context);
        this.shops = shops;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // gives the row its layout params.
        return new ShopViewHolder(inflater.inflate(R.layout.view_shop_simple_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShopViewHolder holder, int position) {
        Shop current = shops.get(position);
        // Runs on every bind, not only when the holder is created.
        AppSetting.overrideFonts(context, holder.itemView);
        // The loader sets the icon later, after this call returns.
        ImageLoader.getInstance().displayImage(current.getIconUrl(), holder.imgIcon);
        holder.tvTitle.setText(current.getTitle());
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    /**
     * Uses the same index as the rows, so an adapter position maps straight to its Shop. An index
     * out of range throws.
     */
    public Shop getShop(int position) {
        return shops.get(position);
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgIcon)
        CircleImageView imgIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ShopViewHolder(View itemView) {
            super(itemView);
            // Fills imgIcon and tvTitle from the row view; a missing view throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
