/*
 * Connects WorkResultActivity's view fields to views in its layout, sends clicks on five views to
 * target.onViewClicked, and undoes both in unbind. The constructor finds each required view under
 * source, checks its type, and stores it on the target. Views with a click handler are also kept
 * in this binding's own fields, so unbind can still detach their listeners after the target's
 * fields are nulled. The constructor runs first and unbind runs once; a second unbind throws.
 */
package com.belvitro.homework.work.result;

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

public class WorkResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Setting it to null there is what marks the binding as cleared.
   */
  private WorkResultActivity target;

  /**
   * These five references exist only so unbind can remove click listeners. ibBackView has no
   * matching field on the target.
   */
  private View tvAllView;
  private View tvCleanView;
  private View tbAllView;
  private View tbReformView;
  private View ibBackView;

  @UiThread
  public WorkResultActivity_ViewBinding(WorkResultActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    // The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkResultActivity_ViewBinding(final WorkResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class. The
    // quoted text names the field in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.workresult_listview, "field 'listView'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A clickable view is fetched once, cast for the target field, and kept uncast here so its
    // listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.workresult_tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.workresult_tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // The debouncing listener drops clicks that come in quick succession. All five listeners call
    // the same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    target.rela_tv = Utils.findRequiredViewAsType(source, R.id.rela_tv, "field 'rela_tv'", RelativeLayout.class);
    target.linear_tb = Utils.findRequiredViewAsType(source, R.id.linear_tb, "field 'linear_tb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.workresult_tb_all, "field 'tb_all' and method 'onViewClicked'");
    target.tb_all = Utils.castView(view, R.id.workresult_tb_all, "field 'tb_all'", TextView.class);
    tbAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.workresult_tb_reform, "field 'tb_reform' and method 'onViewClicked'");
    target.tb_reform = Utils.castView(view, R.id.workresult_tb_reform, "field 'tb_reform'", TextView.class);
    tbReformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button gets a click handler only; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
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
    WorkResultActivity target = this.target;
    // Guards against a second unbind. After the first call, target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later unbind hits the guard even if this one fails
    // partway.
    this.target = null;

    // Drops the activity's references to its views. Each bound field reads null after unbind.
    target.listView = null;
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

    // Each anonymous listener captures target, so it is removed before the view reference is
    // dropped.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
    tbAllView.setOnClickListener(null);
    tbAllView = null;
    tbReformView.setOnClickListener(null);
    tbReformView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
