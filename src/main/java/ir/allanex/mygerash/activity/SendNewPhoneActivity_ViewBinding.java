/*
 * Binds the phone form's views into a SendNewPhoneActivity and releases them. The decor-view
 * constructor is for the activity itself, and the other accepts any root that contains the layout.
 * unbind may run only once; a second call throws.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class SendNewPhoneActivity_ViewBinding implements Unbinder {
  private SendNewPhoneActivity target;

  @UiThread
  public SendNewPhoneActivity_ViewBinding(SendNewPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendNewPhoneActivity_ViewBinding(SendNewPhoneActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etLastname = Utils.findRequiredViewAsType(source, R.id.etLastname, "field 'etLastname'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", Spinner.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so the fields below are nulled once and any later unbind fails
    // fast.
    SendNewPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.etName = null;
    target.etLastname = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etDescription = null;
    target.spCategory = null;
    target.btnSend = null;
  }
}
