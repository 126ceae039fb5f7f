/*
 * Wires each view field of the cart row holder to the view with the matching id inside the row,
 * and later clears those fields. The constructor runs once per holder with the inflated row as
 * source. unbind may run only once: it drops its target reference, so a second call throws.
 */
package com.belvitro.shopping.addcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class AddCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private AddCartAdapter.ViewHolder target;

  @UiThread
  public AddCartAdapter$ViewHolder_ViewBinding(AddCartAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row by id and casts the view to the given class. The quoted string
    // names the field in the error raised if the view is missing or has another type.
    target.recy_add_cart_image_cover = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_image_cover, "field 'recy_add_cart_image_cover'", ImageView.class);
    target.recy_add_cart_check = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_check, "field 'recy_add_cart_check'", CheckBox.class);
    target.recy_add_cart_text_title = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_text_title, "field 'recy_add_cart_text_title'", TextView.class);
    target.recy_add_cart_text_price = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_text_price, "field 'recy_add_cart_text_price'", TextView.class);
    target.recy_add_cart_text_old_price = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_text_old_price, "field 'recy_add_cart_text_old_price'", TextView.class);
    target.recy_add_cart_image_vip = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_image_vip, "field 'recy_add_cart_image_vip'", ImageView.class);
    target.recy_add_cart_button_delete = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_button_delete, "field 'recy_add_cart_button_delete'", Button.class);
    target.recy_add_cart_text_lessons = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_text_lessons, "field 'recy_add_cart_text_lessons'", TextView.class);
    // The counter is this package's own view class, so the row layout must contain one under this
    // id.
    target.recy_add_cart_custom_num = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_custom_num, "field 'recy_add_cart_custom_num'", CustomCounterView.class);
    target.recy_add_cart_con = Utils.findRequiredViewAsType(source, R.id.recy_add_cart_con, "field 'recy_add_cart_con'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCartAdapter.ViewHolder target = this.target;
    // Null here means unbind already ran. Clearing the reference before the fields makes any later
    // call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder outlive its row without keeping those views reachable.
    target.recy_add_cart_image_cover = null;
    target.recy_add_cart_check = null;
    target.recy_add_cart_text_title = null;
    target.recy_add_cart_text_price = null;
    target.recy_add_cart_text_old_price = null;
    target.recy_add_cart_image_vip = null;
    target.recy_add_cart_button_delete = null;
    target.recy_add_cart_text_lessons = null;
    target.recy_add_cart_custom_num = null;
    target.recy_add_cart_con = null;
  }
}
