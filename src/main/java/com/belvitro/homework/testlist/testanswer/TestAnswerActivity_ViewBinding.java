/*
 * Binds the answer screen's views into TestAnswerActivity and routes clicks on its two clickable
 * views to onViewClicked. The constructor looks up each view by id under a root view and stores it
 * in the activity's fields. It also keeps the clickable views locally so that unbind can remove
 * their listeners. unbind must be called once, after binding; it nulls the activity's fields and
 * detaches both listeners.
 */
package com.belvitro.homework.testlist.testanswer;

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

public class TestAnswerActivity_ViewBinding implements Unbinder {
  private TestAnswerActivity target;

  private View judgeSheetView;

  private View ibBackView;

  @UiThread
  public TestAnswerActivity_ViewBinding(TestAnswerActivity target) {
    // The window's decor view is used as the search root, so every bound id must be somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAnswerActivity_ViewBinding(final TestAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. A layout without judge_sheet therefore fails
    // here, at bind time, rather than later on a click.
    view = Utils.findRequiredView(source, R.id.judge_sheet, "field 'judgeSheet' and method 'onViewClicked'");
    target.judgeSheet = Utils.castView(view, R.id.judge_sheet, "field 'judgeSheet'", LinearLayout.class);
    judgeSheetView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so one double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dohomeworkVp = Utils.findRequiredViewAsType(source, R.id.dohomework_vp, "field 'dohomeworkVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAnswerActivity target = this.target;
    // A second call throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.judgeSheet = null;
    target.dohomeworkVp = null;
    target.ibBack = null;
    target.tvTitle = null;

    judgeSheetView.setOnClickListener(null);
    judgeSheetView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
