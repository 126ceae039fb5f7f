/*
 * Connects VipRecordActivity's annotated fields to views in its layout and routes back-button
 * clicks to onclick. unbind undoes all of this. Each lookup is a required one, so a missing view
 * id fails at bind time instead of leaving a null field.
 */
package com.belvitro.chinesestudy.totalpay.viprecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class VipRecordActivity_ViewBinding implements Unbinder {
  private VipRecordActivity target;

  private View ibBackView;

  @UiThread
  public VipRecordActivity_ViewBinding(VipRecordActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRecordActivity_ViewBinding(final VipRecordActivity target, View source) {
    this.target = target;

    target.activity_vip_record_recy = Utils.findRequiredViewAsType(source, R.id.activity_vip_record_recy, "field 'activity_vip_record_recy'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // The debouncing wrapper drops clicks that follow too closely on a previous one, so a double
    // tap cannot run finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRecordActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_vip_record_recy = null;
    target.ib_back = null;
    target.toolBar = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
