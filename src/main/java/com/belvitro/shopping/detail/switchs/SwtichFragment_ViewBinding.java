/*
 * ButterKnife binding for SwtichFragment. It stores the ViewPager from the fragment's view in its
 * viewPager field on creation. unbind() clears the field and forbids a second call.
 */
package com.belvitro.shopping.detail.switchs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class SwtichFragment_ViewBinding implements Unbinder {
  private SwtichFragment target;

  @UiThread
  public SwtichFragment_ViewBinding(SwtichFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks this id or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwtichFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching the fragment again.
    this.target = null;

    target.viewPager = null;
  }
}
