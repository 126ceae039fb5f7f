/*
 * Connects JudgeActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up the five required views by ID, casts each to its declared type and stores
 * it in the activity. It then attaches click listeners to the back and sheet buttons, and keeps
 * references to those two views. unbind reverses all of this: it clears the activity's view fields
 * and removes both listeners.
 */
package com.belvitro.homework.work.photo.judge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class JudgeActivity_ViewBinding implements Unbinder {
  private JudgeActivity target;

  private View ibBackView;
  private View judgeSheetView;

  @UiThread
  public JudgeActivity_ViewBinding(JudgeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JudgeActivity_ViewBinding(final JudgeActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.judge_vp, "field 'viewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.judgeTvIndex = Utils.findRequiredViewAsType(source, R.id.judge_tv_index, "field 'judgeTvIndex'", TextView.class);
    target.judgeTvHas = Utils.findRequiredViewAsType(source, R.id.judge_tv_has, "field 'judgeTvHas'", TextView.class);
    target.judgeTvTotal = Utils.findRequiredViewAsType(source, R.id.judge_tv_total, "field 'judgeTvTotal'", TextView.class);
    // Both click targets route to the same onViewClicked, which tells them apart by view ID; the
    // debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_sheet, "method 'onViewClicked'");
    judgeSheetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvTitle = null;
    target.judgeTvIndex = null;
    target.judgeTvHas = null;
    target.judgeTvTotal = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    judgeSheetView.setOnClickListener(null);
    judgeSheetView = null;
  }
}
