/*
 * Binds the exchange record fragment's list and pull layout fields to views in the source view,
 * and clears them in unbind.
 */
package com.belvitro.chinesestudy.store.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;

public class ExchangeRecordFragment_ViewBinding implements Unbinder {
  private ExchangeRecordFragment target;

  @UiThread
  public ExchangeRecordFragment_ViewBinding(ExchangeRecordFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or has another type, so a layout mismatch fails at bind time.
    target.recyclerviewExchangeRecord = Utils.findRequiredViewAsType(source, R.id.recyclerview_exchange_record, "field 'recyclerviewExchangeRecord'", RecyclerView.class);
    target.swipeRefreshLoadMoreLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLoadMoreLayout, "field 'swipeRefreshLoadMoreLayout'", SwipeRefreshLoadMoreLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws. After unbind both fragment fields are
    // null and must not be used.
    this.target = null;

    target.recyclerviewExchangeRecord = null;
    target.swipeRefreshLoadMoreLayout = null;
  }
}
