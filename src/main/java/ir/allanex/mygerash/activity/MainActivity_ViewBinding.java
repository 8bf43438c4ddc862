/*
 * Assigns MainActivity's eight annotated fields, the toolbar and seven buttons, from the inflated
 * layout, and nulls them on unbind. The single-argument constructor looks them up under the
 * window's decor view.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root for the lookups, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing or is not of the stated type, so the activity
    // never sees a null or wrongly typed field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btnShop, "field 'btnShop'", Button.class);
    target.btnMyShops = Utils.findRequiredViewAsType(source, R.id.btnMyShops, "field 'btnMyShops'", Button.class);
    target.btnNews = Utils.findRequiredViewAsType(source, R.id.btnNews, "field 'btnNews'", Button.class);
    target.btnNotifications = Utils.findRequiredViewAsType(source, R.id.btnNotifications, "field 'btnNotifications'", Button.class);
    target.btnPhones = Utils.findRequiredViewAsType(source, R.id.btnPhones, "field 'btnPhones'", Button.class);
    target.btnContactUs = Utils.findRequiredViewAsType(source, R.id.btnContactUs, "field 'btnContactUs'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind. this.target is nulled first, so a repeat call throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnShop = null;
    target.btnMyShops = null;
    target.btnNews = null;
    target.btnNotifications = null;
    target.btnPhones = null;
    target.btnContactUs = null;
    target.btnLogin = null;
  }
}
