/*
 * Connects TestJuniorResultFragment to its layout. The constructor looks up each view the fragment
 * uses, stores it in the matching field and sends clicks on the two bottom buttons to
 * onViewClicked. unbind reverses all of this and may run only once per binding.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class TestJuniorResultFragment_ViewBinding implements Unbinder {
  private TestJuniorResultFragment target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View view2131492935;
  private View view2131492934;

  @UiThread
  public TestJuniorResultFragment_ViewBinding(final TestJuniorResultFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or has another view type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.testjuniorresult_lv, "field 'listView'", ListView.class);
    target.wrongTvIndex = Utils.findRequiredViewAsType(source, R.id.wrong_tv_index, "field 'wrongTvIndex'", TextView.class);
    target.wrongTvHas = Utils.findRequiredViewAsType(source, R.id.wrong_tv_has, "field 'wrongTvHas'", TextView.class);
    target.wrongTvTotal = Utils.findRequiredViewAsType(source, R.id.wrong_tv_total, "field 'wrongTvTotal'", TextView.class);
    target.workresultVp = Utils.findRequiredViewAsType(source, R.id.workresult_vp, "field 'workresultVp'", ViewPager.class);
    target.workresultLlVp = Utils.findRequiredViewAsType(source, R.id.workresult_ll_vp, "field 'workresultLlVp'", LinearLayout.class);
    target.linearAnalyze = Utils.findRequiredViewAsType(source, R.id.linear_analyze, "field 'linearAnalyze'", LinearLayout.class);
    target.explain_tv_un = Utils.findRequiredViewAsType(source, R.id.explain_tv_un, "field 'explain_tv_un'", TextView.class);
    target.explain_tv_se = Utils.findRequiredViewAsType(source, R.id.activity_explain_tv_cname, "field 'explain_tv_se'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_question_wrong, "method 'onViewClicked'");
    view2131492935 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all_question_analyze, "method 'onViewClicked'");
    view2131492934 = view;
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
    TestJuniorResultFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.wrongTvIndex = null;
    target.wrongTvHas = null;
    target.wrongTvTotal = null;
    target.workresultVp = null;
    target.workresultLlVp = null;
    target.linearAnalyze = null;
    target.explain_tv_un = null;
    target.explain_tv_se = null;

    // Removing the listeners drops the buttons' references back to the fragment.
    view2131492935.setOnClickListener(null);
    view2131492935 = null;
    view2131492934.setOnClickListener(null);
    view2131492934 = null;
  }
}
