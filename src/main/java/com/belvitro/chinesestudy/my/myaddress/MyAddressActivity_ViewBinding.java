/*
 * Binds MyAddressActivity's title and list fields by view id and routes taps on the back button to
 * its click method through a debouncing listener. unbind reverses this and may run only once.
 */
package com.belvitro.chinesestudy.my.myaddress;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View ib_back;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_address = Utils.findRequiredViewAsType(source, R.id.activity_myaddress_lv_address, "field 'lv_address'", ListView.class);
    ib_back = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    ib_back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.lv_address = null;

    // Detaching the listener drops its captured reference to the activity along with the field.
    ib_back.setOnClickListener(null);
    ib_back = null;
  }
}
