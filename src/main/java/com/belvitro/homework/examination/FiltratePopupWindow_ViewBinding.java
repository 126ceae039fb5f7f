/*
 * Binds the single RecyclerView of a FiltratePopupWindow to its pop_window_recy field and clears
 * it on unbind. It attaches no listener, and a second unbind throws because target is already
 * null.
 */
package com.belvitro.homework.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class FiltratePopupWindow_ViewBinding implements Unbinder {
  private FiltratePopupWindow target;

  @UiThread
  public FiltratePopupWindow_ViewBinding(FiltratePopupWindow target, View source) {
    this.target = target;

    target.pop_window_recy = Utils.findRequiredViewAsType(source, R.id.pop_window_recy, "field 'pop_window_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltratePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pop_window_recy = null;
  }
}
