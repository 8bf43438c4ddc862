/*
 * Binds the nine view fields of a ShopFullAdapter.ShopViewHolder to the views in one inflated row,
 * and later releases them. The constructor stores the holder as target and fills each field by
 * looking up its resource id inside source and casting it to the field's type. unbind works only
 * once: it hands back the target, clears it, and then nulls every field the constructor set.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.R;

public class ShopFullAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private ShopFullAdapter.ShopViewHolder target;

  @UiThread
  public ShopFullAdapter$ShopViewHolder_ViewBinding(ShopFullAdapter.ShopViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // class there, fails during construction instead of leaving the field null. The quoted field
    // name is placed in that error message.
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'imgShop'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", CircleImageView.class);
    target.imgItem1 = Utils.findRequiredViewAsType(source, R.id.imgItem1, "field 'imgItem1'", ImageView.class);
    target.imgItem2 = Utils.findRequiredViewAsType(source, R.id.imgItem2, "field 'imgItem2'", ImageView.class);
    target.imgItem3 = Utils.findRequiredViewAsType(source, R.id.imgItem3, "field 'imgItem3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFullAdapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind call fail the null check
    // above with IllegalStateException.
    this.target = null;

    target.imgShop = null;
    target.rlTop = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.rlBottom = null;
    target.imgIcon = null;
    target.imgItem1 = null;
    target.imgItem2 = null;
    target.imgItem3 = null;
  }
}
