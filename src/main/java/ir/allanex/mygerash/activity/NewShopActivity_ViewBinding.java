/*
 * Connects the new-shop form activity to its layout by looking up twenty-three views by id and
 * storing each, after a type check, directly in the activity's fields. The bound views cover text
 * inputs, checkboxes, selection buttons, image previews, a progress bar and a status image, all
 * read by the activity from these fields. unbind nulls every one of them and the stored target,
 * and may be called only once.
 */
package ir.allanex.mygerash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.allanex.mygerash.R;

public class NewShopActivity_ViewBinding implements Unbinder {
  /**
   * Kept only while bound; unbind reads it to find the fields to clear and then sets it to null.
   */
  private NewShopActivity target;

  @UiThread
  public NewShopActivity_ViewBinding(NewShopActivity target) {
    // The decor view covers the whole window, so the layout must already be inflated into the
    // activity before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShopActivity_ViewBinding(NewShopActivity target, View source) {
    // The target is stored before any lookup, so a failed lookup leaves this object holding the
    // activity with only some fields assigned.
    this.target = target;

    // Every lookup throws when the id is not in source or the view's class does not match; the
    // quoted text is used in that message to name the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.etShopTitle = Utils.findRequiredViewAsType(source, R.id.etShopTitle, "field 'etShopTitle'", EditText.class);
    target.etShopDescription = Utils.findRequiredViewAsType(source, R.id.etShopDescription, "field 'etShopDescription'", EditText.class);
    target.etShopname = Utils.findRequiredViewAsType(source, R.id.etShopname, "field 'etShopname'", EditText.class);
    target.pbCheckingUsername = Utils.findRequiredViewAsType(source, R.id.pbCheckingUsername, "field 'pbCheckingUsername'", ProgressBar.class);
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.etShopPhone = Utils.findRequiredViewAsType(source, R.id.etShopPhone, "field 'etShopPhone'", EditText.class);
    target.etShopAddress = Utils.findRequiredViewAsType(source, R.id.etShopAddress, "field 'etShopAddress'", EditText.class);
    target.etShopWebsite = Utils.findRequiredViewAsType(source, R.id.etShopWebsite, "field 'etShopWebsite'", EditText.class);
    target.etShopTelegram = Utils.findRequiredViewAsType(source, R.id.etShopTelegram, "field 'etShopTelegram'", EditText.class);
    target.cbAccept = Utils.findRequiredViewAsType(source, R.id.cbAccept, "field 'cbAccept'", CheckBox.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", AppCompatButton.class);
    // btnSelectCategory is bound as a LinearLayout, not a Button, so the activity field must have
    // a type that accepts a LinearLayout.
    target.btnSelectCategory = Utils.findRequiredViewAsType(source, R.id.btnSelectCategory, "field 'btnSelectCategory'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.btnSelectColor = Utils.findRequiredViewAsType(source, R.id.btnSelectColor, "field 'btnSelectColor'", AppCompatButton.class);
    target.btnSelectIcon = Utils.findRequiredViewAsType(source, R.id.btnSelectIcon, "field 'btnSelectIcon'", AppCompatButton.class);
    target.btnSelectImage = Utils.findRequiredViewAsType(source, R.id.btnSelectImage, "field 'btnSelectImage'", AppCompatButton.class);
    target.imgShopImage = Utils.findRequiredViewAsType(source, R.id.imgShopImage, "field 'imgShopImage'", ImageView.class);
    target.imgShopBackground = Utils.findRequiredViewAsType(source, R.id.imgShopBackground, "field 'imgShopBackground'", ImageView.class);
    // This preview is a CircleImageView from the circleimageview library, so the layout must
    // declare that class for the type check to pass.
    target.imgShopIcon = Utils.findRequiredViewAsType(source, R.id.imgShopIcon, "field 'imgShopIcon'", CircleImageView.class);
    target.cbCrop = Utils.findRequiredViewAsType(source, R.id.cbCrop, "field 'cbCrop'", CheckBox.class);
    target.etShopInstagram = Utils.findRequiredViewAsType(source, R.id.etShopInstagram, "field 'etShopInstagram'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a double release from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding object itself no longer refers to the activity.
    this.target = null;

    // Each field that was set in the constructor is reset here, so adding a view binding means
    // adding its matching null assignment.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.etShopTitle = null;
    target.etShopDescription = null;
    target.etShopname = null;
    target.pbCheckingUsername = null;
    target.imgStatus = null;
    target.etShopPhone = null;
    target.etShopAddress = null;
    target.etShopWebsite = null;
    target.etShopTelegram = null;
    target.cbAccept = null;
    target.btnSend = null;
    target.btnSelectCategory = null;
    target.tvCategory = null;
    target.btnSelectColor = null;
    target.btnSelectIcon = null;
    target.btnSelectImage = null;
    target.imgShopImage = null;
    target.imgShopBackground = null;
    target.imgShopIcon = null;
    target.cbCrop = null;
    target.etShopInstagram = null;
  }
}
