/*
 * Shows one thumbnail per shop image in a RecyclerView, loading each row's ImageView from the
 * ShopImage's thumbnail URL. The list given to the constructor is used as is, so delete and add
 * change it directly and then notify only the affected row.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.ShopImage;
import ir.allanex.mygerash.utility.AppSetting;

import java.util.Collections;
import java.util.List;

public class ShopImageAdapter extends RecyclerView.Adapter<ShopImageAdapter.ShopImageViewHolder> {
    List<ShopImage> images = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    public ShopImageAdapter(Context context, List<ShopImage> images) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.images = images;
    }

    @Override
    public ShopImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_shop_image, parent, false);
        return new ShopImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopImageViewHolder holder, int position) {
        ShopImage current = images.get(position);
        //Set font type for all views
        AppSetting.overrideFonts(context, holder.itemView);
        ImageLoader.getInstance().displayImage(current.getThumbnail(), holder.imgImage);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public ShopImage getShopImage(int position) {
        return this.images.get(position);
    }

    /**
     * position must be a valid index, and the list must allow removal, otherwise remove throws
     * before any notification.
     */
    public void delete(int position) {
        this.images.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * The image is appended, so the inserted row is images.size() - 1. Going from 2 images to 3
     * inserts row 2.
     */
    public void add(ShopImage image) {
        this.images.add(image);
        notifyItemInserted(images.size() - 1);
    }

    public static class ShopImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgImage)
        ImageView imgImage;

        public ShopImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
