/*
 * Connects the six view fields of NotificationAdapter.NotificationViewHolder, including the card,
 * image, texts and loading indicator, to children of a row view. The constructor finds each id in
 * source and casts it to the field's type, failing if a view is absent or of another type. unbind
 * nulls every field once and refuses a second call.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import ir.allanex.mygerash.R;

public class NotificationAdapter$NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.NotificationViewHolder target;

  @UiThread
  public NotificationAdapter$NotificationViewHolder_ViewBinding(NotificationAdapter.NotificationViewHolder target,
      View source) {
    this.target = target;

    // Each description string names its field so a failed lookup can be reported by field.
    target.cvNotification = Utils.findRequiredViewAsType(source, R.id.cvNotification, "field 'cvNotification'", CardView.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.imgPic, "field 'imgPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.pbImageLoading = Utils.findRequiredViewAsType(source, R.id.pbImageLoading, "field 'pbImageLoading'", AVLoadingIndicatorView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationAdapter.NotificationViewHolder target = this.target;
    // After the first unbind target is null, so a repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared.
    this.target = null;

    target.cvNotification = null;
    target.imgPic = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.pbImageLoading = null;
    target.tvDate = null;
  }
}
