/*
 * Gives a RssSitesAdapter.MyViewHolder the active checkbox, delete button, title and web-site text
 * views of one row, found by id in source, and sets them to null again in unbind. A missing or
 * mistyped view makes the constructor throw. unbind throws if the binding has already been
 * cleared.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class RssSitesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RssSitesAdapter.MyViewHolder target;

  @UiThread
  public RssSitesAdapter$MyViewHolder_ViewBinding(RssSitesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.cbActive = Utils.findRequiredViewAsType(source, R.id.cbActive, "field 'cbActive'", CheckBox.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvWebSite = Utils.findRequiredViewAsType(source, R.id.tvWebSite, "field 'tvWebSite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RssSitesAdapter.MyViewHolder target = this.target;
    // target is set to null just after this check, which is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbActive = null;
    target.btnDelete = null;
    target.tvTitle = null;
    target.tvWebSite = null;
  }
}
