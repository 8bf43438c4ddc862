/*
 * Looks up the seven views that PhonesActivity marks with @BindView, assigns them to its fields,
 * and nulls them again on unbind. The one-argument constructor searches the activity's window
 * decor view. Each required lookup throws if the id is missing or the view has another type, and
 * the error message names the field.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class PhonesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PhonesActivity target;

  @UiThread
  public PhonesActivity_ViewBinding(PhonesActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonesActivity_ViewBinding(PhonesActivity target, View source) {
    this.target = target;

    // Views are resolved inside source, so setContentView must already have run.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.lvCategories = Utils.findRequiredViewAsType(source, R.id.lvCategories, "field 'lvCategories'", ListView.class);
    target.rvPhones = Utils.findRequiredViewAsType(source, R.id.rvPhones, "field 'rvPhones'", RecyclerView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.fabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonesActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees the bindings as gone.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so the activity keeps no view
    // references.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.lvCategories = null;
    target.rvPhones = null;
    target.tvMessage = null;
    target.fabAdd = null;
    target.loadingLayout = null;
  }
}
