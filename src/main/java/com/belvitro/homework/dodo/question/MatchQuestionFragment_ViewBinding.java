/*
 * Connects MatchQuestionFragment's four view fields to views found by id in the given root view,
 * failing when one is missing or of another type.
 */
package com.belvitro.homework.dodo.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.LineView;
import com.belvitro.homework.R;

/**
 * Holds the fragment only until unbind, which clears the same four fields.
 */
public class MatchQuestionFragment_ViewBinding implements Unbinder {
  private MatchQuestionFragment target;

  @UiThread
  public MatchQuestionFragment_ViewBinding(MatchQuestionFragment target, View source) {
    this.target = target;

    target.recyclerviewMatchQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_question, "field 'recyclerviewMatchQuestion'", RecyclerView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LineView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewMatchAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_answer, "field 'recyclerviewMatchAnswer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchQuestionFragment target = this.target;
    // Nulling target makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewMatchQuestion = null;
    target.lineView = null;
    target.tvTitle = null;
    target.recyclerviewMatchAnswer = null;
  }
}
