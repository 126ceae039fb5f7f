/*
 * Connects AnswerCardDialogFragment's annotated fields to views under a given root and wires the
 * commit button's click to its onClick method; unbind undoes all of it. The title and grid are
 * required and binding fails if either is absent. The other views are optional and may be left
 * null. Each binding can be unbound once; a second call throws.
 */
package com.belvitro.homework.dodo.answercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class AnswerCardDialogFragment_ViewBinding implements Unbinder {
  private AnswerCardDialogFragment target;

  private View btnCommitView;

  @UiThread
  public AnswerCardDialogFragment_ViewBinding(final AnswerCardDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewQuestionNum = Utils.findRequiredViewAsType(source, R.id.recyclerview_question_num, "field 'recyclerviewQuestionNum'", RecyclerView.class);
    target.tvProgress = Utils.findOptionalViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // The commit button is looked up without the required check, so a layout lacking it leaves
    // btnCommit null and attaches no listener.
    view = source.findViewById(R.id.btn_commit);
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    if (view != null) {
      btnCommitView = view;
      // The debouncing listener ignores clicks that arrive before it re-enables itself after the
      // previous one, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }
    target.dialogTipTvOne = Utils.findOptionalViewAsType(source, R.id.dialog_tip_tv_one, "field 'dialogTipTvOne'", TextView.class);
    target.dialogTipTvTwo = Utils.findOptionalViewAsType(source, R.id.dialog_tip_tv_two, "field 'dialogTipTvTwo'", TextView.class);
    target.linearCommit = Utils.findOptionalViewAsType(source, R.id.linear_commit, "field 'linearCommit'", LinearLayout.class);
    target.checkboxAll = Utils.findOptionalViewAsType(source, R.id.checkbox_all, "field 'checkboxAll'", CheckBox.class);
    target.tvConfirm = Utils.findOptionalViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling the fields twice.
    this.target = null;

    target.tvTitle = null;
    target.recyclerviewQuestionNum = null;
    target.tvProgress = null;
    target.btnCommit = null;
    target.dialogTipTvOne = null;
    target.dialogTipTvTwo = null;
    target.linearCommit = null;
    target.checkboxAll = null;
    target.tvConfirm = null;

    // Removing the listener drops the click handler's reference to the fragment.
    if (btnCommitView != null) {
      btnCommitView.setOnClickListener(null);
      btnCommitView = null;
    }
  }
}
