/*
 * Connects ConcludeFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and assigns it to the fragment. For the back, analysis and
 * error-list views, it also keeps the view and sets a debouncing click listener that calls
 * jumpToQuestionAnalyze. unbind clears all of these references and listeners, so it must run once
 * the views are no longer used, and only once.
 */
package com.belvitro.homework.dodo.conclude;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ConcludeFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind. Setting it to null marks the bindings as cleared.
   */
  private ConcludeFragment target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners after
   * the fragment's own fields are cleared.
   */
  private View view2131493347;

  private View view2131492934;

  private View view2131492940;

  @UiThread
  public ConcludeFragment_ViewBinding(final ConcludeFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast separately because the same view is both stored in the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'jumpToQuestionAnalyze'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    view2131493347 = view;
    // Debouncing ignores rapid repeat taps, so one double tap does not run the handler twice. All
    // three listeners forward the clicked view, which jumpToQuestionAnalyze uses to pick its
    // branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToQuestionAnalyze(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibNotify = Utils.findRequiredViewAsType(source, R.id.ib_notify, "field 'ibNotify'", ImageButton.class);
    target.ibTip = Utils.findRequiredViewAsType(source, R.id.ib_tip, "field 'ibTip'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", AutoRelativeLayout.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvCorrectPercent = Utils.findRequiredViewAsType(source, R.id.tv_correct_percent, "field 'tvCorrectPercent'", TextView.class);
    target.progressbarConclude = Utils.findRequiredViewAsType(source, R.id.progressbar_conclude, "field 'progressbarConclude'", ProgressBar.class);
    target.ivCorrectPercent = Utils.findRequiredViewAsType(source, R.id.iv_correct_percent, "field 'ivCorrectPercent'", ImageView.class);
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    // The dividers are plain View fields, so no cast is needed.
    target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.tvAnswerStatus = Utils.findRequiredViewAsType(source, R.id.tv_answer_status, "field 'tvAnswerStatus'", TextView.class);
    target.recyclerviewQuestionNum = Utils.findRequiredViewAsType(source, R.id.recyclerview_question_num, "field 'recyclerviewQuestionNum'", RecyclerView.class);
    target.cardviewAnswerCard = Utils.findRequiredViewAsType(source, R.id.cardview_answer_card, "field 'cardviewAnswerCard'", LinearLayout.class);
    target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'viewDivider2'");
    target.tvRanklist = Utils.findRequiredViewAsType(source, R.id.tv_ranklist, "field 'tvRanklist'", TextView.class);
    target.recyclerviewRankList = Utils.findRequiredViewAsType(source, R.id.recyclerview_rank_list, "field 'recyclerviewRankList'", RecyclerView.class);
    target.cardviewRankList = Utils.findRequiredViewAsType(source, R.id.cardview_rank_list, "field 'cardviewRankList'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_all_question_analyze, "field 'btnAllQuestionAnalyze' and method 'jumpToQuestionAnalyze'");
    target.btnAllQuestionAnalyze = Utils.castView(view, R.id.btn_all_question_analyze, "field 'btnAllQuestionAnalyze'", Button.class);
    view2131492934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToQuestionAnalyze(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_error_list, "field 'btnErrorList' and method 'jumpToQuestionAnalyze'");
    target.btnErrorList = Utils.castView(view, R.id.btn_error_list, "field 'btnErrorList'", Button.class);
    view2131492940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToQuestionAnalyze(p0);
      }
    });
    // These two are looked up only for the fields; they get no listener.
    target.linearAnalyze = Utils.findRequiredViewAsType(source, R.id.linear_analyze, "field 'linearAnalyze'", LinearLayout.class);
    target.frameBtnContainer = Utils.findRequiredViewAsType(source, R.id.frame_btn_container, "field 'frameBtnContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first. A second unbind finds null and throws instead of
    // running the cleanup again.
    ConcludeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null stops the fragment from holding views that belong to a
    // released layout.
    target.ibBack = null;
    target.tvTitle = null;
    target.ibNotify = null;
    target.ibTip = null;
    target.toolBar = null;
    target.tvGroupName = null;
    target.tvUnitName = null;
    target.ll = null;
    target.tvCorrectPercent = null;
    target.progressbarConclude = null;
    target.ivCorrectPercent = null;
    target.linearHead = null;
    target.viewDivider1 = null;
    target.tvQuestionCount = null;
    target.tvAnswerStatus = null;
    target.recyclerviewQuestionNum = null;
    target.cardviewAnswerCard = null;
    target.viewDivider2 = null;
    target.tvRanklist = null;
    target.recyclerviewRankList = null;
    target.cardviewRankList = null;
    target.scrollview = null;
    target.btnAllQuestionAnalyze = null;
    target.btnErrorList = null;
    target.linearAnalyze = null;
    target.frameBtnContainer = null;

    // Listeners are removed through the kept views, because the fragment's fields are already null
    // at this point.
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
    view2131492934.setOnClickListener(null);
    view2131492934 = null;
    view2131492940.setOnClickListener(null);
    view2131492940 = null;
  }
}
