/*
 * Connects AddCartActivity's annotated fields to the views in its layout. The constructor finds
 * each required view by id in the source view, casts it and assigns it to the matching field. The
 * pay and back views also get debounced click listeners that forward to onclick, and they are kept
 * in fields so unbind can detach them. unbind clears every field and listener and may run only
 * once.
 */
package com.belvitro.shopping.addcart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class AddCartActivity_ViewBinding implements Unbinder {
  private AddCartActivity target;

  private View view2131492934;

  private View view2131493244;

  @UiThread
  public AddCartActivity_ViewBinding(AddCartActivity target) {
    // Defaults the lookup root to the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCartActivity_ViewBinding(final AddCartActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with a message naming the field if the id is missing or
    // the view is of the wrong type.
    target.add_cart_recy = Utils.findRequiredViewAsType(source, R.id.add_cart_recy, "field 'add_cart_recy'", RecyclerView.class);
    target.add_cart_check = Utils.findRequiredViewAsType(source, R.id.add_cart_check, "field 'add_cart_check'", CheckBox.class);
    target.add_cart_text_price = Utils.findRequiredViewAsType(source, R.id.add_cart_text_price, "field 'add_cart_text_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_cart_text_go_pay, "field 'add_cart_text_go_pay' and method 'onclick'");
    target.add_cart_text_go_pay = Utils.castView(view, R.id.add_cart_text_go_pay, "field 'add_cart_text_go_pay'", TextView.class);
    view2131492934 = view;
    // The debounced listener drops rapid repeat clicks before calling onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.add_cart_text_go_money = Utils.findRequiredViewAsType(source, R.id.add_cart_text_go_money, "field 'add_cart_text_go_money'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    view2131493244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.add_cart_text_youhui = Utils.findRequiredViewAsType(source, R.id.add_cart_text_youhui, "field 'add_cart_text_youhui'", TextView.class);
    target.add_cart_empty = Utils.findRequiredViewAsType(source, R.id.add_cart_empty, "field 'add_cart_empty'", RelativeLayout.class);
    target.add_cart_lin_go_money = Utils.findRequiredViewAsType(source, R.id.add_cart_lin_go_money, "field 'add_cart_lin_go_money'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCartActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_cart_recy = null;
    target.add_cart_check = null;
    target.add_cart_text_price = null;
    target.add_cart_text_go_pay = null;
    target.add_cart_text_go_money = null;
    target.toolBar = null;
    target.ib_back = null;
    target.add_cart_text_youhui = null;
    target.add_cart_empty = null;
    target.add_cart_lin_go_money = null;

    // Detaching the listeners removes their references to the activity.
    view2131492934.setOnClickListener(null);
    view2131492934 = null;
    view2131493244.setOnClickListener(null);
    view2131493244 = null;
  }
}
