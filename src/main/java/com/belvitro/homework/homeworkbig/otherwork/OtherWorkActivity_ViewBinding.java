/*
 * Connects OtherWorkActivity's annotated fields to the views in its layout, and routes clicks on
 * the two status labels and the back button to onViewClicked. The constructor looks up each view
 * by id and throws with the quoted field description when one is missing. It keeps the three
 * clickable views in fields. unbind clears the activity's view fields and removes those three
 * listeners; it works once and throws if called again.
 */
package com.belvitro.homework.homeworkbig.otherwork;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class OtherWorkActivity_ViewBinding implements Unbinder {
  private OtherWorkActivity target;

  /**
   * First status label, kept so unbind can remove its click listener.
   */
  private View view2131493697;

  /**
   * Second status label, kept for the same reason.
   */
  private View view2131493698;

  /**
   * Back button, kept only so unbind can remove its listener.
   */
  private View view2131493347;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public OtherWorkActivity_ViewBinding(OtherWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherWorkActivity_ViewBinding(final OtherWorkActivity target, View source) {
    this.target = target;

    View view;
    target.otherWorkYuxi = Utils.findRequiredViewAsType(source, R.id.other_work_yuxi1, "field 'otherWorkYuxi'", TextView.class);
    target.otherWorkYuxi2 = Utils.findRequiredViewAsType(source, R.id.other_work_yuxi2, "field 'otherWorkYuxi2'", TextView.class);
    // The view is fetched untyped first because it is needed both as the TextView field and as the
    // listener's owner.
    view = Utils.findRequiredView(source, R.id.other_work_status1, "field 'otherWorkStaus1' and method 'onViewClicked'");
    target.otherWorkStaus1 = Utils.castView(view, R.id.other_work_status1, "field 'otherWorkStaus1'", TextView.class);
    view2131493697 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // dispatch, so a quick double tap cannot open the lesson screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_work_status2, "field 'otherWorkStaus2' and method 'onViewClicked'");
    target.otherWorkStaus2 = Utils.castView(view, R.id.other_work_status2, "field 'otherWorkStaus2'", TextView.class);
    view2131493698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.otherWorkZuowen = Utils.findRequiredViewAsType(source, R.id.other_work_zuowen, "field 'otherWorkZuowen'", TextView.class);
    target.otherWorkOther = Utils.findRequiredViewAsType(source, R.id.other_work_other, "field 'otherWorkOther'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.otherWorkRlYuxi = Utils.findRequiredViewAsType(source, R.id.other_work_rl_yuxi, "field 'otherWorkRlYuxi'", RelativeLayout.class);
    target.otherWorkRlZuowen = Utils.findRequiredViewAsType(source, R.id.other_work_rl_zuowen, "field 'otherWorkRlZuowen'", RelativeLayout.class);
    target.otherWorkRlQita = Utils.findRequiredViewAsType(source, R.id.other_work_rl_qita, "field 'otherWorkRlQita'", RelativeLayout.class);
    // The divider is bound as a plain View because only its visibility changes.
    target.line = Utils.findRequiredView(source, R.id.other_line, "field 'line'");
    target.otherRlYu2 = Utils.findRequiredViewAsType(source, R.id.other_rl_yu2, "field 'otherRlYu2'", RelativeLayout.class);
    // The back button gets a listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is cleared first, which makes a second call throw. Nulling the fields drops the
   * activity's hold on the views, and removing the listeners drops the views' hold on the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtherWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherWorkYuxi = null;
    target.otherWorkYuxi2 = null;
    target.otherWorkStaus1 = null;
    target.otherWorkStaus2 = null;
    target.otherWorkZuowen = null;
    target.otherWorkOther = null;
    target.tvTitle = null;
    target.otherWorkRlYuxi = null;
    target.otherWorkRlZuowen = null;
    target.otherWorkRlQita = null;
    target.line = null;
    target.otherRlYu2 = null;

    view2131493697.setOnClickListener(null);
    view2131493697 = null;
    view2131493698.setOnClickListener(null);
    view2131493698 = null;
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
  }
}
