/*
 * Binds the views of an AfterConcludeFragment layout onto the fragment's fields, wires click
 * handling, and undoes all of it on demand. The constructor looks up each view by id under the
 * given root, casts it to the field's type and stores it on the target. Three clickable views also
 * get debounced listeners, and all three call the target's jumpToQuestionAnalyze. The binding
 * keeps the target and those three views so that unbind can later clear both the fragment's fields
 * and the listeners. unbind can succeed only once per binding.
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

public class AfterConcludeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * cleared, so a second unbind throws.
   */
  private AfterConcludeFragment target;

  /**
   * The three views that carry listeners are kept here, apart from the target's fields, so unbind
   * can still detach their listeners after the target reference is gone.
   */
  private View ibBackView;

  private View btnAllQuestionAnalyzeView;

  private View btnErrorListView;

  /**
   * Must run on the UI thread. If an id used here is missing from source, or a view has the wrong
   * class, the Butter Knife lookup throws. The description string in the error names the field, so
   * the layout must contain every id used here.
   */
  @UiThread
  public AfterConcludeFragment_ViewBinding(final AfterConcludeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'jumpToQuestionAnalyze'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. The clicked
    // view is passed through as the handler's argument.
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
    // Divider views are bound as plain View, so no cast or type check is done for them.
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
    // Same pattern as the back view: look up the view, cast it to Button, remember it for unbind,
    // and attach a listener that calls the same handler.
    view = Utils.findRequiredView(source, R.id.btn_all_question_analyze, "field 'btnAllQuestionAnalyze' and method 'jumpToQuestionAnalyze'");
    target.btnAllQuestionAnalyze = Utils.castView(view, R.id.btn_all_question_analyze, "field 'btnAllQuestionAnalyze'", Button.class);
    btnAllQuestionAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToQuestionAnalyze(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_error_list, "field 'btnErrorList' and method 'jumpToQuestionAnalyze'");
    target.btnErrorList = Utils.castView(view, R.id.btn_error_list, "field 'btnErrorList'", Button.class);
    btnErrorListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToQuestionAnalyze(p0);
      }
    });
    target.linearAnalyze = Utils.findRequiredViewAsType(source, R.id.linear_analyze, "field 'linearAnalyze'", LinearLayout.class);
    target.frameBtnContainer = Utils.findRequiredViewAsType(source, R.id.frame_btn_container, "field 'frameBtnContainer'", FrameLayout.class);
    target.conclude_frame = Utils.findRequiredViewAsType(source, R.id.conclude_frame, "field 'conclude_frame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterConcludeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.conclude_frame = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the fragment.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    btnAllQuestionAnalyzeView.setOnClickListener(null);
    btnAllQuestionAnalyzeView = null;
    btnErrorListView.setOnClickListener(null);
    btnErrorListView = null;
  }
}
