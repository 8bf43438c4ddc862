/*
 * Shows a list of Phone entries in a RecyclerView as swipeable rows. Each row has a category icon,
 * a name, a phone number and an address, with digits converted to Persian form, plus call, share
 * and edit buttons. The adapter keeps the caller's list itself, so delete and add change that list
 * and then notify the view of the one position that changed. Each bind also slides the row in
 * vertically: upward when the position is higher than the last bound one, downward otherwise, with
 * mLastPosition carrying that state between binds. Edit opens SendNewPhoneActivity and passes the
 * phone through a sticky EventBus event.
 */
package ir.allanex.mygerash.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.activity.SendNewPhoneActivity;
import ir.allanex.mygerash.model.Phone;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import org.greenrobot.eventbus.EventBus;

public class PhoneAdapter extends RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<Phone> phones;
    private int mDuration = 300; //duration for the animation in mill sec
    private Interpolator mInterpolator = new LinearInterpolator(); //animation type for the animation
    /**
     * Holds the adapter position of the most recently bound row. It starts at -1 so that the very
     * first bind, at position 0 or above, counts as moving forward.
     */
    private int mLastPosition = -1;

    public PhoneAdapter(Context context, List<Phone> phones) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.phones = phones;
    }

    @Override
    public void onViewDetachedFromWindow(PhoneViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        //if the holder has animation then cancel it for the new holder
        holder.itemView.clearAnimation();
    }

    @Override
    public PhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_phone_list_item, parent, false);
        return new PhoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhoneViewHolder holder, int position) {
        // currentPhone is final, so each click listener below captures the phone of this bind
        // rather than whatever the recycled holder shows later.
        final Phone currentPhone = phones.get(position);
        // Picks the icon from the phone's category through AppSetting and draws it in a fixed
        // color at size 64.
        holder.imgIcon.setImageDrawable(Functions.getDrawableIcon(context, AppSetting.getPhoneCategoryIcon(currentPhone.getCategory()), "#296a94", 64));

        holder.txtName.setText(Functions.convertEnglishNumberToPersian(currentPhone.getFullName()));
        holder.txtName.setTypeface(AppSetting.getFont(context));

        holder.txtPhone.setText(Functions.convertEnglishNumberToPersian(currentPhone.getStyledPhone(false)));
        holder.txtPhone.setTypeface(AppSetting.getFont(context));

        holder.txtAddress.setText(Functions.convertEnglishNumberToPersian(currentPhone.getAddress()));
        holder.txtAddress.setTypeface(AppSetting.getFont(context));

        holder.btnCall.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.PHONE, "#FFFFFF"));
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials getFullPhone, which is a separate value from the getStyledPhone(false)
                // text shown in txtPhone.
                AppSetting.call(context, currentPhone.getFullPhone());
            }
        });
        holder.btnShare.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.SHARE, "#FFFFFF"));
        holder.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSetting.phoneShare(context, currentPhone);
            }
        });
        holder.btnEdit.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.PENCIL, "#FFFFFF"));
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SendNewPhoneActivity.class);
                // Launches the activity with the boolean extra "editMode" set to true.
                intent.putExtra("editMode", true);
                context.startActivity(intent);
                // The event is posted as sticky after startActivity, so EventBus keeps it and can
                // still deliver it when the new activity registers later.
                EventBus.getDefault().postSticky(new SendNewPhoneActivity.EB_Data(currentPhone));
            }
        });

        //Get the current position of the item in the list
        int adapterPosition = holder.getAdapterPosition();

        //Check if the current position is greater than the Last Position(which initially will be -1, default)
        if (adapterPosition > mLastPosition) {

            //Animator for the View with initial translationY to the height of the View
            Animator animator = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                    holder.itemView.getMeasuredHeight(), 0);
            // Example: binding position 5 with mLastPosition 4 and a row 120 px tall starts the
            // row at translationY 120 and moves it to 0 over 300 ms, so it rises into place. If
            // the view has not been measured yet, getMeasuredHeight is 0 and the row does not
            // move.
            animator.setDuration(mDuration).start();
            //set the type of interpolator for the animation
            animator.setInterpolator(mInterpolator);
        } else {

            //Animator for the View with initial translationY to the -height of the View
            //Since the current position is less then last position, the View will be animated from top to bottom
            Animator animator = ObjectAnimator.ofFloat(holder.itemView, "translationY",
                    -holder.itemView.getMeasuredHeight(), 0);
            // Example: binding position 3 after position 4 starts the row at -120 and lowers it to
            // 0, which matches scrolling back toward the top.
            animator.setDuration(mDuration).start();
            //set the type of interpolator for the animation
            animator.setInterpolator(mInterpolator);
        }
        //Set the current position to the last position
        mLastPosition = adapterPosition;
    }

    @Override
    public int getItemCount() {
        // Counts the same list object that delete and add change, so the count reflects their
        // edits straight away.
        return phones.size();
    }

    /**
     * position must be between 0 and getItemCount() - 1, or the list throws.
     */
    public Phone getPhone(int position) {
        return phones.get(position);
    }

    public void delete(int position) {
        // The list is changed before the notify call, so the RecyclerView already sees the smaller
        // size when it asks again. An index outside the list makes List.remove throw
        // IndexOutOfBoundsException.
        phones.remove(position);
        notifyItemRemoved(position);
    }

    public void add(Phone phone) {
        phones.add(phone);
        // The phone is appended, so its position is the last index. For example, a size of 4 after
        // adding gives position 3.
        notifyItemInserted(phones.size() - 1);
    }

    /**
     * The constructor fills these row views through ButterKnife.bind. The fields are
     * package-private so the binding class can assign them.
     */
    public static class PhoneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtAddress)
        TextView txtAddress;
        @BindView(R.id.txtPhone)
        TextView txtPhone;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.btnCall)
        ImageButton btnCall;
        @BindView(R.id.btnShare)
        ImageButton btnShare;
        @BindView(R.id.btnEdit)
        ImageButton btnEdit;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
