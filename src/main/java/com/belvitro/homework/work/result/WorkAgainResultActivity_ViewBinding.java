/*
 * Connects WorkAgainResultActivity to its layout. The constructor looks up the five annotated
 * views in the source view and stores them in the activity's fields. It also attaches click
 * listeners that forward the back and all-answers views to onBack and all. unbind reverses this by
 * clearing the fields and detaching the listeners, and it may run only once per binding.
 */
package com.belvitro.homework.work.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;

public class WorkAgainResultActivity_ViewBinding implements Unbinder {
  private WorkAgainResultActivity target;

  private View ibBackView;
  private View workresultTvAllView;

  @UiThread public WorkAgainResultActivity_ViewBinding(WorkAgainResultActivity activity) {
    // Without an explicit source, views are looked up under the window's decor view, so the
    // content view must be set before this constructor runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WorkAgainResultActivity_ViewBinding(final WorkAgainResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.againresultTvCorrectPercent = Utils.findRequiredViewAsType(source,R.id.againresult_tv_correct_percent, "field 'againresultTvCorrectPercent'", TextView.class);
    target.againresultTvQuestionCount = Utils.findRequiredViewAsType(source,R.id.againresult_tv_question_count, "field 'againresultTvQuestionCount'", TextView.class);
    target.againresultTvAnswerStatus = Utils.findRequiredViewAsType(source,R.id.againresult_tv_answer_status, "field 'againresultTvAnswerStatus'", TextView.class);
    target.againresultGv = Utils.findRequiredViewAsType(source,R.id.againresult_gv, "field 'againresultGv'", ScrollGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBack'");
    ibBackView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.workresult_tv_all, "method 'all'");
    workresultTvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.all();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    WorkAgainResultActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.againresultTvCorrectPercent = null;
    target.againresultTvQuestionCount = null;
    target.againresultTvAnswerStatus = null;
    target.againresultGv = null;

    // Detaching the listeners drops their references to target, so these views no longer reach the
    // activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    workresultTvAllView.setOnClickListener(null);
    workresultTvAllView = null;
  }
}
