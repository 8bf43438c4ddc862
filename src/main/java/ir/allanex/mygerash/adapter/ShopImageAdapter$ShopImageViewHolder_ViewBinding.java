/*
 * Binds the single image field of a ShopImageAdapter.ShopImageViewHolder from the row view by its
 * resource id, and fails if that view is missing or of another type. It clears the field on
 * unbind, and a second unbind call throws.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class ShopImageAdapter$ShopImageViewHolder_ViewBinding implements Unbinder {
  private ShopImageAdapter.ShopImageViewHolder target;

  @UiThread
  public ShopImageAdapter$ShopImageViewHolder_ViewBinding(ShopImageAdapter.ShopImageViewHolder target,
      View source) {
    this.target = target;

    target.imgImage = Utils.findRequiredViewAsType(source, R.id.imgImage, "field 'imgImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopImageAdapter.ShopImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImage = null;
  }
}
