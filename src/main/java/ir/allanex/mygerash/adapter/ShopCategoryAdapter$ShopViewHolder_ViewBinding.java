/*
 * Binds a ShopCategoryAdapter.ShopViewHolder's card, image and title views from one row by id, and
 * sets them back to null in unbind. The constructor throws if any view is missing or has the wrong
 * type. Calling unbind twice throws, because the first call clears target.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class ShopCategoryAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private ShopCategoryAdapter.ShopViewHolder target;

  @UiThread
  public ShopCategoryAdapter$ShopViewHolder_ViewBinding(ShopCategoryAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error message when the lookup fails.
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cvItem, "field 'cvItem'", CardView.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.imgImage, "field 'imgImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryAdapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvItem = null;
    target.imgImage = null;
    target.tvTitle = null;
  }
}
