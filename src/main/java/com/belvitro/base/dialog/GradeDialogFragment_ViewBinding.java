/*
 * Finds the three views GradeDialogFragment declares in a source view and sends clicks on the
 * confirm view to onViewClicked. unbind clears those fields and that listener. The cancel view is
 * only looked up here; the fragment sets its click listener itself in init.
 */
package com.belvitro.base.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.R;

public class GradeDialogFragment_ViewBinding implements Unbinder {
  private GradeDialogFragment target;

  private View tvConcernView;

  @UiThread
  public GradeDialogFragment_ViewBinding(final GradeDialogFragment target, View source) {
    this.target = target;

    target.tvConcel = Utils.findRequiredViewAsType(source, R.id.tv_concel, "field 'tvConcel'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    // Kept separately so unbind can detach the listener after the target's field is set to null.
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConcel = null;
    target.tvConcern = null;
    target.recyclerview = null;

    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
  }
}
