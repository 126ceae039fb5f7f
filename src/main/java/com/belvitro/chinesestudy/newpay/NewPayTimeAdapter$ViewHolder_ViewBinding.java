/*
 * Assigns NewPayTimeAdapter.ViewHolder's nine view fields from a row view and clears them again.
 * The constructor resolves each id under source and casts it to the field's type, failing if one
 * is missing. unbind nulls the fields and may run only once. No listeners are installed here, so
 * unbinding only drops references.
 */
package com.belvitro.chinesestudy.newpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class NewPayTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; reading it first and then clearing it makes a repeated unbind throw
   * IllegalStateException.
   */
  private NewPayTimeAdapter.ViewHolder target;

  @UiThread
  public NewPayTimeAdapter$ViewHolder_ViewBinding(NewPayTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or the view has
    // another type; the quoted field name appears only in that message. The row layout must
    // therefore contain all nine ids.
    target.recy_new_pay_text_time = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_text_time, "field 'recy_new_pay_text_time'", TextView.class);
    target.recy_new_pay_text_price = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_text_price, "field 'recy_new_pay_text_price'", TextView.class);
    target.recy_new_pay_vip_text_discount = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_vip_text_discount, "field 'recy_new_pay_vip_text_discount'", TextView.class);
    target.recy_new_pay_text_con = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_text_con, "field 'recy_new_pay_text_con'", ConstraintLayout.class);
    target.recy_new_pay_image_discounts = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_image_discounts, "field 'recy_new_pay_image_discounts'", ImageView.class);
    target.recy_new_pay_vip_text_old_price = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_vip_text_old_price, "field 'recy_new_pay_vip_text_old_price'", TextView.class);
    target.recy_new_pay_vip_text_price = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_vip_text_price, "field 'recy_new_pay_vip_text_price'", TextView.class);
    target.recy_new_pay_con = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_con, "field 'recy_new_pay_con'", ConstraintLayout.class);
    target.recy_new_pay_image_bg = Utils.findRequiredViewAsType(source, R.id.recy_new_pay_image_bg, "field 'recy_new_pay_image_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPayTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the holder's view fields are null, so getData must not run on a holder whose
    // binding was cleared.
    target.recy_new_pay_text_time = null;
    target.recy_new_pay_text_price = null;
    target.recy_new_pay_vip_text_discount = null;
    target.recy_new_pay_text_con = null;
    target.recy_new_pay_image_discounts = null;
    target.recy_new_pay_vip_text_old_price = null;
    target.recy_new_pay_vip_text_price = null;
    target.recy_new_pay_con = null;
    target.recy_new_pay_image_bg = null;
  }
}
