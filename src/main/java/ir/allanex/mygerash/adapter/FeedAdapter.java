/*
 * Shows NewsItem entries as news rows in a RecyclerView. Each MyViewHolder gets its views through
 * ButterKnife and also acts as the image loader's listener, so the loading indicator follows that
 * row's image request. onBindViewHolder sets the font, starts or cancels the image load, and fills
 * the title, the date, a source title looked up from the item's link, and a text preview made by
 * flattening the HTML content. add and delete edit the shared list and notify only the changed
 * position.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wang.avi.AVLoadingIndicatorView;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.model.NewsItem;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.util.Collections;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.MyViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list; add and delete need that list to be
     * modifiable.
     */
    List<NewsItem> data = Collections.emptyList();
    private LayoutInflater inflater;

    public FeedAdapter(Context context, List<NewsItem> data)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void delete(int position){
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void add(NewsItem newsItem){
        data.add(newsItem);
        // Appending means the new index is size minus one, so 3 items become 4 and position 3 is
        // notified.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_news_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        NewsItem newsItem = data.get(position);

        // Apply persian font.
        holder.tvTitle.setTypeface(AppSetting.getFont(context));
        holder.tvDate.setTypeface(AppSetting.getFont(context));
        holder.tvSource.setTypeface(AppSetting.getFont(context));
        holder.tvContent.setTypeface(AppSetting.getFont(context));

        // Set image.
        if(newsItem.getImage() != null && !newsItem.getImage().trim().equals(""))
            ImageLoader.getInstance().displayImage(newsItem.getImage(), holder.imgImage, holder);
        else {
            // The holder may be recycled from a row whose image is still loading. Cancelling stops
            // that old image from arriving later and replacing the placeholder.
            ImageLoader.getInstance().cancelDisplayTask(holder.imgImage);
            // No load is started here, so no callback would hide the indicator; it is hidden
            // directly.
            holder.pbImageLoading.setVisibility(View.GONE);
            holder.imgImage.setImageDrawable(Functions.getDrawableIcon(context,
                    MaterialDrawableBuilder.IconValue.NEWSPAPER, "#555555", 64));
        }

        // Set text.
        holder.tvTitle.setText(newsItem.getTitle());
        holder.tvDate.setText(newsItem.getDate());
        // The source name comes from the app settings, keyed by the item's link.
        holder.tvSource.setText(AppSetting.getSetting(context).getRssTitle(newsItem.getLink()));
        // Line breaks are replaced first because '.' in the img pattern does not match them, so a
        // tag split over lines would survive. The non-greedy match ends each tag at its own '>',
        // and U+FFFC object characters are blanked. For example, "a<img src=x>\nb" becomes "a  b"
        // before the HTML is parsed.
        holder.tvContent.setText(stripHtml(newsItem.getContent().replace("\n", " ").replace("\r", " ")
                .replaceAll("<img.+?>", " ").replace("\uFFFC", " ")));
    }

    /**
     * Android 7.0 (API 24) and later use the overload that takes a mode, with legacy behaviour.
     * Older versions only have the single-argument form.
     */
    public Spanned stripHtml(String strHtml){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(strHtml, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(strHtml);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Registered as the listener for its own image load, so each callback changes only this row's
     * indicator and image.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements ImageLoadingListener{
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvSource)
        TextView tvSource;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.imgImage)
        ImageView imgImage;
        @BindView(R.id.pbImageLoading)
        AVLoadingIndicatorView pbImageLoading;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // Shows the indicator while the image is fetched.
            pbImageLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            pbImageLoading.setVisibility(View.GONE);
            // On failure the row shows the same newspaper placeholder as an item with no image
            // URL.
            imgImage.setImageDrawable(Functions.getDrawableIcon(context,
                    MaterialDrawableBuilder.IconValue.NEWSPAPER, "#555555", 64));
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Success and cancel both only hide the indicator, leaving the image to the loader.
            pbImageLoading.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            pbImageLoading.setVisibility(View.GONE);
        }
    }

}
