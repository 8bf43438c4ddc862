/*
 * Binds five views of the shop category layout to the fragment's fields in the constructor and
 * nulls them in unbind. unbind works once: it clears target first, so a repeated call throws
 * IllegalStateException.
 */
package ir.allanex.mygerash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class ShopCategoryFragment_ViewBinding implements Unbinder {
  private ShopCategoryFragment target;

  @UiThread
  public ShopCategoryFragment_ViewBinding(ShopCategoryFragment target, View source) {
    this.target = target;

    // Required lookups fail, naming the quoted field, if an id is missing or its view does not
    // match the requested class, such as SwipeRefreshLayout for swipeLayout.
    target.rvCategories = Utils.findRequiredViewAsType(source, R.id.rvCategories, "field 'rvCategories'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.cvCategories = Utils.findRequiredViewAsType(source, R.id.cvCategories, "field 'cvCategories'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, any ShopCategoryFragment callback still running finds null view
    // fields.
    target.rvCategories = null;
    target.swipeLayout = null;
    target.loadingProgressBar = null;
    target.loadingLayout = null;
    target.cvCategories = null;
  }
}
