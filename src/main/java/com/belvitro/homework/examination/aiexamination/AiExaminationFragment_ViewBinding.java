/*
 * Binds the AiExaminationFragment's views and click handlers when it is given the fragment and its
 * inflated root view, and releases them again in unbind. The constructor looks up each view id
 * under the root, casts it where the fragment holds a typed field, and stores the result in that
 * field. Six clickable views get a debouncing listener, and each one forwards to the same
 * target.onclick(v). Those six views are also kept in private fields so that unbind can detach
 * their listeners after it has cleared every fragment field. unbind may run only once per binding.
 */
package com.belvitro.homework.examination.aiexamination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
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

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep the instance and call unbind() when
 * its view is torn down.
 */
public class AiExaminationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is nulled in unbind(), and a null value marks the binding as
   * already released, which makes a second unbind() fail.
   */
  private AiExaminationFragment target;

  /**
   * References to the six views that carry click listeners. They are held here because two of them
   * (ib_back and examination_rela_constitute) are never stored on the fragment, yet all six need
   * their listeners removed in unbind().
   */
  private View examinationImagePopBgView;
  private View examinationPopTextNoView;
  private View examinationPopTextYesView;
  private View ivMaskTipsView;
  private View ibBackView;
  private View examinationRelaConstituteView;

  @UiThread
  public AiExaminationFragment_ViewBinding(final AiExaminationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.examination_image_filtrate = Utils.findRequiredViewAsType(source, R.id.examination_image_filtrate, "field 'examination_image_filtrate'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.examination_recy_filtrate = Utils.findRequiredViewAsType(source, R.id.examination_recy_filtrate, "field 'examination_recy_filtrate'", RecyclerView.class);
    target.pop_window_recy = Utils.findRequiredViewAsType(source, R.id.pop_window_recy, "field 'pop_window_recy'", RecyclerView.class);
    target.examination_rela_pop = Utils.findRequiredViewAsType(source, R.id.examination_rela_pop, "field 'examination_rela_pop'", RelativeLayout.class);
    // For views that are both a field and a click target, the plain View is found first so it can
    // be kept for listener removal and then cast separately into the typed fragment field.
    view = Utils.findRequiredView(source, R.id.examination_image_pop_bg, "field 'examination_image_pop_bg' and method 'onclick'");
    target.examination_image_pop_bg = Utils.castView(view, R.id.examination_image_pop_bg, "field 'examination_image_pop_bg'", ImageView.class);
    examinationImagePopBgView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // posted back after the previous one, so a quick double tap reaches onclick once. Every
    // listener in this class calls the same onclick, so the fragment has to tell the views apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination_pop_text_no, "field 'examination_pop_text_no' and method 'onclick'");
    target.examination_pop_text_no = Utils.castView(view, R.id.examination_pop_text_no, "field 'examination_pop_text_no'", TextView.class);
    examinationPopTextNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination_pop_text_yes, "field 'examination_pop_text_yes' and method 'onclick'");
    target.examination_pop_text_yes = Utils.castView(view, R.id.examination_pop_text_yes, "field 'examination_pop_text_yes'", TextView.class);
    examinationPopTextYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.examination_recy = Utils.findRequiredViewAsType(source, R.id.examination_recy, "field 'examination_recy'", RecyclerView.class);
    target.pop_window_lin = Utils.findRequiredViewAsType(source, R.id.pop_window_lin, "field 'pop_window_lin'", LinearLayout.class);
    target.pop_window_recy_know_left = Utils.findRequiredViewAsType(source, R.id.pop_window_recy_know_left, "field 'pop_window_recy_know_left'", RecyclerView.class);
    target.pop_window_recy_know_center = Utils.findRequiredViewAsType(source, R.id.pop_window_recy_know_center, "field 'pop_window_recy_know_center'", RecyclerView.class);
    target.pop_window_recy_know_right = Utils.findRequiredViewAsType(source, R.id.pop_window_recy_know_right, "field 'pop_window_recy_know_right'", RecyclerView.class);
    // The fragment field evaluation_text_constitute receives the view whose id is
    // examination_text_constitute; the field name and the id differ.
    target.evaluation_text_constitute = Utils.findRequiredViewAsType(source, R.id.examination_text_constitute, "field 'evaluation_text_constitute'", TextView.class);
    target.examination_image_constitute = Utils.findRequiredViewAsType(source, R.id.examination_image_constitute, "field 'examination_image_constitute'", ImageView.class);
    target.examination_text_constitute_go = Utils.findRequiredViewAsType(source, R.id.examination_text_constitute_go, "field 'examination_text_constitute_go'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mask_tips, "field 'iv_mask_tips' and method 'onclick'");
    target.iv_mask_tips = Utils.castView(view, R.id.iv_mask_tips, "field 'iv_mask_tips'", ImageView.class);
    ivMaskTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // ib_back and, below, examination_rela_constitute are bound only for clicks, with no fragment
    // field, so the local field is the only reference to them.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination_rela_constitute, "method 'onclick'");
    examinationRelaConstituteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the fragment to a local and nulls the member before any clearing, so a repeated call
    // fails at the null check instead of clearing fields a second time.
    AiExaminationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examination_image_filtrate = null;
    target.toolBar = null;
    target.drawer = null;
    target.examination_recy_filtrate = null;
    target.pop_window_recy = null;
    target.examination_rela_pop = null;
    target.examination_image_pop_bg = null;
    target.examination_pop_text_no = null;
    target.examination_pop_text_yes = null;
    target.examination_recy = null;
    target.pop_window_lin = null;
    target.pop_window_recy_know_left = null;
    target.pop_window_recy_know_center = null;
    target.pop_window_recy_know_right = null;
    target.evaluation_text_constitute = null;
    target.examination_image_constitute = null;
    target.examination_text_constitute_go = null;
    target.iv_mask_tips = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives this binding no longer forwards clicks to onclick.
    examinationImagePopBgView.setOnClickListener(null);
    examinationImagePopBgView = null;
    examinationPopTextNoView.setOnClickListener(null);
    examinationPopTextNoView = null;
    examinationPopTextYesView.setOnClickListener(null);
    examinationPopTextYesView = null;
    ivMaskTipsView.setOnClickListener(null);
    ivMaskTipsView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    examinationRelaConstituteView.setOnClickListener(null);
    examinationRelaConstituteView = null;
  }
}
