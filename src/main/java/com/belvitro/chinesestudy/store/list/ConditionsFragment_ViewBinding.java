/*
 * Binds ConditionsFragment's cancel label, confirm label and options list to views found in a
 * given root. Clicks on both labels go to the single onViewClicked method through debouncing
 * listeners. References to both clickable views are kept so that unbind can detach their listeners
 * after nulling the fragment's fields. unbind can run only once.
 */
package com.belvitro.chinesestudy.store.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ConditionsFragment_ViewBinding implements Unbinder {
  private ConditionsFragment target;

  private View tvConcelView;

  private View tvConcernView;

  /**
   * There is no one-argument form here; the caller supplies the root view the fragment binds
   * against.
   */
  @UiThread
  public ConditionsFragment_ViewBinding(final ConditionsFragment target, View source) {
    this.target = target;

    View view;
    // Each label is fetched once as a plain View, cast for the field and reused to attach the
    // click listener, so a wrong view type fails during binding rather than at the first click.
    view = Utils.findRequiredView(source, R.id.tv_concel, "field 'tvConcel' and method 'onViewClicked'");
    target.tvConcel = Utils.castView(view, R.id.tv_concel, "field 'tvConcel'", TextView.class);
    tvConcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
    target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewConditions = Utils.findRequiredViewAsType(source, R.id.recyclerview_conditions, "field 'recyclerviewConditions'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionsFragment target = this.target;
    // Calling unbind again throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConcel = null;
    target.tvConcern = null;
    target.recyclerviewConditions = null;

    tvConcelView.setOnClickListener(null);
    tvConcelView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
  }
}
