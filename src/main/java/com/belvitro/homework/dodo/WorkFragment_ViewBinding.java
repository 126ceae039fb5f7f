/*
 * Binds WorkFragment's view fields to views looked up by id under a root view, and sends clicks on
 * the answer card, submit and back views to the fragment's single onClick. The constructor fills
 * the fields and attaches the listeners. unbind then nulls every field and removes the three
 * listeners. The class keeps its own references to the clicked views so that unbind can still
 * reach them after the fragment's fields are cleared. A binding can be unbound only once.
 */
package com.belvitro.homework.dodo;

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

import com.belvitro.base.widget.ImaginaryView;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker that the bindings are already
   * cleared.
   */
  private WorkFragment target;

  /**
   * Kept so unbind can detach the listener. The back view has no field on the target, so
   * backClickView is its only reference.
   */
  private View answerCardClickView;

  private View submitClickView;

  private View backClickView;

  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    target.viewpagerWork = Utils.findRequiredViewAsType(source, R.id.viewpager_work, "field 'viewpagerWork'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // The view is looked up once and used twice, cast into the field and given a listener, so the
    // field and the click target are the same instance.
    view = Utils.findRequiredView(source, R.id.tv_answer_card, "field 'tvAnswerCard' and method 'onClick'");
    target.tvAnswerCard = Utils.castView(view, R.id.tv_answer_card, "field 'tvAnswerCard'", TextView.class);
    answerCardClickView = view;
    // The debouncing listener drops repeat taps that arrive while a click is still being handled.
    // All three listeners call the same target.onClick, so the fragment must tell the views apart
    // by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvClearError = Utils.findRequiredViewAsType(source, R.id.tv_clear_error, "field 'tvClearError'", TextView.class);
    target.linearHomework = Utils.findRequiredViewAsType(source, R.id.linear_homework, "field 'linearHomework'", LinearLayout.class);
    target.linearTest = Utils.findRequiredViewAsType(source, R.id.linear_test_error, "field 'linearTest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", AutoRelativeLayout.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.relative_xuxian = Utils.findRequiredViewAsType(source, R.id.relative_xuxian, "field 'relative_xuxian'", ImaginaryView.class);
    // Bound only as a click target. No field on the fragment receives this view.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, so the cleared state is
    // set before any other work.
    WorkFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerWork = null;
    target.tvIndex = null;
    target.tvTimer = null;
    target.tvAnswerCard = null;
    target.tvClearError = null;
    target.linearHomework = null;
    target.linearTest = null;
    target.tvSubmit = null;
    target.toolBar = null;
    target.relative_title = null;
    target.relative_xuxian = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the fragment.
    answerCardClickView.setOnClickListener(null);
    answerCardClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
