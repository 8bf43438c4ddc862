/*
 * Shows shop categories as a grid of cards, each with a title and an image loaded by URI through
 * Universal Image Loader. The row height is set once per created view, from how many 180-dp
 * columns fit on the screen. Each bind then sizes the card as a square whose side is the screen
 * width divided by the column count passed in. delete and add edit the caller's list and notify
 * the one position that changed.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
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
import ir.allanex.mygerash.rest.model.ShopCategory;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.util.Collections;
import java.util.List;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ShopViewHolder> {

    List<ShopCategory> categories = Collections.emptyList();
    /**
     * Divides the screen width for card size in onBindViewHolder. It must be at least 1, because 0
     * makes that integer division throw ArithmeticException.
     */
    int column = 1;
    private LayoutInflater inflater;
    private Context context;

    public ShopCategoryAdapter(Context context, List<ShopCategory> categories, int column) {
        this.context = context;
        this.column = column;
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_shop_category_list_item, parent, false);
        ShopViewHolder holder = new ShopViewHolder(view);

        // A count below one column is raised to 1, so the height calculation below never divides
        // by zero.
        int ncol = Functions.getGridColumnsCount(context, 180);
        if (ncol < 1) ncol = 1;

        // Example: a 1080 px screen with 3 columns, where 4 dp converts to 8 px, gives a height of
        // 1080 / 3 - 40 = 320 px.
        view.getLayoutParams().height = Functions.getScreenWidth(context) / ncol - Functions.convertDpToPixel(context, 4) * 5;
        return holder;
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, int position) {
        final ShopCategory shopCategory = categories.get(position);
        AppSetting.overrideFonts(context, holder.itemView);

        // Example: a 1080 px screen with column 2 gives a card of 540 by 540 px.
        int width = Functions.getScreenWidth(context) / column;
        int height = width;
        holder.cvItem.getLayoutParams().width = width;
        holder.cvItem.getLayoutParams().height = height;

        // Loads the image from the category's image URI into imgImage asynchronously.
        ImageLoader.getInstance().displayImage(shopCategory.getImage(), holder.imgImage);
        holder.tvTitle.setText(shopCategory.getTitle());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * position must be between 0 and getItemCount() - 1, or the list throws.
     */
    public ShopCategory getShopCategory(int position) {
        return categories.get(position);
    }

    public void delete(int position) {
        // The list is changed before the notify call, so the RecyclerView already sees the new
        // size when it asks again.
        categories.remove(position);
        notifyItemRemoved(position);
    }

    public void add(ShopCategory category) {
        categories.add(category);
        // The category is appended, so the inserted position is size - 1. For example, a size of 6
        // gives position 5.
        notifyItemInserted(categories.size() - 1);
    }

    /**
     * The constructor fills these views through ButterKnife.bind.
     */
    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvItem)
        CardView cvItem;
        @BindView(R.id.imgImage)
        ImageView imgImage;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
