/*
 * Connects the six view fields of FeedAdapter.MyViewHolder to children of a row view, and later
 * releases them. The constructor looks up each id in source and casts it to the field's type; it
 * fails if a view is missing or has another type. unbind nulls the same fields and works only
 * once, because it drops its target reference.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.allanex.mygerash.R;

public class FeedAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.MyViewHolder target;

  @UiThread
  public FeedAdapter$MyViewHolder_ViewBinding(FeedAdapter.MyViewHolder target, View source) {
    this.target = target;

    // The string names the field so that a missing or wrongly typed view can be reported by field
    // name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.imgImage, "field 'imgImage'", ImageView.class);
    target.pbImageLoading = Utils.findRequiredViewAsType(source, R.id.pbImageLoading, "field 'pbImageLoading'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedAdapter.MyViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the holder is no longer kept by this object.
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvSource = null;
    target.tvContent = null;
    target.imgImage = null;
    target.pbImageLoading = null;
  }
}
