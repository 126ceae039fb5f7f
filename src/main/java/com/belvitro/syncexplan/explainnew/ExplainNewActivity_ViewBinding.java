/*
 * Wires ExplainNewActivity's views by id: it fills toolBar, tv_title and tv_index, routes clicks
 * on ib_back to click, and unbind clears all of them.
 */
package com.belvitro.syncexplan.explainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class ExplainNewActivity_ViewBinding implements Unbinder {
  private ExplainNewActivity target;

  /**
   * Keeps the back button view so that unbind can detach its listener.
   */
  private View view2131493459;

  @UiThread
  public ExplainNewActivity_ViewBinding(ExplainNewActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainNewActivity_ViewBinding(final ExplainNewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, with the field name
    // in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    view2131493459 = view;
    // The debouncing listener drops further clicks until its re-enable step has run, so a fast
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainNewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tv_title = null;
    target.tv_index = null;

    // Detaching the listener removes its reference to the Activity.
    view2131493459.setOnClickListener(null);
    view2131493459 = null;
  }
}
