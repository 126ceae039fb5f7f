/*
 * Connects ChoiceFragment's view fields to the views in its inflated layout and routes clicks on
 * the look, right and wrong views to onViewClicked. The constructor runs the parent binding first,
 * then looks up each id in source. A missing view or a wrong type makes ButterKnife's Utils throw,
 * with the quoted field description in the message. unbind reverses this: it clears every field on
 * the fragment, removes the three click listeners, then runs the parent unbind.
 */
package com.belvitro.homework.work.primary.question.choice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class ChoiceFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private ChoiceFragment target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * fragment's fields have been nulled.
   */
  private View choiceIvLookView;

  private View choiceTvRightView;

  private View choiceTvWrongView;

  @UiThread
  public ChoiceFragment_ViewBinding(final ChoiceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Views that also get a listener use findRequiredView plus castView, which keeps the raw View
    // for storing; plain fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.choice_iv_look, "field 'choiceIvLook' and method 'onViewClicked'");
    target.choiceIvLook = Utils.castView(view, R.id.choice_iv_look, "field 'choiceIvLook'", ImageView.class);
    choiceIvLookView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks across bound views, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choiceTvAnalyze = Utils.findRequiredViewAsType(source, R.id.choice_tv_analyze, "field 'choiceTvAnalyze'", TextView.class);
    target.choiceIvAnalyze1 = Utils.findRequiredViewAsType(source, R.id.choice_iv_analyze1, "field 'choiceIvAnalyze1'", ImageView.class);
    target.choiceIvAnalyze2 = Utils.findRequiredViewAsType(source, R.id.choice_iv_analyze2, "field 'choiceIvAnalyze2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.choice_tv_right, "field 'choiceTvRight' and method 'onViewClicked'");
    target.choiceTvRight = Utils.castView(view, R.id.choice_tv_right, "field 'choiceTvRight'", TextView.class);
    choiceTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_tv_wrong, "field 'choiceTvWrong' and method 'onViewClicked'");
    target.choiceTvWrong = Utils.castView(view, R.id.choice_tv_wrong, "field 'choiceTvWrong'", TextView.class);
    choiceTvWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.choiceLlAnalyze = Utils.findRequiredViewAsType(source, R.id.choice_ll_analyze, "field 'choiceLlAnalyze'", LinearLayout.class);
    target.choiceAnalyze = Utils.findRequiredViewAsType(source, R.id.choice_analyze, "field 'choiceAnalyze'", LinearLayout.class);
    target.choiceLlChoice = Utils.findRequiredViewAsType(source, R.id.choice_ll_choice, "field 'choiceLlChoice'", AutoLinearLayout.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceFragment target = this.target;
    // A second unbind throws instead of clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are released makes any repeat call fail the check above.
    this.target = null;

    target.choiceIvLook = null;
    target.choiceTvAnalyze = null;
    target.choiceIvAnalyze1 = null;
    target.choiceIvAnalyze2 = null;
    target.choiceTvRight = null;
    target.choiceTvWrong = null;
    target.choiceLlAnalyze = null;
    target.choiceAnalyze = null;
    target.choiceLlChoice = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    choiceIvLookView.setOnClickListener(null);
    choiceIvLookView = null;
    choiceTvRightView.setOnClickListener(null);
    choiceTvRightView = null;
    choiceTvWrongView.setOnClickListener(null);
    choiceTvWrongView = null;

    // The parent unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
