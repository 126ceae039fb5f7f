/*
 * Wires the practice-work result screen's views into fields of PracticeWorkResultActivity and
 * sends clicks on five views to its onViewClicked method. The constructor looks up each view by id
 * under a root view and stores it on the activity. A lookup throws if a required view is missing
 * or has the wrong type. Each clickable view is also kept in a field of its own. unbind reverses
 * this by clearing the activity's view fields and the listeners; it may run only once per binding,
 * since a second call throws IllegalStateException.
 */
package com.belvitro.homework.work.practiceresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class PracticeWorkResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound: set by the constructor and nulled by unbind, so null means the bindings
   * were already cleared.
   */
  private PracticeWorkResultActivity target;

  /**
   * This field and the four below keep the views that got click listeners, so unbind can detach
   * them; the one filled last, for ib_back, has no matching activity field.
   */
  private View view2131494151;

  private View view2131494076;

  private View view2131494149;

  private View view2131494150;

  private View view2131493347;

  @UiThread
  public PracticeWorkResultActivity_ViewBinding(PracticeWorkResultActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeWorkResultActivity_ViewBinding(final PracticeWorkResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.workresult_listview, "field 'lv_list'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up as a plain View and cast afterwards so the same reference can be kept
    // for the listener; the description string is what the error message shows if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.workresult_tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.workresult_tv_all, "field 'tv_all'", TextView.class);
    view2131494151 = view;
    // Every listener forwards the clicked view to the same onViewClicked, so the activity tells
    // the five views apart by their ids; DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.workresultVp = Utils.findRequiredViewAsType(source, R.id.workresult_vp, "field 'workresultVp'", ViewPager.class);
    target.workresultLvList = Utils.findRequiredViewAsType(source, R.id.workresult_lv_list, "field 'workresultLvList'", ListView.class);
    target.workresultRlList = Utils.findRequiredViewAsType(source, R.id.workresult_rl_list, "field 'workresultRlList'", RelativeLayout.class);
    target.ll_vp = Utils.findRequiredViewAsType(source, R.id.workresult_ll_vp, "field 'll_vp'", LinearLayout.class);
    target.tv_wrong_index = Utils.findRequiredViewAsType(source, R.id.wrong_tv_index, "field 'tv_wrong_index'", TextView.class);
    target.tv_wrong_has = Utils.findRequiredViewAsType(source, R.id.wrong_tv_has, "field 'tv_wrong_has'", TextView.class);
    target.tv_wrong_total = Utils.findRequiredViewAsType(source, R.id.wrong_tv_total, "field 'tv_wrong_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_error, "field 'tvClean' and method 'onViewClicked'");
    target.tvClean = Utils.castView(view, R.id.tv_clear_error, "field 'tvClean'", TextView.class);
    view2131494076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    target.rela_tv = Utils.findRequiredViewAsType(source, R.id.rela_tv, "field 'rela_tv'", RelativeLayout.class);
    target.linear_tb = Utils.findRequiredViewAsType(source, R.id.linear_tb, "field 'linear_tb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.workresult_tb_all, "field 'tb_all' and method 'onViewClicked'");
    target.tb_all = Utils.castView(view, R.id.workresult_tb_all, "field 'tb_all'", TextView.class);
    view2131494149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workresult_tb_reform, "field 'tb_reform' and method 'onViewClicked'");
    target.tb_reform = Utils.castView(view, R.id.workresult_tb_reform, "field 'tb_reform'", TextView.class);
    view2131494150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button only gets a listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeWorkResultActivity target = this.target;
    // Nulling target before clearing the fields is what makes a second unbind call fail here
    // instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.tvTitle = null;
    target.tv_all = null;
    target.workresultVp = null;
    target.workresultLvList = null;
    target.workresultRlList = null;
    target.ll_vp = null;
    target.tv_wrong_index = null;
    target.tv_wrong_has = null;
    target.tv_wrong_total = null;
    target.tvClean = null;
    target.fabMonster = null;
    target.rela_tv = null;
    target.linear_tb = null;
    target.tb_all = null;
    target.tb_reform = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a path back to it.
    view2131494151.setOnClickListener(null);
    view2131494151 = null;
    view2131494076.setOnClickListener(null);
    view2131494076 = null;
    view2131494149.setOnClickListener(null);
    view2131494149 = null;
    view2131494150.setOnClickListener(null);
    view2131494150 = null;
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
  }
}
