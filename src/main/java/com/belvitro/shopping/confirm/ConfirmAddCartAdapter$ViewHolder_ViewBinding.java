/*
 * Wires a ConfirmAddCartAdapter.ViewHolder to the six views of its row and later releases them.
 * The constructor finds each view by id inside the given source view and stores it in the matching
 * holder field. unbind nulls those fields and the stored target, and it may run only once for each
 * binding.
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

public class ConfirmAddCartAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and nulled by unbind, which uses that null
   * to detect a repeated call.
   */
  private ConfirmAddCartAdapter.ViewHolder target;

  @UiThread
  public ConfirmAddCartAdapter$ViewHolder_ViewBinding(ConfirmAddCartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated type. If it does not, the call fails with an
    // exception whose message contains the quoted field description.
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
    ConfirmAddCartAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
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
