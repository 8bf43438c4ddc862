/*
 * Generated ButterKnife binder that connects ItemContactDialog's @BindView fields to views. The
 * constructor looks up all 21 ids in a source view and assigns them straight into the dialog's
 * package-visible fields, and unbind() nulls the same fields again. ButterKnife.bind(dialog, view)
 * in the dialog's constructor creates it, with the dialog's custom view as the source. Each
 * instance can be unbound once, and a second unbind() throws.
 */
package ir.allanex.mygerash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class ItemContactDialog_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() knows which dialog to clear. It is null after unbinding.
   */
  private ItemContactDialog target;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the dialog's
   * window, not only in its custom view.
   */
  @UiThread
  public ItemContactDialog_ViewBinding(ItemContactDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemContactDialog_ViewBinding(ItemContactDialog target, View source) {
    this.target = target;

    // Each lookup checks that the id exists and that the view's type matches the field, with the
    // quoted field name used in the error message. The fields must not be private for these direct
    // assignments to compile.
    target.txtCall = Utils.findRequiredViewAsType(source, R.id.txtCall, "field 'txtCall'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.imgCall, "field 'imgCall'", ImageView.class);
    target.layoutCall = Utils.findRequiredViewAsType(source, R.id.layoutCall, "field 'layoutCall'", LinearLayout.class);
    target.txtSms = Utils.findRequiredViewAsType(source, R.id.txtSms, "field 'txtSms'", TextView.class);
    target.imgSms = Utils.findRequiredViewAsType(source, R.id.imgSms, "field 'imgSms'", ImageView.class);
    target.layoutSms = Utils.findRequiredViewAsType(source, R.id.layoutSms, "field 'layoutSms'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layoutEmail, "field 'layoutEmail'", LinearLayout.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.txtWebsite, "field 'txtWebsite'", TextView.class);
    target.imgWebsite = Utils.findRequiredViewAsType(source, R.id.imgWebsite, "field 'imgWebsite'", ImageView.class);
    target.layoutWebsite = Utils.findRequiredViewAsType(source, R.id.layoutWebsite, "field 'layoutWebsite'", LinearLayout.class);
    target.txtTelegram = Utils.findRequiredViewAsType(source, R.id.txtTelegram, "field 'txtTelegram'", TextView.class);
    target.imgTelegram = Utils.findRequiredViewAsType(source, R.id.imgTelegram, "field 'imgTelegram'", ImageView.class);
    target.layoutTelegram = Utils.findRequiredViewAsType(source, R.id.layoutTelegram, "field 'layoutTelegram'", LinearLayout.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.imgAddress, "field 'imgAddress'", ImageView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layoutAddress, "field 'layoutAddress'", LinearLayout.class);
    target.txtInstagram = Utils.findRequiredViewAsType(source, R.id.txtInstagram, "field 'txtInstagram'", TextView.class);
    target.imgInstagram = Utils.findRequiredViewAsType(source, R.id.imgInstagram, "field 'imgInstagram'", ImageView.class);
    target.layoutInstagram = Utils.findRequiredViewAsType(source, R.id.layoutInstagram, "field 'layoutInstagram'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemContactDialog target = this.target;
    // Clearing target first makes a second unbind() fail with an exception instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the dialog object no longer holds its views after
    // unbinding.
    target.txtCall = null;
    target.imgCall = null;
    target.layoutCall = null;
    target.txtSms = null;
    target.imgSms = null;
    target.layoutSms = null;
    target.txtEmail = null;
    target.imgEmail = null;
    target.layoutEmail = null;
    target.txtWebsite = null;
    target.imgWebsite = null;
    target.layoutWebsite = null;
    target.txtTelegram = null;
    target.imgTelegram = null;
    target.layoutTelegram = null;
    target.txtAddress = null;
    target.imgAddress = null;
    target.layoutAddress = null;
    target.txtInstagram = null;
    target.imgInstagram = null;
    target.layoutInstagram = null;
  }
}
