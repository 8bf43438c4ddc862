/*
 * Connects a ShopMainFragment's view fields to the views in an inflated layout and disconnects
 * them again. The constructor looks up each of the sixteen ids in the given root view and assigns
 * the result to the matching fragment field. unbind sets those same fields back to null and may be
 * called only once per binding.
 */
package ir.allanex.mygerash.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.SliderLayout;

import ir.allanex.mygerash.R;

public class ShopMainFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks that the bindings have already been cleared.
   */
  private ShopMainFragment target;

  @UiThread
  public ShopMainFragment_ViewBinding(ShopMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in the error message.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.rvTopShops = Utils.findRequiredViewAsType(source, R.id.rvTopShops, "field 'rvTopShops'", RecyclerView.class);
    target.rvTopItems = Utils.findRequiredViewAsType(source, R.id.rvTopItems, "field 'rvTopItems'", RecyclerView.class);
    target.rvLastShops = Utils.findRequiredViewAsType(source, R.id.rvLastShops, "field 'rvLastShops'", RecyclerView.class);
    target.rvLastItems = Utils.findRequiredViewAsType(source, R.id.rvLastItems, "field 'rvLastItems'", RecyclerView.class);
    target.cvTopShops = Utils.findRequiredViewAsType(source, R.id.cvTopShops, "field 'cvTopShops'", CardView.class);
    target.cvTopItems = Utils.findRequiredViewAsType(source, R.id.cvTopItems, "field 'cvTopItems'", CardView.class);
    target.cvLastShops = Utils.findRequiredViewAsType(source, R.id.cvLastShops, "field 'cvLastShops'", CardView.class);
    target.cvLastItems = Utils.findRequiredViewAsType(source, R.id.cvLastItems, "field 'cvLastItems'", CardView.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ProgressBar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", RelativeLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.btnTopShopsMore = Utils.findRequiredViewAsType(source, R.id.btnTopShopsMore, "field 'btnTopShopsMore'", LinearLayout.class);
    target.btnTopItemsMore = Utils.findRequiredViewAsType(source, R.id.btnTopItemsMore, "field 'btnTopItemsMore'", LinearLayout.class);
    target.btnLastShopsMore = Utils.findRequiredViewAsType(source, R.id.btnLastShopsMore, "field 'btnLastShopsMore'", LinearLayout.class);
    target.btnLastItemsMore = Utils.findRequiredViewAsType(source, R.id.btnLastItemsMore, "field 'btnLastItemsMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainFragment target = this.target;
    // A second unbind call throws instead of silently nulling fields of a fragment that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // fragment.
    this.target = null;

    target.slider = null;
    target.rvTopShops = null;
    target.rvTopItems = null;
    target.rvLastShops = null;
    target.rvLastItems = null;
    target.cvTopShops = null;
    target.cvTopItems = null;
    target.cvLastShops = null;
    target.cvLastItems = null;
    target.loadingProgressBar = null;
    target.loadingLayout = null;
    target.swipeLayout = null;
    target.btnTopShopsMore = null;
    target.btnTopItemsMore = null;
    target.btnLastShopsMore = null;
    target.btnLastItemsMore = null;
  }
}
