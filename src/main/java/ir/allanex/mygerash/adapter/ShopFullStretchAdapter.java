/*
 * Shows shops as cards sized from the screen width and a column count. In action mode, each card
 * also shows the shop's approval state and a button that moves the shop to the top.
 * onBindViewHolder works out the card size and scales the icon and thumbnails against a 300 dp
 * reference width. It then sets up the edit controls if actionMode is on, and finally fills in
 * colors, images and texts. A tap on move-to-top sends a request through App's REST client. On
 * success, the callback finds the shop again by id and moves it to index 0 of the list passed in,
 * which the adapter shares with its caller.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.App;
import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Result;
import ir.allanex.mygerash.rest.model.Shop;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopFullStretchAdapter extends RecyclerView.Adapter<ShopFullStretchAdapter.ShopViewHolder> {
    List<Shop> shops = Collections.emptyList();
    /**
     * Must be at least 1, because onBindViewHolder divides the screen width by it.
     */
    int column = 1;
    Context context;
    /**
     * setActionMode only stores this flag and does not rebind, so rows already on screen change
     * only when they are bound again.
     */
    boolean actionMode = false;
    private LayoutInflater inflater;
    GestureDetector gestureDetector;

    public ShopFullStretchAdapter(Context context, List<Shop> shops, int column) {
        this.context = context;
        this.column = column;
        inflater = LayoutInflater.from(context);
        this.shops = shops;
        // SimpleOnGestureListener returns false for the other gestures, while onSingleTapUp
        // returns true. As a result, onTouchEvent reports true for the up event of a single tap,
        // which is what the move-to-top listener checks for.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    public boolean isActionMode() {
        return actionMode;
    }

    public void setActionMode(boolean actionMode) {
        this.actionMode = actionMode;
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_shop_full_list_item_streach, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShopViewHolder holder, int position) {
        // Declared final so the move-to-top callback, which may arrive long after this bind, still
        // refers to this shop even if the holder is rebound to another one.
        final Shop current = shops.get(position);
        //Set font type for all views
        AppSetting.overrideFonts(context, holder.itemView);

        //get screen width
        int screenWidth = Functions.getScreenWidth(context);

        //get item width based on number of columns
        int itemWidth = screenWidth / column;
        //set height relative to width
        int itemHeight = (int) (itemWidth * 1.28);

        //scale based on 300 dp wide size (default)
        float scale = itemWidth / (float) Functions.convertDpToPixel(context, 300);

        //set height and width of sub layouts
        holder.cvItem.getLayoutParams().width = itemWidth;
        // Worked example: a 1080 px screen with 2 columns gives itemWidth 540 and itemHeight
        // (int)(540 * 1.28) = 691. Each half then gets 691 / 2 = 345. If 300 dp converts to 900
        // px, scale is 540 / 900 = 0.6.
        holder.cvItem.getLayoutParams().height = itemHeight;
        holder.rlTop.getLayoutParams().height = itemHeight / 2;
        holder.rlBottom.getLayoutParams().height = itemHeight / 2;

        //set scale for icon and items
        holder.imgIcon.getLayoutParams().width = (int) (Functions.convertDpToPixel(context, 64) * scale);
        // The 64 dp icon is scaled by the same factor. If 64 dp is 192 px and scale is 0.6, the
        // icon becomes (int)115.2 = 115 px square.
        holder.imgIcon.getLayoutParams().height = (int) (Functions.convertDpToPixel(context, 64) * scale);

        // Each thumbnail gets 80 dp times scale on both sides, so all three stay square and track
        // the card width. For example, 240 px times 0.6 gives 144 px.
        holder.imgItem1.getLayoutParams().width = (int) (Functions.convertDpToPixel(context, 80) * scale);
        holder.imgItem1.getLayoutParams().height = (int) (Functions.convertDpToPixel(context, 80) * scale);

        holder.imgItem2.getLayoutParams().width = (int) (Functions.convertDpToPixel(context, 80) * scale);
        holder.imgItem2.getLayoutParams().height = (int) (Functions.convertDpToPixel(context, 80) * scale);

        holder.imgItem3.getLayoutParams().width = (int) (Functions.convertDpToPixel(context, 80) * scale);
        holder.imgItem3.getLayoutParams().height = (int) (Functions.convertDpToPixel(context, 80) * scale);

        //set action and state for edit
        if (isActionMode()) {
            // Visibility is set in both branches because a recycled holder keeps whatever an
            // earlier bind left.
            holder.actionLayout.setVisibility(View.VISIBLE);

            // The pending and edit states show the same info icon and the same label.
            switch (current.getState()) {
                case "pending":
                    holder.imgState.setImageResource(R.drawable.ic_info);
                    holder.tvState.setText("منتظر تایید");
                    break;
                case "active":
                    holder.imgState.setImageResource(R.drawable.ic_ok);
                    holder.tvState.setText("تایید شده");
                    break;
                case "reject":
                    holder.imgState.setImageResource(R.drawable.ic_error);
                    holder.tvState.setText("رد شده");
                    break;
                case "edit":
                    holder.imgState.setImageResource(R.drawable.ic_info);
                    holder.tvState.setText("منتظر تایید");
                    break;
                case "delete":
                    holder.imgState.setImageResource(R.drawable.ic_warning);
                    holder.tvState.setText("حذف شده");
                    break;
            }

            //set icon for move to top button
            holder.btnMoveTop.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.FORMAT_VERTICAL_ALIGN_TOP, "#FFFFFF", 36));

            // Each bind replaces the previous listener, so the button always acts on the shop
            // captured in this bind as current.
            holder.btnMoveTop.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Asks the parents not to intercept these events, so the RecyclerView does not
                    // treat a touch on the button as the start of a scroll.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (gestureDetector.onTouchEvent(motionEvent)) {
                        // Retrofit's enqueue runs the request asynchronously, and on Android its
                        // callbacks are delivered on the main thread, where the list and the
                        // adapter notifications are updated.
                        App.getRestClient().getApi().shopMoveShopTop(current.getId()).enqueue(new Callback<Result>() {
                            @Override
                            public void onResponse(Call<Result> call, Response<Result> response) {
                                if (response.isSuccessful()) {
                                    // A successful HTTP reply can still refuse the move. Only
                                    // status "1" moves the row; any other status shows the message
                                    // from the body.
                                    if (response.body().getStatus().equals("1")) {
                                        //remove old item
                                        int position = getShopPosition(current);
                                        // A shop deleted from the list meanwhile stays out of it.
                                        if (position == -1) return;
                                        // If the shop is found at index 4, it is taken out and
                                        // reinserted at index 0. The items that were at 0 to 3
                                        // shift to 1 to 4, and notifyItemMoved(4, 0) reports that
                                        // single move.
                                        shops.remove(position);
                                        //add to top position
                                        shops.add(0, current);
                                        notifyItemMoved(position, 0);
                                    } else {
                                        AppSetting.showToast(context, response.body().getMessage());
                                    }
                                } else {
                                    // A non-success HTTP reply shows a fixed message and leaves
                                    // the list unchanged.
                                    AppSetting.showToast(context, "ناتوان");
                                }
                            }

                            @Override
                            public void onFailure(Call<Result> call, Throwable t) {
                                AppSetting.showToast(context, "ناتوان در اتصال به اینترنت");
                            }
                        });
                    }
                    // Returning false leaves the events unconsumed, so the button still handles
                    // them itself, for example its pressed state.
                    return false;
                }
            });
        } else
            holder.actionLayout.setVisibility(View.GONE);

        //set background color to bottom layer
        holder.rlBottom.setBackgroundColor(Color.parseColor(current.getCoverColor()));
        //load images
        ImageLoader.getInstance().displayImage(current.getImageUrl(), holder.imgShop);
        ImageLoader.getInstance().displayImage(current.getIconUrl(), holder.imgIcon);

        holder.tvTitle.setText(current.getTitle());
        holder.tvDescription.setText(current.getDescription());

        //load item images
        List<ImageView> imgs = new LinkedList<>();
        imgs.add(holder.imgItem1);
        imgs.add(holder.imgItem2);
        imgs.add(holder.imgItem3);

        if (current.getItemsImageUrls() != null) {
            for (int i = 0; i < current.getItemsImageUrls().size(); i++) {
                // Only the first three item URLs load, each into the thumbnail at the same index
                // in imgs.
                if (i > 2) break;

                ImageLoader.getInstance().displayImage(current.getItemsImageUrl(i).getThumbnail(), imgs.get(i));
            }
        }
        // Slots this shop leaves empty are cleared, so a recycled row shows no earlier shop's items.
        for (int i = current.getItemsImageUrls() == null ? 0 : current.getItemsImageUrls().size(); i < imgs.size(); i++)
            ImageLoader.getInstance().displayImage(null, imgs.get(i));
    }

    /**
     * Matches by id rather than by object, because the list may have been reordered or changed
     * since the shop was captured. Returns the first matching index, or -1 if no shop matches.
     */
    public int getShopPosition(Shop shop) {
        for (int i = 0; i < shops.size(); i++) {
            if (shops.get(i).getId() == shop.getId())
                return i;
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    public Shop getShop(int position) {
        return this.shops.get(position);
    }

    /**
     * Removes the shop from the shared list and notifies that index only. A move-to-top reply that
     * arrives later for this shop finds -1 and leaves the list alone.
     */
    public void delete(int position) {
        this.shops.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The shop is appended, so it is inserted at the new size minus one. Growing the list to 4
     * puts it at row 3.
     */
    public void add(Shop shop) {
        this.shops.add(shop);
        notifyItemInserted(shops.size() - 1);
    }

    public static class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvItem)
        CardView cvItem;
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
        @BindView(R.id.actionLayout)
        LinearLayout actionLayout;
        @BindView(R.id.btnDelete)
        ImageButton btnDelete;
        @BindView(R.id.btnMoveTop)
        ImageButton btnMoveTop;
        @BindView(R.id.imgState)
        ImageView imgState;
        @BindView(R.id.tvState)
        TextView tvState;

        public ShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
