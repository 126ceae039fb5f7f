/*
 * Connects BookNewActivity's annotated fields and click handlers to the inflated layout. The
 * constructor finds the three FlowTagLayouts and the title by id. It also attaches debouncing
 * click listeners that call onViewClicked for the back button and onView for the confirm button.
 * unbind reverses this by nulling the fields and removing both listeners, and it may run once per
 * binding.
 */
package com.belvitro.chinesestudy.booknew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.chinesestudy.R;

public class BookNewActivity_ViewBinding implements Unbinder {
  private BookNewActivity target;

  private View view2131755262;

  private View view2131755389;

  @UiThread
  public BookNewActivity_ViewBinding(BookNewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookNewActivity_ViewBinding(final BookNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here.
    target.booknewTerm = Utils.findRequiredViewAsType(source, R.id.booknew_term, "field 'booknewTerm'", FlowTagLayout.class);
    target.booknewGrade = Utils.findRequiredViewAsType(source, R.id.booknew_grade, "field 'booknewGrade'", FlowTagLayout.class);
    target.booknewTeachbook = Utils.findRequiredViewAsType(source, R.id.booknew_teachbook, "field 'booknewTeachbook'", FlowTagLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.booknew_tv_sure, "method 'onView'");
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookNewActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booknewTerm = null;
    target.booknewGrade = null;
    target.booknewTeachbook = null;
    target.tvTitle = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
  }
}
