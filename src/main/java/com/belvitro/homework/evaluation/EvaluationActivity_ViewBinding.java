/*
 * Binds EvaluationActivity's views: the constructor finds three required views by id into the
 * activity's fields and routes clicks on the skip and submit buttons to its onclick method, and
 * unbind reverses all of it.
 */
package com.belvitro.homework.evaluation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  private View evaluationLinTextJumpView;
  private View evaluationLinTextOkView;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Uses the window's decor view as the root to search, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of the wrong type, the quoted text naming the
    // field or method in that error.
    target.evaluation_recy = Utils.findRequiredViewAsType(source, R.id.evaluation_recy, "field 'evaluation_recy'", RecyclerView.class);
    target.evaluation_lin = Utils.findRequiredViewAsType(source, R.id.evaluation_lin, "field 'evaluation_lin'", LinearLayout.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.evaluation_lin_text_jump, "method 'onclick'");
    evaluationLinTextJumpView = view;
    // Butter Knife's debouncing listener ignores a second click arriving within the same
    // main-thread pass, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_lin_text_ok, "method 'onclick'");
    evaluationLinTextOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind throws; clearing the fields and listeners lets the activity's views be
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluation_recy = null;
    target.evaluation_lin = null;
    target.ib_back = null;

    evaluationLinTextJumpView.setOnClickListener(null);
    evaluationLinTextJumpView = null;
    evaluationLinTextOkView.setOnClickListener(null);
    evaluationLinTextOkView = null;
  }
}
