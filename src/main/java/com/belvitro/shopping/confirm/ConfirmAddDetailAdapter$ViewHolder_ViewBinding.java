/*
 * Wires a ConfirmAddDetailAdapter.ViewHolder to the six views of the shared cart row layout and
 * later releases them. The constructor looks up each view by id within the source view and assigns
 * it to the holder. unbind clears those fields and the stored target, and calling it twice is an
 * error.
 */
package com.belvitro.shopping.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class ConfirmAddDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated. The constructor sets it and unbind nulls it, and that null is how a
   * repeated unbind is detected.
   */
  private ConfirmAddDetailAdapter.ViewHolder target;

  @UiThread
  public ConfirmAddDetailAdapter$ViewHolder_ViewBinding(ConfirmAddDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup must find a view of the given class. Otherwise it throws, and the
    // message carries the quoted field description.
    target.recy_confirm_add_cart_image_cover = Utils.findRequiredViewAsType(source, R.id.recy_confirm_add_cart_image_cover, "field 'recy_confirm_add_cart_image_cover'", ImageView.class);
    target.recy_confirm_add_cart_text_title = Utils.findRequiredViewAsType(source, R.id.recy_confirm_add_cart_text_title, "field 'recy_confirm_add_cart_text_title'", TextView.class);
    target.recy_confirm_add_cart_text_price = Utils.findRequiredViewAsType(source, R.id.recy_confirm_add_cart_text_price, "field 'recy_confirm_add_cart_text_price'", TextView.class);
    target.recy_confirm_add_cart_text_old_price = Utils.findRequiredViewAsType(source, R.id.recy_confirm_add_cart_text_old_price, "field 'recy_confirm_add_cart_text_old_price'", TextView.class);
    target.recy_confirm_add_cart_image_vip = Utils.findRequiredViewAsType(source, R.id.recy_confirm_add_cart_image_vip, "field 'recy_confirm_add_cart_image_vip'", ImageView.class);
    target.recy_confirm_add_cart_text_num = Utils.findRequiredViewAsType(source, R.id.recy_confirm_add_cart_text_num, "field 'recy_confirm_add_cart_text_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_confirm_add_cart_image_cover = null;
    target.recy_confirm_add_cart_text_title = null;
    target.recy_confirm_add_cart_text_price = null;
    target.recy_confirm_add_cart_text_old_price = null;
    target.recy_confirm_add_cart_image_vip = null;
    target.recy_confirm_add_cart_text_num = null;
  }
}
