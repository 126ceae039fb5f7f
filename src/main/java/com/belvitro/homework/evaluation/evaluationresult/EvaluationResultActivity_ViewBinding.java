/*
 * Binds the activity's list and image fields to views found in a source view, and sends clicks on
 * the image to the activity's click method through Butter Knife's debouncing listener; unbind
 * undoes both.
 */
package com.belvitro.homework.evaluation.evaluationresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class EvaluationResultActivity_ViewBinding implements Unbinder {
  private EvaluationResultActivity target;

  private View view2131492906;

  @UiThread
  public EvaluationResultActivity_ViewBinding(EvaluationResultActivity target) {
    // Uses the window's decor view as the source, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationResultActivity_ViewBinding(EvaluationResultActivity target, View source) {
    this.target = target;

    target.activity_evaluation_recy = Utils.findRequiredViewAsType(source, R.id.activity_evaluation_recy, "field 'activity_evaluation_recy'", RecyclerView.class);
    View view;
    // Required lookups throw if the id is absent from the source.
    view = Utils.findRequiredView(source, R.id.activity_evaluation_image, "field 'activity_evaluation_image' and method 'click'");
    target.activity_evaluation_image = Utils.castView(view, R.id.activity_evaluation_image, "field 'activity_evaluation_image'", ImageView.class);
    // Kept so unbind can remove the click listener.
    view2131492906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_evaluation_recy = null;
    target.activity_evaluation_image = null;

    view2131492906.setOnClickListener(null);
    view2131492906 = null;
  }
}
