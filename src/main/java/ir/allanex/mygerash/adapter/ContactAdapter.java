/*
 * Feeds a RecyclerView with Contact rows. onCreateViewHolder inflates view_contact, and
 * MyViewHolder finds its four child views once. onBindViewHolder then fills the title, the date,
 * and a status label and icon chosen from the contact's status code. The adapter keeps the
 * caller's list rather than a copy, so add and delete edit that list and then notify only the
 * changed position. getItemCount reads the same list.
 */
package ir.allanex.mygerash.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.rest.model.Contact;
import ir.allanex.mygerash.utility.AppSetting;

import java.util.Collections;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyViewHolder> {

    private Context context;
    /**
     * Starts as an empty immutable list, but the constructor replaces it with the caller's list,
     * which must be modifiable for add and delete to work.
     */
    List<Contact> data = Collections.emptyList();
    private LayoutInflater inflater;

    public ContactAdapter(Context context, List<Contact> data)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * position must be in 0..size-1 or List.remove throws. The item is removed before
     * notifyItemRemoved so the count the RecyclerView reads already matches.
     */
    public void delete(int position){
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void add(Contact contact){
        data.add(contact);
        // The item is appended, so its index is the new size minus one; adding to a list of 4
        // notifies position 4.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_contact, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Contact current = data.get(position);

        holder.txtTitle.setText(current.getTitle());
        // The same font is applied to all three text views on every bind.
        holder.txtTitle.setTypeface(AppSetting.getFont(context));

        holder.txtDate.setText(current.getDate());
        holder.txtDate.setTypeface(AppSetting.getFont(context));

        holder.txtStatus.setTypeface(AppSetting.getFont(context));

        // Codes 0, 1 and 2 each get a fixed label and icon, and any other value falls to the
        // warning case. Every branch sets both text and icon, so a recycled holder keeps nothing
        // from its previous row.
        switch (current.getStatus()) {
            case 0:
                holder.txtStatus.setText("منتظر بررسی...");
                holder.imgStatus.setImageResource(R.drawable.ic_info);
                break;
            case 1:
                holder.txtStatus.setText("پاسخ داده شده");
                holder.imgStatus.setImageResource(R.drawable.ic_ok);
                break;
            case 2:
                holder.txtStatus.setText("بررسی شده");
                holder.imgStatus.setImageResource(R.drawable.ic_ok_purple);
                break;
            default:
                holder.txtStatus.setText("وضعیت نامشخص!");
                holder.imgStatus.setImageResource(R.drawable.ic_warning);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtTitle;
        TextView txtDate;
        ImageView imgStatus;
        TextView txtStatus;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The lookups run once per holder, and binds reuse the stored references.
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDate = itemView.findViewById(R.id.txtDate);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            txtStatus = itemView.findViewById(R.id.txtStatus);
        }

    }

}
