/*
 * Connects a ConstituteActivity's view fields and click handlers to its layout, and later releases
 * them through the Butter Knife Unbinder contract. The constructor looks up each required view by
 * id in the given root, casts it to the field's type and assigns it to the activity. Four views
 * also get a debouncing click listener that forwards to the activity's onclik method. Each of
 * those clickable views is kept in its own field so unbind can remove its listener. unbind nulls
 * every view field and every kept view, and it may run only once.
 */
package com.belvitro.homework.examination.constitute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class ConstituteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ConstituteActivity target;

  private View jumpClickView;

  private View okClickView;

  private View maskTipsClickView;

  private View backClickView;

  @UiThread
  public ConstituteActivity_ViewBinding(ConstituteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstituteActivity_ViewBinding(final ConstituteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type, so layout mismatches show up at bind time rather than later.
    target.evaluation_recy = Utils.findRequiredViewAsType(source, R.id.constitute_recy, "field 'evaluation_recy'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.constitute_lin_text_jump, "field 'constitute_lin_text_jump' and method 'onclik'");
    target.constitute_lin_text_jump = Utils.castView(view, R.id.constitute_lin_text_jump, "field 'constitute_lin_text_jump'", TextView.class);
    jumpClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onclik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.constitute_lin_text_ok, "field 'constitute_lin_text_ok' and method 'onclik'");
    target.constitute_lin_text_ok = Utils.castView(view, R.id.constitute_lin_text_ok, "field 'constitute_lin_text_ok'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    target.homework3_rela_no = Utils.findRequiredViewAsType(source, R.id.homework3_rela_no, "field 'homework3_rela_no'", RelativeLayout.class);
    target.evaluation_crad_bottom = Utils.findRequiredViewAsType(source, R.id.evaluation_crad_bottom, "field 'evaluation_crad_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mask_tips, "field 'iv_mask_tips' and method 'onclik'");
    target.iv_mask_tips = Utils.castView(view, R.id.iv_mask_tips, "field 'iv_mask_tips'", ImageView.class);
    maskTipsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
    // The back button has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclik'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstituteActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference kept views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluation_recy = null;
    target.toolBar = null;
    target.constitute_lin_text_jump = null;
    target.constitute_lin_text_ok = null;
    target.homework3_rela_no = null;
    target.evaluation_crad_bottom = null;
    target.iv_mask_tips = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // handlers.
    jumpClickView.setOnClickListener(null);
    jumpClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
    maskTipsClickView.setOnClickListener(null);
    maskTipsClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
