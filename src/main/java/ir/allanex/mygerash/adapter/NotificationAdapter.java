/*
 * Lists NotificationItem entries in a RecyclerView and slides each row into place as it is bound.
 * mLastPosition keeps the last bound adapter position, and the slide direction follows it: a
 * higher position enters from below, any other from above. Holders get their views through
 * ButterKnife, apply the app fonts once when created, and listen to their own image load to show
 * or hide the loading indicator. onViewDetachedFromWindow clears animation on rows leaving the
 * window, and add and delete edit the shared list with matching notifications.
 */
package ir.allanex.mygerash.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wang.avi.AVLoadingIndicatorView;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.NotificationItem;
import ir.allanex.mygerash.utility.AppSetting;

import java.util.Collections;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    List<NotificationItem> notifications = Collections.emptyList();
    private LayoutInflater inflater;
    Context context;

    /**
     * Slide duration in milliseconds.
     */
    private int mDuration = 300;
    private Interpolator mInterpolator = new LinearInterpolator();
    /**
     * Starts at -1, so the first bound row, at position 0, counts as higher and slides up from
     * below.
     */
    private int mLastPosition = -1;

    public NotificationAdapter(Context context, List<NotificationItem> notifications)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.notifications = notifications;
    }

    @Override
    public void onViewDetachedFromWindow(NotificationViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears any view Animation on the detached row before it may be reused.
        holder.itemView.clearAnimation();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_notification_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationItem current = notifications.get(position);
        // Set image.
        ImageLoader.getInstance().displayImage(current.getImageUrl(), holder.imgPic, holder);
        // Set text.
        holder.tvTitle.setText(current.getTitle());
        holder.tvDate.setText(current.getDate());
        // For HTML content, img tags and U+FFFC object characters are blanked before parsing so no
        // image markers appear. Plain content is shown unchanged.
        if(current.isHtml())
            holder.tvContent.setText(Html.fromHtml(current.getContent().replaceAll("<img.+?>", " ").replace("\uFFFC", " ")));
        else
            holder.tvContent.setText(current.getContent());
        // Animation
        final int adapterPosition = holder.getAdapterPosition();
        // After position 5 is bound, binding 6 starts the row one row-height below and slides it
        // to 0. Binding 4 next starts it one height above instead.
        if (adapterPosition > mLastPosition) {
            // animate the reveal
            Animator animator = ObjectAnimator.ofFloat(holder.itemView, "translationY", holder.itemView.getMeasuredHeight(), 0);
            animator.setDuration(mDuration).start();
            animator.setInterpolator(mInterpolator);
        } else {
            // animate the reveal
            Animator animator = ObjectAnimator.ofFloat(holder.itemView, "translationY", -holder.itemView.getMeasuredHeight(), 0);
            animator.setDuration(mDuration).start();
            animator.setInterpolator(mInterpolator);
        }
        // Stored after the comparison, so the next bind compares against this row.
        mLastPosition = adapterPosition;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Returns the item at pos from the shared list; an index outside 0..size-1 throws.
     */
    public NotificationItem getNotification(int pos){
        return notifications.get(pos);
    }

    /**
     * Removes the item first, so the notified position refers to the updated list.
     */
    public void delete(int position) {
        notifications.remove(position);
        notifyItemRemoved(position);
    }

    public void add(NotificationItem item) {
        notifications.add(item);
        // The appended item sits at size minus one, which is the position notified.
        notifyItemInserted(notifications.size()-1);
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder implements ImageLoadingListener{
        @BindView(R.id.cvNotification)
        CardView cvNotification;
        @BindView(R.id.imgPic)
        ImageView imgPic;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.pbImageLoading)
        AVLoadingIndicatorView pbImageLoading;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Fonts are set once per holder here, not on each bind.
            AppSetting.overrideFonts(context, itemView);
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            pbImageLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            // A failed load only hides the indicator, unlike feed rows, which also show a
            // placeholder.
            pbImageLoading.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            pbImageLoading.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            pbImageLoading.setVisibility(View.GONE);
        }
    }

}
