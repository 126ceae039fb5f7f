/*
 * Connects the views of the park screen's layout to the fields of ChineseParkActivity and routes
 * back-button taps to its click method. The constructor looks every view up by id, casts it and
 * assigns it straight into the activity's fields. unbind undoes this by nulling those fields and
 * detaching the listener. It can run only once per binding.
 */
package com.belvitro.syncexplan.explain3.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class ChineseParkActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as the flag that rejects a second call.
   */
  private ChineseParkActivity target;

  /**
   * Kept separately from target.ib_back so unbind can still detach the click listener after the
   * activity's fields are nulled.
   */
  private View ibBackView;

  @UiThread
  public ChineseParkActivity_ViewBinding(ChineseParkActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseParkActivity_ViewBinding(final ChineseParkActivity target, View source) {
    this.target = target;

    // The required lookups fail at bind time when an id is absent or has a different view type,
    // rather than leaving a null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    View view;
    // A single lookup serves both the ib_back field and the click handler, so both refer to the
    // same view instance.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'click'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the activity's click
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlParentCount = Utils.findRequiredViewAsType(source, R.id.rl_parent_count, "field 'rlParentCount'", RelativeLayout.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", RelativeLayout.class);
    target.recyclerviewPark = Utils.findRequiredViewAsType(source, R.id.recyclerview_park, "field 'recyclerviewPark'", RecyclerView.class);
    target.noVipRelative = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_linear_no_vip, "field 'noVipRelative'", RelativeLayout.class);
    target.noVipTips1 = Utils.findRequiredViewAsType(source, R.id.play_video_no_vip_tips1, "field 'noVipTips1'", TextView.class);
    target.noVipTips2 = Utils.findRequiredViewAsType(source, R.id.play_video_no_vip_tips2, "field 'noVipTips2'", TextView.class);
    target.noVipGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'noVipGoPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseParkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure later in this method still leaves the binding marked as
    // released.
    this.target = null;

    target.toolBar = null;
    target.ib_back = null;
    target.tvTime = null;
    target.rlParentCount = null;
    target.llCountDown = null;
    target.rlCountDown = null;
    target.recyclerviewPark = null;
    target.noVipRelative = null;
    target.noVipTips1 = null;
    target.noVipTips2 = null;
    target.noVipGoPay = null;

    // Detaching the listener drops the anonymous class's reference to the activity, letting it be
    // collected.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
