/*
 * Connects the twelve view fields of a shop item row holder to views found by id in a row layout,
 * and releases them again. The constructor looks each view up in the given root and assigns it to
 * the holder. unbind then clears the same twelve fields, and it may be called only once per
 * binding.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import ir.allanex.mygerash.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ShopItemStretchHorAdapter$ShopItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get assigned; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ShopItemStretchHorAdapter.ShopItemViewHolder target;

  @UiThread
  public ShopItemStretchHorAdapter$ShopItemViewHolder_ViewBinding(ShopItemStretchHorAdapter.ShopItemViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails with the quoted
    // field name in the message; the layout must contain all twelve ids.
    target.btnShow = Utils.findRequiredViewAsType(source, R.id.btnShow, "field 'btnShow'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    target.btnMoveTop = Utils.findRequiredViewAsType(source, R.id.btnMoveTop, "field 'btnMoveTop'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.imgState, "field 'imgState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.iconViews = Utils.findRequiredViewAsType(source, R.id.iconViews, "field 'iconViews'", MaterialIconView.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.imgImage, "field 'imgImage'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopItemStretchHorAdapter.ShopItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.btnShow = null;
    target.btnEdit = null;
    target.btnMoveTop = null;
    target.btnDelete = null;
    target.imgState = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvViews = null;
    target.iconViews = null;
    target.imgImage = null;
    target.swipeLayout = null;
  }
}
