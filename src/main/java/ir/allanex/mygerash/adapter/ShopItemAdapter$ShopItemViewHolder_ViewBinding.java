/*
 * Connects the five views of a shop item row to a ShopItemAdapter.ShopItemViewHolder and later
 * disconnects them. The constructor finds each view by id in the row and stores it in the holder's
 * field. unbind drops the holder and nulls those fields.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ShopItemAdapter$ShopItemViewHolder_ViewBinding implements Unbinder {
  private ShopItemAdapter.ShopItemViewHolder target;

  @UiThread
  public ShopItemAdapter$ShopItemViewHolder_ViewBinding(ShopItemAdapter.ShopItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.imgImage, "field 'imgImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.iconViews = Utils.findRequiredViewAsType(source, R.id.iconViews, "field 'iconViews'", MaterialIconView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopItemAdapter.ShopItemViewHolder target = this.target;
    // A second unbind fails here, because the first call nulls target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImage = null;
    target.tvTitle = null;
    target.tvViews = null;
    target.iconViews = null;
    target.tvPrice = null;
  }
}
