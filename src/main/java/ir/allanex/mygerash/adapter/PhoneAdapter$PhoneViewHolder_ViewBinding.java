/*
 * Connects a PhoneAdapter.PhoneViewHolder to the views of one inflated row, and later disconnects
 * it. The constructor looks up eight views by id in source and stores each one in the holder's
 * field of the same name. It fails if any view is missing or has the wrong type. unbind sets those
 * fields and the stored target to null, so the holder no longer refers to the row's views. Each
 * binding can be unbound only once.
 */
package ir.allanex.mygerash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import ir.allanex.mygerash.R;

public class PhoneAdapter$PhoneViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which marks the binding as cleared.
   */
  private PhoneAdapter.PhoneViewHolder target;

  @UiThread
  public PhoneAdapter$PhoneViewHolder_ViewBinding(PhoneAdapter.PhoneViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not the
    // requested class. The quoted text names the field in that error message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", ImageButton.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", ImageButton.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAdapter.PhoneViewHolder target = this.target;
    // A second unbind call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtAddress = null;
    target.txtPhone = null;
    target.swipeLayout = null;
    target.btnCall = null;
    target.btnShare = null;
    target.btnEdit = null;
    target.imgIcon = null;
  }
}
