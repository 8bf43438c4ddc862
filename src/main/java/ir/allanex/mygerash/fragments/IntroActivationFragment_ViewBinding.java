/*
 * Binds thirteen views of the activation fragment's layout to that fragment's fields, and later
 * clears them. The constructor looks up each view by id inside the source view and stores it in
 * the matching field of the target. unbind may run only once: it nulls every field it set, and a
 * second call throws.
 */
package ir.allanex.mygerash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.R;

public class IntroActivationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it becomes null on unbind and so also marks the
   * bindings as cleared.
   */
  private IntroActivationFragment target;

  @UiThread
  public IntroActivationFragment_ViewBinding(IntroActivationFragment target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from the layout, or the view found is of
    // another class, the lookup fails and the quoted field name appears in the error.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.btnRequest = Utils.findRequiredViewAsType(source, R.id.btnRequest, "field 'btnRequest'", Button.class);
    target.enterNumberLayout = Utils.findRequiredViewAsType(source, R.id.enterNumberLayout, "field 'enterNumberLayout'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btnCheckCode, "field 'btnCheckCode'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.enterCodeLayout = Utils.findRequiredViewAsType(source, R.id.enterCodeLayout, "field 'enterCodeLayout'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    // The avatar field is typed CircleImageView, so the layout's imgAvatar view must be of that
    // class, not a plain ImageView.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", CircleImageView.class);
    target.etFullname = Utils.findRequiredViewAsType(source, R.id.etFullname, "field 'etFullname'", EditText.class);
    target.btnSetFullname = Utils.findRequiredViewAsType(source, R.id.btnSetFullname, "field 'btnSetFullname'", Button.class);
    target.enterFullnameLayout = Utils.findRequiredViewAsType(source, R.id.enterFullnameLayout, "field 'enterFullnameLayout'", LinearLayout.class);
    target.btnIHaveCode = Utils.findRequiredViewAsType(source, R.id.btnIHaveCode, "field 'btnIHaveCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivationFragment target = this.target;
    // A repeated unbind finds target already null and throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means any later unbind call stops at the guard
    // above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy it was bound to.
    target.etNumber = null;
    target.btnRequest = null;
    target.enterNumberLayout = null;
    target.etCode = null;
    target.btnCheckCode = null;
    target.btnBack = null;
    target.enterCodeLayout = null;
    target.tvNumber = null;
    target.imgAvatar = null;
    target.etFullname = null;
    target.btnSetFullname = null;
    target.enterFullnameLayout = null;
    target.btnIHaveCode = null;
  }
}
