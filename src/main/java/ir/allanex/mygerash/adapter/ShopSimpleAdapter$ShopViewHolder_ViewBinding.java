/*
 * Fills a shop list row holder's icon and title fields from the row view it is given, and nulls
 * them on unbind. A missing or mistyped view throws at construction, and a second unbind throws.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import ir.allanex.mygerash.R;

public class ShopSimpleAdapter$ShopViewHolder_ViewBinding implements Unbinder {
  private ShopSimpleAdapter.ShopViewHolder target;

  @UiThread
  public ShopSimpleAdapter$ShopViewHolder_ViewBinding(ShopSimpleAdapter.ShopViewHolder target, View source) {
    this.target = target;

    // The search starts from the row view only, so ids resolve inside this one list item.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSimpleAdapter.ShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer refers to the holder.
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
  }
}
