/*
 * Binds the fragment's test_list_recy field to the RecyclerView with that id in the source view,
 * and clears it in unbind.
 */
package com.belvitro.homework.testlist.examinationlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class ExaminationlistFragment_ViewBinding implements Unbinder {
  private ExaminationlistFragment target;

  @UiThread
  public ExaminationlistFragment_ViewBinding(ExaminationlistFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when no view with that id is found.
    target.test_list_recy = Utils.findRequiredViewAsType(source, R.id.test_list_recy, "field 'test_list_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationlistFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_list_recy = null;
  }
}
