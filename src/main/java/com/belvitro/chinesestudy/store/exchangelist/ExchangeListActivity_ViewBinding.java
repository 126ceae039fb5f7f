/*
 * Wires ExchangeListActivity's toolbar, title and record-list fields to views found by id. It
 * sends ib_back clicks to the activity's click method through a debouncing listener. unbind
 * reverses this: it nulls the fields and the stored back-button reference and detaches the
 * listener, and it may be called only once.
 */
package com.belvitro.chinesestudy.store.exchangelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ExchangeListActivity_ViewBinding implements Unbinder {
  private ExchangeListActivity target;

  private View ibBackView;

  @UiThread
  public ExchangeListActivity_ViewBinding(ExchangeListActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeListActivity_ViewBinding(final ExchangeListActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.now_toolbar, "field 'toolBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewExchangeRecord = Utils.findRequiredViewAsType(source, R.id.recyclerview_exchange_record, "field 'recyclerviewExchangeRecord'", RecyclerView.class);
    // The back button is kept in ibBackView so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    ibBackView = view;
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
    ExchangeListActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTitle = null;
    target.recyclerviewExchangeRecord = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
