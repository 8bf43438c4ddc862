/*
 * Connects RssSitesDialog's rvRssSites field to its view for ButterKnife. A constructor looks the
 * RecyclerView up in a source view and fails if it is missing, and unbind clears both that field
 * and the stored target.
 */
package ir.allanex.mygerash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class RssSitesDialog_ViewBinding implements Unbinder {
  private RssSitesDialog target;

  @UiThread
  public RssSitesDialog_ViewBinding(RssSitesDialog target) {
    // With no explicit source, the lookup runs against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RssSitesDialog_ViewBinding(RssSitesDialog target, View source) {
    this.target = target;

    target.rvRssSites = Utils.findRequiredViewAsType(source, R.id.rvRssSites, "field 'rvRssSites'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RssSitesDialog target = this.target;
    // A second call to unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRssSites = null;
  }
}
