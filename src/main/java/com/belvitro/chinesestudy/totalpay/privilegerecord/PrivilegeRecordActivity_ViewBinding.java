/*
 * Connects PrivilegeRecordActivity's annotated fields and back-button handler to the real views,
 * and later disconnects them. The constructor looks up each view by id in the given root, assigns
 * it to the activity's field, and installs a click listener on ib_back that forwards to onclick.
 * unbind clears those fields and the listener, and fails if called twice.
 */
package com.belvitro.chinesestudy.totalpay.privilegerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class PrivilegeRecordActivity_ViewBinding implements Unbinder {
  private PrivilegeRecordActivity target;

  private View ibBackView;

  @UiThread
  public PrivilegeRecordActivity_ViewBinding(PrivilegeRecordActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivilegeRecordActivity_ViewBinding(PrivilegeRecordActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.activtiy_privilege_record_recy = Utils.findRequiredViewAsType(source, R.id.activtiy_privilege_record_recy, "field 'activtiy_privilege_record_recy'", RecyclerView.class);
    target.activity_my_privilege_text_number = Utils.findRequiredViewAsType(source, R.id.activity_my_privilege_text_number, "field 'activity_my_privilege_text_number'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    ibBackView = view;
    // The debouncing listener drops a second click arriving right after the first, so a quick
    // double tap does not call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeRecordActivity target = this.target;
    // A null target marks the bindings as cleared, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activtiy_privilege_record_recy = null;
    target.activity_my_privilege_text_number = null;
    target.toolBar = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
