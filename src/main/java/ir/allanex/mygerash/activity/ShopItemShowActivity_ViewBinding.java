/*
 * Binds the nine views of the item detail screen into a ShopItemShowActivity and clears them on
 * unbind. The single-argument form searches the activity's decor view, and the other searches any
 * given root.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;

public class ShopItemShowActivity_ViewBinding implements Unbinder {
  private ShopItemShowActivity target;

  @UiThread
  public ShopItemShowActivity_ViewBinding(ShopItemShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopItemShowActivity_ViewBinding(ShopItemShowActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btnContact, "field 'btnContact'", Button.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btnComment, "field 'btnComment'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first turns a second unbind into an IllegalStateException. The fields are
    // then nulled so the activity stops referencing its views.
    ShopItemShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.rvImages = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvViews = null;
    target.tvDescription = null;
    target.btnContact = null;
    target.btnComment = null;
  }
}
