/*
 * Connects MatchResultFragment's view fields to views in an inflated layout through ButterKnife,
 * and clears them again. The constructor assigns each field from the source view. unbind nulls
 * them and the target, and may run only once. The analysis stub and its children are not bound
 * here; the fragment looks them up itself.
 */
package com.belvitro.homework.dodo.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.LineView;
import com.belvitro.homework.R;

public class MatchResultFragment_ViewBinding implements Unbinder {
  private MatchResultFragment target;

  @UiThread
  public MatchResultFragment_ViewBinding(MatchResultFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lineViewResult = Utils.findRequiredViewAsType(source, R.id.lineview_result, "field 'lineViewResult'", LineView.class);
    target.lineViewUser = Utils.findRequiredViewAsType(source, R.id.lineview_user, "field 'lineViewUser'", LineView.class);
    target.recyclerviewMatchUserQuesiton = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_user_quesiton, "field 'recyclerviewMatchUserQuesiton'", RecyclerView.class);
    target.recyclerviewMatchUserAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_user_answer, "field 'recyclerviewMatchUserAnswer'", RecyclerView.class);
    target.recyclerviewMatchResultQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_result_question, "field 'recyclerviewMatchResultQuestion'", RecyclerView.class);
    target.recyclerviewMatchResultAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_result_answer, "field 'recyclerviewMatchResultAnswer'", RecyclerView.class);
    target.recyclerviewErrorTag = Utils.findRequiredViewAsType(source, R.id.recyclerview_error_tag, "field 'recyclerviewErrorTag'", RecyclerView.class);
    target.linearUserAnswer = Utils.findRequiredViewAsType(source, R.id.linear_user_answer, "field 'linearUserAnswer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchResultFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references after the views are torn down keeps the fragment from holding
    // on to them.
    target.tvTitle = null;
    target.lineViewResult = null;
    target.lineViewUser = null;
    target.recyclerviewMatchUserQuesiton = null;
    target.recyclerviewMatchUserAnswer = null;
    target.recyclerviewMatchResultQuestion = null;
    target.recyclerviewMatchResultAnswer = null;
    target.recyclerviewErrorTag = null;
    target.linearUserAnswer = null;
  }
}
