/*
 * Connects OrderListFragment to its refresh layout and RecyclerView, both found in the given root
 * view, and clears both on unbind.
 */
package com.belvitro.shopping.order.main.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.shopping.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Required lookups fail at bind time when an id is missing or the view has a different type.
    target.swipeRefreshLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLoadMoreLayout, "field 'swipeRefreshLoadMoreLayout'", SwipeRefreshLoadMoreLayout.class);
    target.mOrderListRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_fragment_order_list_recyclerview, "field 'mOrderListRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // Target was nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the fragment must not touch them.
    target.swipeRefreshLoadMoreLayout = null;
    target.mOrderListRecyclerView = null;
  }
}
