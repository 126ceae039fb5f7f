/*
 * Connects PracticeErrorFragment to its layout: the constructor finds three views in source by id
 * and assigns them to the fragment's fields, and unbind releases them.
 */
package com.belvitro.chinesestudy.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PracticeErrorFragment_ViewBinding implements Unbinder {
  private PracticeErrorFragment target;

  @UiThread
  public PracticeErrorFragment_ViewBinding(PracticeErrorFragment target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the expected type; the quoted field name is
    // used in the failure message.
    target.recyclerview_tb_record = Utils.findRequiredViewAsType(source, R.id.recyclerview_tb_record, "field 'recyclerview_tb_record'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorLayout'", ErrorLayout.class);
    target.tblx_error = Utils.findRequiredViewAsType(source, R.id.tblx_error, "field 'tblx_error'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeErrorFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.recyclerview_tb_record = null;
    target.errorLayout = null;
    target.tblx_error = null;
  }
}
