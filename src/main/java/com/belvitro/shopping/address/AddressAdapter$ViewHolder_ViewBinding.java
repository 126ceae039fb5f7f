/*
 * Finds the eight row views of a recy_address item inside the given item view and stores them on
 * an AddressAdapter.ViewHolder. unbind clears them again. No click listeners are attached here;
 * AddressAdapter.ViewHolder.getData sets them each time a row is bound.
 */
package com.belvitro.shopping.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.belvitro.shopping.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  @UiThread
  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    // target is kept only so that unbind can clear the same holder's fields later.
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or has a different type. A row
    // layout that lacks one of these ids therefore fails when the holder is created, not later in
    // getData.
    target.recy_address_swipe = Utils.findRequiredViewAsType(source, R.id.recy_address_swipe, "field 'recy_address_swipe'", SwipeMenuLayout.class);
    target.recy_address_text_address = Utils.findRequiredViewAsType(source, R.id.recy_address_text_address, "field 'recy_address_text_address'", TextView.class);
    target.recy_address_text_name = Utils.findRequiredViewAsType(source, R.id.recy_address_text_name, "field 'recy_address_text_name'", TextView.class);
    target.recy_address_text_phone = Utils.findRequiredViewAsType(source, R.id.recy_address_text_phone, "field 'recy_address_text_phone'", TextView.class);
    target.recy_address_button_delete = Utils.findRequiredViewAsType(source, R.id.recy_address_button_delete, "field 'recy_address_button_delete'", Button.class);
    target.recy_address_con = Utils.findRequiredViewAsType(source, R.id.recy_address_con, "field 'recy_address_con'", ConstraintLayout.class);
    target.recy_address_image_tacitly = Utils.findRequiredViewAsType(source, R.id.recy_address_image_tacitly, "field 'recy_address_image_tacitly'", ImageView.class);
    target.recy_address_layout_amend = Utils.findRequiredViewAsType(source, R.id.recy_address_layout_amend, "field 'recy_address_layout_amend'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // The first call sets target to null before clearing the fields, so calling unbind a second
    // time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's fields are null, so getData must not be called on an unbound holder.
    target.recy_address_swipe = null;
    target.recy_address_text_address = null;
    target.recy_address_text_name = null;
    target.recy_address_text_phone = null;
    target.recy_address_button_delete = null;
    target.recy_address_con = null;
    target.recy_address_image_tacitly = null;
    target.recy_address_layout_amend = null;
  }
}
