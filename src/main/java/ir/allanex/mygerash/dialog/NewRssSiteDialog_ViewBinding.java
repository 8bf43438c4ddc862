/*
 * Generated ButterKnife binder for NewRssSiteDialog. The constructor assigns etTitle and etWebSite
 * from a source view, and unbind() nulls them and then throws on any later call.
 */
package ir.allanex.mygerash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class NewRssSiteDialog_ViewBinding implements Unbinder {
  private NewRssSiteDialog target;

  /**
   * Searches the dialog window's decor view when no source is given, whereas the dialog's own
   * constructor binds against its custom view.
   */
  @UiThread
  public NewRssSiteDialog_ViewBinding(NewRssSiteDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRssSiteDialog_ViewBinding(NewRssSiteDialog target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etWebSite = Utils.findRequiredViewAsType(source, R.id.etWebSite, "field 'etWebSite'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRssSiteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etWebSite = null;
  }
}
