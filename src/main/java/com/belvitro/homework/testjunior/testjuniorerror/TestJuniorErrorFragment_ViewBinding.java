/*
 * Binds the fragment's three views by id when constructed and clears them in unbind. A second
 * unbind throws IllegalStateException because target is set to null the first time.
 */
package com.belvitro.homework.testjunior.testjuniorerror;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TestJuniorErrorFragment_ViewBinding implements Unbinder {
  private TestJuniorErrorFragment target;

  @UiThread
  public TestJuniorErrorFragment_ViewBinding(TestJuniorErrorFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_homework_record, "field 'recyclerview'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorLayout'", ErrorLayout.class);
    target.tblx_error=Utils.findRequiredViewAsType(source,R.id.tblx_error,"field 'tblx_error'",AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestJuniorErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to destroyed views.
    target.recyclerview = null;
    target.errorLayout = null;
    target.tblx_error=null;
  }
}
