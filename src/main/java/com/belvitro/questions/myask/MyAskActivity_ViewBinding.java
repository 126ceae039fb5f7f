/*
 * Binds MyAskActivity's title, list and refresh views by id and wires the back button to back();
 * unbind reverses all of it. The constructor that takes only the activity looks the views up in
 * the window's decor view.
 */
package com.belvitro.questions.myask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.questions.R;

public class MyAskActivity_ViewBinding implements Unbinder {
  private MyAskActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131493109;

  @UiThread
  public MyAskActivity_ViewBinding(MyAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAskActivity_ViewBinding(final MyAskActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.myask_rv, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLoadMoreLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    view2131493109 = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops rapid repeat clicks before
    // calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAskActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity holds no references to its views after unbinding.
    target.tv_title = null;
    target.recyclerView = null;
    target.refresh = null;

    view2131493109.setOnClickListener(null);
    view2131493109 = null;
  }
}
