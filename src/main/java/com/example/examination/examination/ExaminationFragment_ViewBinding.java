/*
 * Binds the fragment's grade grid RecyclerView from a given root view and clears it on unbind.
 */
package com.example.examination.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.examination.R;

public class ExaminationFragment_ViewBinding implements Unbinder {
  private ExaminationFragment target;

  /**
   * This is the only constructor, and it needs a source view because a fragment has no window of
   * its own; the caller passes the fragment's inflated view.
   */
  @UiThread
  public ExaminationFragment_ViewBinding(ExaminationFragment target, View source) {
    this.target = target;

    target.fragment_examination_recy_class = Utils.findRequiredViewAsType(source, R.id.fragment_examination_recy_class, "field 'fragment_examination_recy_class'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationFragment target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_examination_recy_class = null;
  }
}
