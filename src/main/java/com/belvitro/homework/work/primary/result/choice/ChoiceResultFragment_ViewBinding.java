/*
 * Connects the result fragment's view fields to views found by id in its layout, and clears them
 * again on unbind. The parent binding is handled first, in both the constructor and unbind. Each
 * lookup is required, so a layout missing one of these ids fails when binding rather than later in
 * the fragment.
 */
package com.belvitro.homework.work.primary.result.choice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class ChoiceResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  private ChoiceResultFragment target;

  @UiThread
  public ChoiceResultFragment_ViewBinding(ChoiceResultFragment target, View source) {
    // The super call binds the base fragment's fields before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType checks that the id exists and casts the view to the given type; the
    // quoted field name is used in its error message.
    target.choiceResultTvAnalyze = Utils.findRequiredViewAsType(source, R.id.choice_result_tv_analyze, "field 'choiceResultTvAnalyze'", TextView.class);
    target.choiceResultIvAnalyze1 = Utils.findRequiredViewAsType(source, R.id.choice_result_iv_analyze1, "field 'choiceResultIvAnalyze1'", ImageView.class);
    target.choiceResultIvAnalyze2 = Utils.findRequiredViewAsType(source, R.id.choice_result_iv_analyze2, "field 'choiceResultIvAnalyze2'", ImageView.class);
    target.choiceResultTvRight = Utils.findRequiredViewAsType(source, R.id.choice_result_tv_right, "field 'choiceResultTvRight'", TextView.class);
    target.choiceResultTvWrong = Utils.findRequiredViewAsType(source, R.id.choice_result_tv_wrong, "field 'choiceResultTvWrong'", TextView.class);
    target.choiceResultAnalyze = Utils.findRequiredViewAsType(source, R.id.choice_result_analyze, "field 'choiceResultAnalyze'", LinearLayout.class);
    target.choiceResultLlChoice = Utils.findRequiredViewAsType(source, R.id.choice_result_ll_choice, "field 'choiceResultLlChoice'", AutoLinearLayout.class);
    target.choice_bottom_text_yes = Utils.findRequiredViewAsType(source, R.id.choice_bottom_text_yes, "field 'choice_bottom_text_yes'", TextView.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.result_iv_play_video, "field 'playVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChoiceResultFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choiceResultTvAnalyze = null;
    target.choiceResultIvAnalyze1 = null;
    target.choiceResultIvAnalyze2 = null;
    target.choiceResultTvRight = null;
    target.choiceResultTvWrong = null;
    target.choiceResultAnalyze = null;
    target.choiceResultLlChoice = null;
    target.choice_bottom_text_yes = null;
    target.playVideo = null;

    // The parent fields are released only after this fragment's own references are set to null.
    super.unbind();
  }
}
