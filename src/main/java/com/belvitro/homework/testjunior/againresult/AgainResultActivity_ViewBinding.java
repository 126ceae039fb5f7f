/*
 * Binds AgainResultActivity's annotated fields to views found under a root view, and wires the
 * back and view-all clicks to onViewClicked and all. The one-argument constructor uses the
 * window's decor view as that root, so it must run after the content view is set. unbind undoes
 * both steps and may run only once.
 */
package com.belvitro.homework.testjunior.againresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;

public class AgainResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private AgainResultActivity target;

  /**
   * Kept so unbind can detach the listener from the ib_back view; the next field does the same for
   * workresult_tv_all.
   */
  private View view2131493347;
  private View view2131494151;

  @UiThread
  public AgainResultActivity_ViewBinding(AgainResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgainResultActivity_ViewBinding(final AgainResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, naming the quoted field, if the id is missing or has another
    // view type, instead of leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.againresultTvCorrectPercent = Utils.findRequiredViewAsType(source, R.id.againresult_tv_correct_percent, "field 'againresultTvCorrectPercent'", TextView.class);
    target.againresultTvQuestionCount = Utils.findRequiredViewAsType(source, R.id.againresult_tv_question_count, "field 'againresultTvQuestionCount'", TextView.class);
    target.againresultTvAnswerStatus = Utils.findRequiredViewAsType(source, R.id.againresult_tv_answer_status, "field 'againresultTvAnswerStatus'", TextView.class);
    target.againresultGv = Utils.findRequiredViewAsType(source, R.id.againresult_gv, "field 'againresultGv'", ScrollGridView.class);
    target.wrongTvIndex = Utils.findRequiredViewAsType(source, R.id.wrong_tv_index, "field 'wrongTvIndex'", TextView.class);
    target.wrongTvHas = Utils.findRequiredViewAsType(source, R.id.wrong_tv_has, "field 'wrongTvHas'", TextView.class);
    target.wrongTvTotal = Utils.findRequiredViewAsType(source, R.id.wrong_tv_total, "field 'wrongTvTotal'", TextView.class);
    target.workresultVp = Utils.findRequiredViewAsType(source, R.id.workresult_vp, "field 'workresultVp'", ViewPager.class);
    target.workresultLlVp = Utils.findRequiredViewAsType(source, R.id.workresult_ll_vp, "field 'workresultLlVp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493347 = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.workresult_tv_all, "method 'all'");
    view2131494151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgainResultActivity target = this.target;
    // A second call throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvTitle = null;
    target.againresultTvCorrectPercent = null;
    target.againresultTvQuestionCount = null;
    target.againresultTvAnswerStatus = null;
    target.againresultGv = null;
    target.wrongTvIndex = null;
    target.wrongTvHas = null;
    target.wrongTvTotal = null;
    target.workresultVp = null;
    target.workresultLlVp = null;

    // Removing the listeners breaks the link from each view back to target.
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
    view2131494151.setOnClickListener(null);
    view2131494151 = null;
  }
}
