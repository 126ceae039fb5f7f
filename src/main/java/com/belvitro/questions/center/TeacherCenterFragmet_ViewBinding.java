/*
 * Sets the fragment's recyclerView field from the given root view when constructed, and sets it
 * back to null on unbind, which also drops target so that a second unbind throws.
 */
package com.belvitro.questions.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.questions.R;

public class TeacherCenterFragmet_ViewBinding implements Unbinder {
  private TeacherCenterFragmet target;

  @UiThread
  public TeacherCenterFragmet_ViewBinding(TeacherCenterFragmet target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no view with this id or that view is not a
    // RecyclerView, so the fragment's layout must contain it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCenterFragmet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
