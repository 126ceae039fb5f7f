/*
 * Binds the fragment's recycler view and refresh layout from the inflated root into the target's
 * fields, and clears them on unbind. Each lookup is required, so a missing view id or a wrong view
 * type fails when the binding is made.
 */
package com.belvitro.chinesestudy.store.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;

public class PrizeListFragment_ViewBinding implements Unbinder {
  private PrizeListFragment target;

  @UiThread
  public PrizeListFragment_ViewBinding(PrizeListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLoadMoreLayout, "field 'swipeRefreshLoadMoreLayout'", SwipeRefreshLoadMoreLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeListFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLoadMoreLayout = null;
  }
}
