/*
 * Binds the activity's views by id into its fields and wires four views' clicks to onclick. It
 * keeps those four views so unbind can detach their listeners. Lookups go through the
 * required-view helpers, which fail when an id is absent or has another type. unbind may run once;
 * it nulls every bound field and listener.
 */
package com.belvitro.shopping.addressdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.TextEditTextView;
import com.belvitro.shopping.R;

public class AddressDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null in unbind and then serves as the already-unbound
   * flag.
   */
  private AddressDetailsActivity target;

  /**
   * This and the next three fields hold the click views only so unbind can detach their listeners.
   */
  private View view2131492948;

  private View view2131492949;

  private View view2131493244;

  private View view2131492945;

  @UiThread
  public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
    // The window's decor view is the search root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailsActivity_ViewBinding(final AddressDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.address_details_text_user_name = Utils.findRequiredViewAsType(source, R.id.address_details_text_user_name, "field 'address_details_text_user_name'", TextEditTextView.class);
    target.address_details_text_user_phone = Utils.findRequiredViewAsType(source, R.id.address_details_text_user_phone, "field 'address_details_text_user_phone'", TextEditTextView.class);
    // The select-area text is both a field and a click source, so it is found first and then cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.address_details_text_select_area, "field 'address_details_text_select_area' and method 'onclick'");
    target.address_details_text_select_area = Utils.castView(view, R.id.address_details_text_select_area, "field 'address_details_text_select_area'", TextView.class);
    view2131492949 = view;
    // DebouncingOnClickListener filters clicks that repeat in quick succession before forwarding
    // to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.address_details_text_address = Utils.findRequiredViewAsType(source, R.id.address_details_text_address, "field 'address_details_text_address'", TextEditTextView.class);
    view = Utils.findRequiredView(source, R.id.address_details_text_save, "field 'address_details_text_save' and method 'onclick'");
    target.address_details_text_save = Utils.castView(view, R.id.address_details_text_save, "field 'address_details_text_save'", TextView.class);
    view2131492948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.address_details_check = Utils.findRequiredViewAsType(source, R.id.address_details_check, "field 'address_details_check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    view2131493244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The area row is bound for clicks only and has no matching field.
    view = Utils.findRequiredView(source, R.id.address_details_lin_select_area, "method 'onclick'");
    view2131492945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailsActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_details_text_user_name = null;
    target.address_details_text_user_phone = null;
    target.address_details_text_select_area = null;
    target.address_details_text_address = null;
    target.address_details_text_save = null;
    target.toolBar = null;
    target.address_details_check = null;
    target.ib_back = null;

    // Clearing the listeners releases the anonymous listeners that hold a reference to target.
    view2131492949.setOnClickListener(null);
    view2131492949 = null;
    view2131492948.setOnClickListener(null);
    view2131492948 = null;
    view2131493244.setOnClickListener(null);
    view2131493244 = null;
    view2131492945.setOnClickListener(null);
    view2131492945 = null;
  }
}
