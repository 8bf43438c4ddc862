/*
 * Supplies a list-style widget with phone categories, where a null entry stands for a separator
 * line instead of a category. getView reuses a row view when one is given and keeps its ViewHolder
 * in the view tag. It then shows either the line layout or the title-and-icon layout for each
 * entry. isEnabled makes separator rows unselectable. The categories are copied into a private
 * LinkedList at construction, so later changes to the caller's list are not seen.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.model.PhoneCategory;
import ir.allanex.mygerash.utility.AppSetting;
import ir.allanex.mygerash.utility.Functions;

import java.util.LinkedList;
import java.util.List;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

public class PhoneCategoryAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflator;
    List<PhoneCategory> categories;

    public PhoneCategoryAdapter(Context context, List<PhoneCategory> categories) {
        this.context = context;
        inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The copy keeps null entries, which LinkedList permits, because those nulls mark
        // separator rows.
        this.categories = new LinkedList<>(categories);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // A null entry returns false. For example, with [A, null, B], position 1 cannot be
        // selected.
        return categories.get(position) != null;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final PhoneCategory category = categories.get(i);

        ViewHolder holder;
        if (view == null) {
            // A new view is inflated only when no recycled one is passed in. Its holder is stored
            // in the tag so that later reuse skips the id lookups.
            view = inflator.inflate(R.layout.view_phone_category_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both layouts' visibility is set on every call because a recycled view may have shown the
        // other kind of row last time.
        if (category == null) {
            holder.layoutLine.setVisibility(View.VISIBLE);
            holder.layoutMain.setVisibility(View.GONE);
        } else {
            holder.layoutLine.setVisibility(View.GONE);
            holder.layoutMain.setVisibility(View.VISIBLE);

            holder.tvTitle.setText(category.getTitle());
            holder.tvTitle.setTypeface(AppSetting.getFont(context));

            // Categories with no icon fall back to the APPS icon. Both branches use the same color
            // and size 36.
            if (category.getIcon() == null)
                holder.imgIcon.setImageDrawable(Functions.getDrawableIcon(context, MaterialDrawableBuilder.IconValue.APPS, "#2c5263", 36));
            else
                holder.imgIcon.setImageDrawable(Functions.getDrawableIcon(context, category.getIcon(), "#2c5263", 36));
        }

        return view;
    }

    public class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.layoutLine)
        LinearLayout layoutLine;
        @BindView(R.id.layoutMain)
        LinearLayout layoutMain;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
