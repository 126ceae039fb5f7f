/*
 * Butter Knife binding for ExplainNewFragment: the constructor finds each view by id in the
 * inflated layout and stores it in the fragment's fields. It also attaches debounced click
 * listeners that forward to the fragment's onViewClicked or onViewClicked2. Views that get a
 * listener are also kept in this object's own fields, so unbind can detach them later.
 * Construction must come before any use of the fragment's view fields. unbind may run only once;
 * after it, the fragment's fields are null and no view holds a listener that points back at the
 * fragment.
 */
package com.belvitro.syncexplan.explainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.syncexplan.R;

public class ExplainNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which also guards against a second unbind.
   */
  private ExplainNewFragment target;

  /**
   * Each of these holds a view that got a click listener, so unbind can clear that listener. The
   * root view has no matching field on the fragment and is kept only here.
   */
  private View relativeWordView;
  private View relativeExerciseView;
  private View relativeAimView;
  private View relativeWordCopyView;
  private View relativeExerciseCopyView;
  private View relativeAimCopyView;
  private View relativeWorkCopyView;
  private View relativeWorkView;
  private View relativeRootView;

  @UiThread
  public ExplainNewFragment_ViewBinding(final ExplainNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.explainew_viewpager, "field 'viewPager'", CustomViewPager.class);
    target.explainnewIvWord = Utils.findRequiredViewAsType(source, R.id.explainnew_iv_word, "field 'explainnewIvWord'", ImageView.class);
    // The untyped findRequiredView result is kept because the same view needs a listener as well
    // as the cast field. castView then checks its type for the fragment field.
    view = Utils.findRequiredView(source, R.id.explainnew_relative_word, "field 'explainnewRelativeWord' and method 'onViewClicked'");
    target.explainnewRelativeWord = Utils.castView(view, R.id.explainnew_relative_word, "field 'explainnewRelativeWord'", RelativeLayout.class);
    relativeWordView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Several views share onViewClicked, so the tapped view is passed on. It is the only thing
        // the handler receives to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.explainnewIvExercise = Utils.findRequiredViewAsType(source, R.id.explainnew_iv_exercise, "field 'explainnewIvExercise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.explainnew_relative_exercise, "field 'explainnewRelativeExercise' and method 'onViewClicked'");
    target.explainnewRelativeExercise = Utils.castView(view, R.id.explainnew_relative_exercise, "field 'explainnewRelativeExercise'", RelativeLayout.class);
    relativeExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.explainnewIvAim = Utils.findRequiredViewAsType(source, R.id.explainnew_iv_aim, "field 'explainnewIvAim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.explainnew_relative_aim, "field 'explainnewRelativeAim' and method 'onViewClicked'");
    target.explainnewRelativeAim = Utils.castView(view, R.id.explainnew_relative_aim, "field 'explainnewRelativeAim'", RelativeLayout.class);
    relativeAimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.explainewTablay = Utils.findRequiredViewAsType(source, R.id.explainew_tablay, "field 'explainewTablay'", LinearLayout.class);
    target.ivBlueBg = Utils.findRequiredViewAsType(source, R.id.iv_blue_bg, "field 'ivBlueBg'", ImageView.class);
    // The copy rows, and the work copy row below, go to onViewClicked2 instead of onViewClicked,
    // which gives this set of views its own handler.
    view = Utils.findRequiredView(source, R.id.explainnew_relative_word_copy, "field 'explainnewRelativeWordCopy' and method 'onViewClicked2'");
    target.explainnewRelativeWordCopy = Utils.castView(view, R.id.explainnew_relative_word_copy, "field 'explainnewRelativeWordCopy'", RelativeLayout.class);
    relativeWordCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explainnew_relative_exercise_copy, "field 'explainnewRelativeExerciseCopy' and method 'onViewClicked2'");
    target.explainnewRelativeExerciseCopy = Utils.castView(view, R.id.explainnew_relative_exercise_copy, "field 'explainnewRelativeExerciseCopy'", RelativeLayout.class);
    relativeExerciseCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explainnew_relative_aim_copy, "field 'explainnewRelativeAimCopy' and method 'onViewClicked2'");
    target.explainnewRelativeAimCopy = Utils.castView(view, R.id.explainnew_relative_aim_copy, "field 'explainnewRelativeAimCopy'", RelativeLayout.class);
    relativeAimCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.explainnew_relative_work_copy, "field 'getExplainnewRelativeWorkCopy' and method 'onViewClicked2'");
    target.getExplainnewRelativeWorkCopy = Utils.castView(view, R.id.explainnew_relative_work_copy, "field 'getExplainnewRelativeWorkCopy'", RelativeLayout.class);
    relativeWorkCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The work row goes to onViewClicked along with the word, exercise and aim rows, even though
    // it is bound after the copy rows.
    view = Utils.findRequiredView(source, R.id.explainnew_relative_work, "field 'getExplainnewRelativeWork' and method 'onViewClicked'");
    target.getExplainnewRelativeWork = Utils.castView(view, R.id.explainnew_relative_work, "field 'getExplainnewRelativeWork'", RelativeLayout.class);
    relativeWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root gets only a click listener. No fragment field receives it, so unbind has nothing to
    // null for it on the target.
    view = Utils.findRequiredView(source, R.id.relative_root, "method 'onViewClicked'");
    relativeRootView = view;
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
    // The target is copied to a local and the field is nulled first. A second call then fails at
    // once with IllegalStateException instead of touching the views again.
    ExplainNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding on to views of a layout that is being
    // torn down.
    target.viewPager = null;
    target.explainnewIvWord = null;
    target.explainnewRelativeWord = null;
    target.explainnewIvExercise = null;
    target.explainnewRelativeExercise = null;
    target.explainnewIvAim = null;
    target.explainnewRelativeAim = null;
    target.explainewTablay = null;
    target.ivBlueBg = null;
    target.explainnewRelativeWordCopy = null;
    target.explainnewRelativeExerciseCopy = null;
    target.explainnewRelativeAimCopy = null;
    target.getExplainnewRelativeWorkCopy = null;
    target.getExplainnewRelativeWork = null;

    // Each listener is removed before the reference is dropped. The anonymous listeners capture
    // target, so the views would otherwise keep the fragment reachable.
    relativeWordView.setOnClickListener(null);
    relativeWordView = null;
    relativeExerciseView.setOnClickListener(null);
    relativeExerciseView = null;
    relativeAimView.setOnClickListener(null);
    relativeAimView = null;
    relativeWordCopyView.setOnClickListener(null);
    relativeWordCopyView = null;
    relativeExerciseCopyView.setOnClickListener(null);
    relativeExerciseCopyView = null;
    relativeAimCopyView.setOnClickListener(null);
    relativeAimCopyView = null;
    relativeWorkCopyView.setOnClickListener(null);
    relativeWorkCopyView = null;
    relativeWorkView.setOnClickListener(null);
    relativeWorkView = null;
    relativeRootView.setOnClickListener(null);
    relativeRootView = null;
  }
}
