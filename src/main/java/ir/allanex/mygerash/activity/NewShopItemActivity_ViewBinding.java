/*
 * Binds the new shop-item form activity to its layout. The constructor looks up twenty-four views
 * by id, checks each one's class and writes it directly into an activity field. These views
 * include five picture slots, each a SquareRelativeLayout paired with an ImageView, plus text
 * inputs, checkboxes, three radio buttons with a radio group, and the send button. unbind nulls
 * every field and may run only once.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.allanex.mygerash.R;
import ir.allanex.mygerash.utility.SquareRelativeLayout;

public class NewShopItemActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a repeated call is detected.
   */
  private NewShopItemActivity target;

  @UiThread
  public NewShopItemActivity_ViewBinding(NewShopItemActivity target) {
    // Takes the window's decor view as the root for all lookups, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShopItemActivity_ViewBinding(NewShopItemActivity target, View source) {
    // Assigned before the lookups, so if one throws this object still holds the activity with only
    // the earlier fields filled.
    this.target = target;

    // Each lookup throws if the id is missing or the view is another class, naming the field from
    // the quoted text in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    // The picture slots are looked up out of numeric order; this is harmless because every lookup
    // stands alone.
    target.btnPic3 = Utils.findRequiredViewAsType(source, R.id.btnPic3, "field 'btnPic3'", SquareRelativeLayout.class);
    target.btnPic2 = Utils.findRequiredViewAsType(source, R.id.btnPic2, "field 'btnPic2'", SquareRelativeLayout.class);
    target.btnPic5 = Utils.findRequiredViewAsType(source, R.id.btnPic5, "field 'btnPic5'", SquareRelativeLayout.class);
    target.btnPic4 = Utils.findRequiredViewAsType(source, R.id.btnPic4, "field 'btnPic4'", SquareRelativeLayout.class);
    target.btnPic1 = Utils.findRequiredViewAsType(source, R.id.btnPic1, "field 'btnPic1'", SquareRelativeLayout.class);
    target.etItemTitle = Utils.findRequiredViewAsType(source, R.id.etItemTitle, "field 'etItemTitle'", EditText.class);
    target.etItemDescription = Utils.findRequiredViewAsType(source, R.id.etItemDescription, "field 'etItemDescription'", EditText.class);
    target.etItemPrice = Utils.findRequiredViewAsType(source, R.id.etItemPrice, "field 'etItemPrice'", EditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.btnSelectCategory = Utils.findRequiredViewAsType(source, R.id.btnSelectCategory, "field 'btnSelectCategory'", LinearLayout.class);
    target.cbAccept = Utils.findRequiredViewAsType(source, R.id.cbAccept, "field 'cbAccept'", CheckBox.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", AppCompatButton.class);
    target.cbCrop = Utils.findRequiredViewAsType(source, R.id.cbCrop, "field 'cbCrop'", CheckBox.class);
    target.imgPic3 = Utils.findRequiredViewAsType(source, R.id.imgPic3, "field 'imgPic3'", ImageView.class);
    target.imgPic2 = Utils.findRequiredViewAsType(source, R.id.imgPic2, "field 'imgPic2'", ImageView.class);
    target.imgPic5 = Utils.findRequiredViewAsType(source, R.id.imgPic5, "field 'imgPic5'", ImageView.class);
    target.imgPic4 = Utils.findRequiredViewAsType(source, R.id.imgPic4, "field 'imgPic4'", ImageView.class);
    target.imgPic1 = Utils.findRequiredViewAsType(source, R.id.imgPic1, "field 'imgPic1'", ImageView.class);
    target.rbMoaveze = Utils.findRequiredViewAsType(source, R.id.rbMoaveze, "field 'rbMoaveze'", RadioButton.class);
    target.rbTavafoqi = Utils.findRequiredViewAsType(source, R.id.rbTavafoqi, "field 'rbTavafoqi'", RadioButton.class);
    target.rbMablagh = Utils.findRequiredViewAsType(source, R.id.rbMablagh, "field 'rbMablagh'", RadioButton.class);
    // rgPrice is bound as its own field next to the three radio buttons; binding the group does
    // not assign the buttons, and binding the buttons does not assign the group.
    target.rgPrice = Utils.findRequiredViewAsType(source, R.id.rgPrice, "field 'rgPrice'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShopItemActivity target = this.target;
    // Throwing on a null target makes a double unbind fail loudly rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here; a new binding needs a matching line
    // in this list.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.btnPic3 = null;
    target.btnPic2 = null;
    target.btnPic5 = null;
    target.btnPic4 = null;
    target.btnPic1 = null;
    target.etItemTitle = null;
    target.etItemDescription = null;
    target.etItemPrice = null;
    target.tvCategory = null;
    target.btnSelectCategory = null;
    target.cbAccept = null;
    target.btnSend = null;
    target.cbCrop = null;
    target.imgPic3 = null;
    target.imgPic2 = null;
    target.imgPic5 = null;
    target.imgPic4 = null;
    target.imgPic1 = null;
    target.rbMoaveze = null;
    target.rbTavafoqi = null;
    target.rbMablagh = null;
    target.rgPrice = null;
  }
}
