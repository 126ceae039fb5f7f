/*
 * Wires ApplyHomeActivity's views and click handlers. The constructor finds each bound view under
 * the source view, stores it in the activity's fields, and attaches debouncing listeners that all
 * forward to the activity's click method. unbind undoes this by nulling the fields and detaching
 * the three listeners, and it may run only once.
 */
package com.belvitro.questions.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ApplyHomeActivity_ViewBinding implements Unbinder {
  private ApplyHomeActivity target;

  private View applyhomeApplyView;

  private View applyhomeSummonView;

  private View backView;

  @UiThread
  public ApplyHomeActivity_ViewBinding(ApplyHomeActivity target) {
    // Searches from the window's decor view, so this must run after setContentView; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyHomeActivity_ViewBinding(final ApplyHomeActivity target, View source) {
    this.target = target;

    View view;
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", RelativeLayout.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", AutoRelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the id is absent. The view is kept in a field so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.applyhome_apply, "field 'applyhome_apply' and method 'click'");
    target.applyhome_apply = Utils.castView(view, R.id.applyhome_apply, "field 'applyhome_apply'", TextView.class);
    applyhomeApplyView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyhome_summon, "field 'applyhome_summon' and method 'click'");
    target.applyhome_summon = Utils.castView(view, R.id.applyhome_summon, "field 'applyhome_summon'", TextView.class);
    applyhomeSummonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    backView = view;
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
    ApplyHomeActivity target = this.target;
    // A second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.appTitle = null;
    target.tv_title = null;
    target.applyhome_apply = null;
    target.applyhome_summon = null;

    applyhomeApplyView.setOnClickListener(null);
    applyhomeApplyView = null;
    applyhomeSummonView.setOnClickListener(null);
    applyhomeSummonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
