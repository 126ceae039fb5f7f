/*
 * Connects the activity's Butterknife fields and click handlers to views in its layout, and undoes
 * that on unbind. The constructor looks up each view by id, assigns the six fields, and wraps the
 * three click targets in debounced listeners that call onViewClicked or OnClick. unbind nulls the
 * fields and detaches the listeners, and it may succeed only once.
 */
package com.belvitro.homework.testjunior.testjuniorerrorinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

/**
 * Holds the three clicked views so unbind can detach their listeners later.
 */
public class TestJuniorErrorInfoActivity_ViewBinding implements Unbinder {
  private TestJuniorErrorInfoActivity target;

  private View ibBackView;

  private View tvClearErrorView;

  private View tvDoAgainView;

  @UiThread
  public TestJuniorErrorInfoActivity_ViewBinding(TestJuniorErrorInfoActivity target) {
    // This constructor searches the whole window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestJuniorErrorInfoActivity_ViewBinding(final TestJuniorErrorInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException naming the field if the id is absent or the
    // view has a different type.
    target.wrongTvIndex = Utils.findRequiredViewAsType(source, R.id.wrong_tv_index, "field 'wrongTvIndex'", TextView.class);
    target.wrongTvHas = Utils.findRequiredViewAsType(source, R.id.wrong_tv_has, "field 'wrongTvHas'", TextView.class);
    target.wrongTvTotal = Utils.findRequiredViewAsType(source, R.id.wrong_tv_total, "field 'wrongTvTotal'", TextView.class);
    target.workresultVp = Utils.findRequiredViewAsType(source, R.id.workresult_vp, "field 'workresultVp'", ViewPager.class);
    target.workresultLlVp = Utils.findRequiredViewAsType(source, R.id.workresult_ll_vp, "field 'workresultLlVp'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // The debounced listener ignores further clicks on any debounced view until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_error, "method 'OnClick'");
    tvClearErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so OnClick can branch on its id; both buttons share that one
        // method.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_again, "method 'OnClick'");
    tvDoAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestJuniorErrorInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrongTvIndex = null;
    target.wrongTvHas = null;
    target.wrongTvTotal = null;
    target.workresultVp = null;
    target.workresultLlVp = null;
    target.tvTitle = null;

    // Detaching the listeners drops the references from the views back to this binding and the
    // activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    tvClearErrorView.setOnClickListener(null);
    tvClearErrorView = null;
    tvDoAgainView.setOnClickListener(null);
    tvDoAgainView = null;
  }
}
