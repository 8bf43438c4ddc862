/*
 * Looks up the five views that NotificationsActivity marks with @BindView, assigns them to its
 * fields, and nulls them again on unbind. The one-argument constructor searches the activity's
 * window decor view. Each required lookup throws if the id is missing or the view has another
 * type, and the error message names the field.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NotificationsActivity target;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // Views are resolved inside source, so the layout must already be set when this runs.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees the bindings as gone.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.rvNotifications = null;
    target.loadingLayout = null;
    target.tvMessage = null;
  }
}
