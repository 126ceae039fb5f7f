/*
 * Binds the mistakes fragment's list, error layout and error panel to its fields; all three views
 * are required, and unbind nulls them. A second unbind throws IllegalStateException, because the
 * first one clears the target.
 */
package com.belvitro.homework.test.error;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MistakenCollectionsFragment_ViewBinding implements Unbinder {
  private MistakenCollectionsFragment target;

  @UiThread
  public MistakenCollectionsFragment_ViewBinding(MistakenCollectionsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the view is missing from the layout or has a
    // different type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_homework_record, "field 'recyclerview'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorLayout'", ErrorLayout.class);
    target.tblx_error = Utils.findRequiredViewAsType(source, R.id.tblx_error, "field 'tblx_error'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MistakenCollectionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.errorLayout = null;
    target.tblx_error = null;
  }
}
