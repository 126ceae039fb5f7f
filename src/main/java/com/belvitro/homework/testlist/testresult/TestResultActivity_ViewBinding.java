/*
 * Binds the activity's RecyclerView and back button by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. unbind sets target to null, so a
 * second call throws IllegalStateException.
 */
package com.belvitro.homework.testlist.testresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class TestResultActivity_ViewBinding implements Unbinder {
  private TestResultActivity target;

  @UiThread
  public TestResultActivity_ViewBinding(TestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the view is missing or of another
    // type.
    target.test_result_recy = Utils.findRequiredViewAsType(source, R.id.test_result_recy, "field 'test_result_recy'", RecyclerView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_result_recy = null;
    target.ib_back = null;
  }
}
