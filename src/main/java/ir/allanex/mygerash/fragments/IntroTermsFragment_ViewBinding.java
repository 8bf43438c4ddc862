/*
 * Looks up the intro terms fragment's scroll view, accept check box and text view in the given
 * view and stores them in its fields; unbind nulls them again. Each view is required and must be
 * of the stated type, or construction throws. Only the first unbind is allowed.
 */
package ir.allanex.mygerash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class IntroTermsFragment_ViewBinding implements Unbinder {
  private IntroTermsFragment target;

  @UiThread
  public IntroTermsFragment_ViewBinding(IntroTermsFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.cbAccept = Utils.findRequiredViewAsType(source, R.id.cbAccept, "field 'cbAccept'", CheckBox.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroTermsFragment target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the fragment is no longer reachable from this binding.
    this.target = null;

    target.scrollView = null;
    target.cbAccept = null;
    target.tv = null;
  }
}
