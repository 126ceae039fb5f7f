/*
 * Butter Knife binding. The constructor finds flower_listview in the given root and stores it in
 * the fragment's listView, and it throws if that view is missing or is not a ListView. unbind
 * nulls the field.
 */
package com.belvitro.chinesestudy.my.mylocus.flower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

/**
 * Binds FlowerFragment's list; unbind clears it.
 */
public class FlowerFragment_ViewBinding implements Unbinder {
  private FlowerFragment target;

  @UiThread
  public FlowerFragment_ViewBinding(final FlowerFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.flower_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowerFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
