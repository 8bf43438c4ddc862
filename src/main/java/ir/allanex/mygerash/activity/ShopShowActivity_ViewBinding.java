/*
 * Looks up the shop screen's views by id and stores them in the activity's fields, and clears
 * those fields again on unbind. Every lookup is required: a missing view, or one of another type,
 * throws at construction and names the quoted field in the message. The one-argument constructor
 * searches the whole window, so it must run after the activity's content view is set. unbind may
 * be called only once; a second call throws.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.R;

public class ShopShowActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared.
   */
  private ShopShowActivity target;

  @UiThread
  public ShopShowActivity_ViewBinding(ShopShowActivity target) {
    // The decor view is the window's root, so ids anywhere in the content view are found. Before
    // setContentView the required lookups would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopShowActivity_ViewBinding(ShopShowActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the error thrown when the id is absent or the view
    // is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'imgShop'", ImageView.class);
    // Typed as the circular image view, so the layout must use that view class for this id or the
    // cast check throws.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopShowActivity target = this.target;
    // Makes a second unbind throw instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer reaches the activity.
    this.target = null;

    // Dropping the view references lets the view tree be freed even while the activity object is
    // still held.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.imgShop = null;
    target.imgIcon = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.rvItems = null;
    target.messageLayout = null;
    target.tvMessage = null;
    target.loadingLayout = null;
  }
}
