/*
 * Binds the news list activity to its layout. The constructor finds eight views by id, checks each
 * one's type and assigns it straight to an activity field. unbind clears those fields and the
 * stored target, and throws if called again.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class NewsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private NewsActivity target;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, naming the field from the quoted
    // text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
    target.layoutNoConnection = Utils.findRequiredViewAsType(source, R.id.layoutNoConnection, "field 'layoutNoConnection'", LinearLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    // The field and the resource id are both spelled loadinLayout, and the two must stay matched
    // for the lookup to succeed.
    target.loadinLayout = Utils.findRequiredViewAsType(source, R.id.loadinLayout, "field 'loadinLayout'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // After the first unbind the target is null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's hold on its views; activity code must not use
    // them afterwards.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.rvNews = null;
    target.layoutNoConnection = null;
    target.btnRefresh = null;
    target.pbLoading = null;
    target.loadinLayout = null;
    target.swipeLayout = null;
  }
}
