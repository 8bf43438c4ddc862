/*
 * Fills a PhoneCategoryAdapter.ViewHolder with the title, icon, divider-line layout and main
 * layout of one category row, found by id in source, and clears them again in unbind. Each lookup
 * throws if the view is absent or has another type. unbind throws on a second call because target
 * is already null by then.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class PhoneCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs; null means the bindings have been cleared.
   */
  private PhoneCategoryAdapter.ViewHolder target;

  @UiThread
  public PhoneCategoryAdapter$ViewHolder_ViewBinding(PhoneCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layoutLine, "field 'layoutLine'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'layoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgIcon = null;
    target.layoutLine = null;
    target.layoutMain = null;
  }
}
