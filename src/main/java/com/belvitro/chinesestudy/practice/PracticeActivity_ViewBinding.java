/*
 * Connects PracticeActivity's annotated fields to views found under a root view and sends
 * back-button taps to onViewClicked. unbind undoes both and may run only once.
 */
package com.belvitro.chinesestudy.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class PracticeActivity_ViewBinding implements Unbinder {
  private PracticeActivity target;

  private View ibBackView;

  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in the message.
    target.activity_practive_recy = Utils.findRequiredViewAsType(source, R.id.activity_practive_recy, "field 'activity_practive_recy'", RecyclerView.class);
    target.activeity_practive_linear = Utils.findRequiredViewAsType(source, R.id.activity_catalogue_linear_edition, "field 'activeity_practive_linear'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_practive_recy = null;
    target.activeity_practive_linear = null;
    target.tv_title = null;

    // The listener is removed so the button no longer refers to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
