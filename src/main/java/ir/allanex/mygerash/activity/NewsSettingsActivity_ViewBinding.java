/*
 * Binds the news settings activity to its layout by finding four views by id and assigning them to
 * activity fields. unbind nulls them again and may run only once.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class NewsSettingsActivity_ViewBinding implements Unbinder {
  private NewsSettingsActivity target;

  @UiThread
  public NewsSettingsActivity_ViewBinding(NewsSettingsActivity target) {
    // The decor view is the search root, so this must follow setting the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsSettingsActivity_ViewBinding(NewsSettingsActivity target, View source) {
    this.target = target;

    // Throws if any id is missing or bound to a view of another class, naming the field from the
    // quoted text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // btnService is bound as a LinearLayout, so the field's declared type must accept that class.
    target.btnService = Utils.findRequiredViewAsType(source, R.id.btnService, "field 'btnService'", LinearLayout.class);
    target.cbService = Utils.findRequiredViewAsType(source, R.id.cbService, "field 'cbService'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSettingsActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.btnService = null;
    target.cbService = null;
  }
}
