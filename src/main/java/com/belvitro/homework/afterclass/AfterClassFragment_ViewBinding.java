/*
 * Connects AfterClassFragment to its inflated layout and routes its clicks. The constructor looks
 * up each required view in source by resource id, casts it to the declared widget type and stores
 * it in a fragment field. Five of the views also get a debounced click listener that forwards to
 * target.onClick, and those five are kept here so unbind can detach them. unbind releases the
 * field references and listeners, and it may run only once per binding.
 */
package com.belvitro.homework.afterclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ImaginaryView;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AfterClassFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected
   * and rejected.
   */
  private AfterClassFragment target;

  /**
   * These private references exist only so unbind can reach the clickable views again and remove
   * their listeners.
   */
  private View tvAnswerCardView;

  private View tvSubmitView;

  private View afterClassTextNextView;

  private View afterJeixiTextNextView;

  private View ibBackView;

  @UiThread
  public AfterClassFragment_ViewBinding(final AfterClassFragment target, View source) {
    this.target = target;

    View view;
    target.viewpagerWork = Utils.findRequiredViewAsType(source, R.id.viewpager_work, "field 'viewpagerWork'", ViewPager.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    // Looked up as a plain View first because the same object becomes both the typed field and the
    // listener host; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_answer_card, "field 'tvAnswerCard' and method 'onClick'");
    target.tvAnswerCard = Utils.castView(view, R.id.tv_answer_card, "field 'tvAnswerCard'", TextView.class);
    tvAnswerCardView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending in the same main-thread frame. Its flag is shared by all instances, so tapping
    // tv_answer_card and tv_submit together fires onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvClearError = Utils.findRequiredViewAsType(source, R.id.tv_clear_error, "field 'tvClearError'", TextView.class);
    target.linearHomework = Utils.findRequiredViewAsType(source, R.id.linear_homework, "field 'linearHomework'", LinearLayout.class);
    target.linearTest = Utils.findRequiredViewAsType(source, R.id.linear_test_error, "field 'linearTest'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", AutoRelativeLayout.class);
    target.relative_title = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relative_title'", RelativeLayout.class);
    target.relative_xuxian = Utils.findRequiredViewAsType(source, R.id.relative_xuxian, "field 'relative_xuxian'", ImaginaryView.class);
    view = Utils.findRequiredView(source, R.id.after_class_text_next, "field 'after_class_text_next' and method 'onClick'");
    target.after_class_text_next = Utils.castView(view, R.id.after_class_text_next, "field 'after_class_text_next'", TextView.class);
    afterClassTextNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.after_class_image = Utils.findRequiredViewAsType(source, R.id.after_class_image, "field 'after_class_image'", ImageView.class);
    target.after_class_card_next = Utils.findRequiredViewAsType(source, R.id.after_class_card_next, "field 'after_class_card_next'", CardView.class);
    view = Utils.findRequiredView(source, R.id.after_jeixi_text_next, "field 'after_jeixi_text_next' and method 'onClick'");
    target.after_jeixi_text_next = Utils.castView(view, R.id.after_jeixi_text_next, "field 'after_jeixi_text_next'", TextView.class);
    afterJeixiTextNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ib_back is bound for its click only: no fragment field is assigned, so unbind clears nothing
    // on the target for it, only its listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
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
    AfterClassFragment target = this.target;
    // A second unbind fails here instead of dereferencing the view fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerWork = null;
    target.tvIndex = null;
    target.tvTimer = null;
    target.tvAnswerCard = null;
    target.tvClearError = null;
    target.linearHomework = null;
    target.linearTest = null;
    target.tvSubmit = null;
    target.toolBar = null;
    target.relative_title = null;
    target.relative_xuxian = null;
    target.after_class_text_next = null;
    target.after_class_image = null;
    target.after_class_card_next = null;
    target.after_jeixi_text_next = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the fragment reachable.
    tvAnswerCardView.setOnClickListener(null);
    tvAnswerCardView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    afterClassTextNextView.setOnClickListener(null);
    afterClassTextNextView = null;
    afterJeixiTextNextView.setOnClickListener(null);
    afterJeixiTextNextView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
