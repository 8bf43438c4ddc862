/*
 * Binds the fifteen view fields of a ShopFullStretchAdapter.ShopViewHolder to one inflated row,
 * and releases them again. The constructor keeps the holder as target and fills each field by
 * looking up its resource id in source and casting it to the field's type. The fields cover the
 * card, its two halves, the texts, the icon, three thumbnails and the edit controls with their
 * state label. unbind may run once: it clears target and then nulls every field it set.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.R;

public class ShopFullStretchAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private ShopFullStretchAdapter.ShopViewHolder target;

  @UiThread
  public ShopFullStretchAdapter$ShopViewHolder_ViewBinding(ShopFullStretchAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a layout that lacks any of these ids, or holds a view of
    // another class there, fails here with an error naming the quoted field instead of leaving it
    // null.
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cvItem, "field 'cvItem'", CardView.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'imgShop'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", CircleImageView.class);
    target.imgItem1 = Utils.findRequiredViewAsType(source, R.id.imgItem1, "field 'imgItem1'", ImageView.class);
    target.imgItem2 = Utils.findRequiredViewAsType(source, R.id.imgItem2, "field 'imgItem2'", ImageView.class);
    target.imgItem3 = Utils.findRequiredViewAsType(source, R.id.imgItem3, "field 'imgItem3'", ImageView.class);
    // The edit controls are looked up for every row, whether or not the adapter shows them, so the
    // layout must always contain them.
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'actionLayout'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnMoveTop = Utils.findRequiredViewAsType(source, R.id.btnMoveTop, "field 'btnMoveTop'", ImageButton.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.imgState, "field 'imgState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFullStretchAdapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes a second unbind call fail the check
    // above and throw IllegalStateException.
    this.target = null;

    target.cvItem = null;
    target.imgShop = null;
    target.rlTop = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.rlBottom = null;
    target.imgIcon = null;
    target.imgItem1 = null;
    target.imgItem2 = null;
    target.imgItem3 = null;
    target.actionLayout = null;
    target.btnDelete = null;
    target.btnMoveTop = null;
    target.imgState = null;
    target.tvState = null;
  }
}
