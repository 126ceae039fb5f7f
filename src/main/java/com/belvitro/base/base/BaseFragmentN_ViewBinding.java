/*
 * Holds the fragment it was bound to. Binding sets no views here, so unbind only drops that
 * reference.
 */
package com.belvitro.base.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

public class BaseFragmentN_ViewBinding implements Unbinder {
  private BaseFragmentN target;

  @UiThread
  public BaseFragmentN_ViewBinding(BaseFragmentN target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragmentN target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
