/*
 * Wires the shop display activity to its layout. The two-argument constructor looks up seventeen
 * views by resource id, checks each one's class and writes it straight into a field of the
 * activity. unbind later clears those same fields and the stored target. The activity's fields
 * must stay visible to this class for these direct writes. The lookups must run after the layout
 * is in place, and unbind may run only once because a second call throws.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.R;

public class MyShopShowActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept from construction until unbind; null afterwards, and that null is
   * what unbind uses to detect a repeated call.
   */
  private MyShopShowActivity target;

  @UiThread
  public MyShopShowActivity_ViewBinding(MyShopShowActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set; otherwise the first lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShopShowActivity_ViewBinding(MyShopShowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view found has a different class;
    // the quoted text names the field in that error. The order of lookups carries no meaning,
    // since each is independent.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.imgMessage, "field 'imgMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.btnMessage = Utils.findRequiredViewAsType(source, R.id.btnMessage, "field 'btnMessage'", Button.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.imgShop, "field 'imgShop'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", CircleImageView.class);
    // The field name differs from the resource id here (toolbar_layout), so renaming either side
    // must keep this pairing in step.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.titleFrame = Utils.findRequiredViewAsType(source, R.id.titleFrame, "field 'titleFrame'", FrameLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShopShowActivity target = this.target;
    // Reading and then nulling this.target before clearing fields makes a second unbind fail at
    // once instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these writes the activity no longer holds its views, so any activity code running
    // after unbind must not touch these fields.
    target.toolbar = null;
    target.rvItems = null;
    target.loadingLayout = null;
    target.messageLayout = null;
    target.imgMessage = null;
    target.tvMessage = null;
    target.btnMessage = null;
    target.fabAdd = null;
    target.imgShop = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.imgIcon = null;
    target.toolbarLayout = null;
    target.titleFrame = null;
    target.appBar = null;
    target.loadingProgressBar = null;
    target.tvDescription = null;
  }
}
