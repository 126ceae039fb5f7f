/*
 * Connects WelfareFragment to its layout: the constructor finds the RecyclerView by id and stores
 * it in the fragment's field, failing if the view is absent.
 */
package com.belvitro.shopping.order.main.list.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  @UiThread
  public WelfareFragment_ViewBinding(WelfareFragment target, View source) {
    this.target = target;

    target.fragment_welfare_recy = Utils.findRequiredViewAsType(source, R.id.fragment_welfare_recy, "field 'fragment_welfare_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareFragment target = this.target;
    // A second unbind throws instead of passing silently; the field is then nulled so the fragment
    // drops its view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_welfare_recy = null;
  }
}
