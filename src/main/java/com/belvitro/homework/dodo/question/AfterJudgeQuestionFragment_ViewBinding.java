/*
 * Connects the views of AfterJudgeQuestionFragment's layout to its fields and sends clicks on
 * three of them to the fragment's onclick method. The constructor looks up each id in the source
 * view and assigns the matching field. unbind reverses that by clearing the fields and the click
 * listeners, and it may run only once per binding.
 */
package com.belvitro.homework.dodo.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class AfterJudgeQuestionFragment_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and a null value marks the binding as already released.
   */
  private AfterJudgeQuestionFragment target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131493590;

  private View view2131493809;

  private View view2131493808;

  @UiThread
  public AfterJudgeQuestionFragment_ViewBinding(final AfterJudgeQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent from the
    // layout or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewJudgeContent = Utils.findRequiredViewAsType(source, R.id.recyclerview_judge_content, "field 'recyclerviewJudgeContent'", RecyclerView.class);
    target.question_rela_jiexi = Utils.findRequiredViewAsType(source, R.id.question_rela_jiexi, "field 'question_rela_jiexi'", RelativeLayout.class);
    target.question_text_yes = Utils.findRequiredViewAsType(source, R.id.question_text_yes, "field 'question_text_yes'", TextView.class);
    // Views that are both fields and click targets are found once and then cast, so the field and
    // the listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'iv_play_video' and method 'onclick'");
    target.iv_play_video = Utils.castView(view, R.id.iv_play_video, "field 'iv_play_video'", ImageView.class);
    view2131493590 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view to
    // onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_text_next, "field 'question_text_next' and method 'onclick'");
    target.question_text_next = Utils.castView(view, R.id.question_text_next, "field 'question_text_next'", TextView.class);
    view2131493809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.question_image_daan = Utils.findRequiredViewAsType(source, R.id.question_image_daan, "field 'question_image_daan'", ImageView.class);
    target.question_card_next = Utils.findRequiredViewAsType(source, R.id.question_card_next, "field 'question_card_next'", CardView.class);
    view = Utils.findRequiredView(source, R.id.question_text_back, "field 'question_text_back' and method 'onclick'");
    target.question_text_back = Utils.castView(view, R.id.question_text_back, "field 'question_text_back'", TextView.class);
    view2131493808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterJudgeQuestionFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerviewJudgeContent = null;
    target.question_rela_jiexi = null;
    target.question_text_yes = null;
    target.iv_play_video = null;
    target.question_text_next = null;
    target.question_image_daan = null;
    target.question_card_next = null;
    target.question_text_back = null;

    // Removing the listeners stops the views from holding a reference back to the fragment.
    view2131493590.setOnClickListener(null);
    view2131493590 = null;
    view2131493809.setOnClickListener(null);
    view2131493809 = null;
    view2131493808.setOnClickListener(null);
    view2131493808 = null;
  }
}
