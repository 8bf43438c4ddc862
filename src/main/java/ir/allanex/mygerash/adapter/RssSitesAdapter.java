/*
 * Lists RSS sites in a RecyclerView, with a title, a URL, an active checkbox and a delete button
 * on each row. The adapter keeps the caller's list as data. Both a confirmed delete and a checkbox
 * change edit that list and then save the whole list through
 * AppSetting.getSetting(context).setRssSites. getPosition finds a site's current index by equals;
 * the delete dialog relies on it because a row's bind-time position can become stale after earlier
 * removals.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.model.RssSite;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.util.Collections;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

public class RssSitesAdapter extends RecyclerView.Adapter<RssSitesAdapter.MyViewHolder> {

    /**
     * This empty default is replaced by the list passed to the constructor.
     */
    List<RssSite> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    public RssSitesAdapter(Context context, List<RssSite> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void add(RssSite site) {
        data.add(site);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Returns the first index i where data.get(i).equals(rssSite), or -1 when there is no match or
     * data is null. For example, [a, b, c] searched for b gives 1.
     */
    public int getPosition(RssSite rssSite) {
        if (data == null)
            return -1;
        for (int i = 0; i < data.size(); i++)
            if (data.get(i).equals(rssSite))
                return i;
        return -1;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_rss_site_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final RssSite current = data.get(position);
        holder.tvTitle.setTypeface(AppSetting.getFont(context));
        holder.tvWebSite.setTypeface(AppSetting.getFont(context));
        holder.tvTitle.setText(current.getTitle());
        holder.tvWebSite.setText(current.getWebSiteUrl());

        holder.btnDelete.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.DELETE, "#555555"));
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(context)
                        .content("آیا مطمئن به حذف این مورد هستید؟")
                        .negativeText("بی خیال")
                        .positiveText("بله")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The position is looked up when the user confirms, not taken from
                                // the bind. Deleting an earlier row shifts the later rows up
                                // without rebinding them, so their bound positions would be off by
                                // one.
                                delete(getPosition(current));
                                // Saving after the removal means the stored list no longer
                                // contains the deleted site.
                                AppSetting.getSetting(context).setRssSites(data, true);
                            }
                        })
                        .show();
            }
        });

        // The old listener is removed before setChecked. Otherwise restoring a recycled row's
        // state would fire the previous site's listener and save the wrong active flag.
        holder.cbActive.setOnCheckedChangeListener(null);
        holder.cbActive.setChecked(current.isActive());
        holder.cbActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Changes the site object in place. data holds that same object, so saving data
                // stores the new flag.
                current.setActive(b);
                AppSetting.getSetting(context).setRssSites(data, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The constructor fills these fields through ButterKnife.bind, using the row view passed in.
     */
    class MyViewHolder extends RecyclerView.ViewHolder  {

        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvWebSite) TextView tvWebSite;
        @BindView(R.id.btnDelete) ImageButton btnDelete;
        @BindView(R.id.cbActive) CheckBox cbActive;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
