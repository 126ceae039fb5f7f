/*
 * Connects CityDialogFragment's annotated fields to views found in a source view and routes clicks
 * on the cancel text to its onClick. unbind reverses all of this. Every lookup is a required one,
 * so a layout lacking any of these ids fails at bind time instead of leaving a null field.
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

public class CityDialogFragment_ViewBinding implements Unbinder {
  private CityDialogFragment target;

  private View tvConcelView;

  @UiThread
  public CityDialogFragment_ViewBinding(final CityDialogFragment target, View source) {
    this.target = target;

    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvCounty = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tvCounty'", TextView.class);
    target.recyclerviewProvince = Utils.findRequiredViewAsType(source, R.id.recyclerview_province, "field 'recyclerviewProvince'", RecyclerView.class);
    target.recyclerviewCity = Utils.findRequiredViewAsType(source, R.id.recyclerview_city, "field 'recyclerviewCity'", RecyclerView.class);
    target.recyclerviewCounty = Utils.findRequiredViewAsType(source, R.id.recyclerview_county, "field 'recyclerviewCounty'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_concel, "field 'tvConcel' and method 'onClick'");
    target.tvConcel = Utils.castView(view, R.id.tv_concel, "field 'tvConcel'", TextView.class);
    // The raw view is kept so unbind can remove its listener after the fragment's field has been
    // cleared.
    tvConcelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDialogFragment target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.recyclerviewProvince = null;
    target.recyclerviewCity = null;
    target.recyclerviewCounty = null;
    target.tvConcel = null;

    tvConcelView.setOnClickListener(null);
    tvConcelView = null;
  }
}
