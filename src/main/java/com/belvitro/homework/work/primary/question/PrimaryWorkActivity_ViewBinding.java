/*
 * Binds PrimaryWorkActivity's views and routes clicks on judge_sheet and ib_back to its
 * onViewClicked method. The constructor looks up four required views and keeps the two clickable
 * ones in fields so unbind can detach their listeners. unbind then clears the activity's fields
 * and those listeners, and may run only once.
 */
package com.belvitro.homework.work.primary.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class PrimaryWorkActivity_ViewBinding implements Unbinder {
  private PrimaryWorkActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View judgeSheetClickView;

  private View ibBackClickView;

  @UiThread
  public PrimaryWorkActivity_ViewBinding(PrimaryWorkActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrimaryWorkActivity_ViewBinding(final PrimaryWorkActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped and then cast, because the same view serves both as the field
    // and as the listener's owner.
    view = Utils.findRequiredView(source, R.id.judge_sheet, "field 'judgeSheet' and method 'onViewClicked'");
    target.judgeSheet = Utils.castView(view, R.id.judge_sheet, "field 'judgeSheet'", LinearLayout.class);
    judgeSheetClickView = view;
    // Both listeners call the same onViewClicked with the clicked view, so that method must tell
    // the two buttons apart by the view it gets. Debouncing ignores clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dohomeworkVp = Utils.findRequiredViewAsType(source, R.id.dohomework_vp, "field 'dohomeworkVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimaryWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.judgeSheet = null;
    target.dohomeworkVp = null;
    target.ibBack = null;
    target.tvTitle = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding it.
    judgeSheetClickView.setOnClickListener(null);
    judgeSheetClickView = null;
    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
  }
}
