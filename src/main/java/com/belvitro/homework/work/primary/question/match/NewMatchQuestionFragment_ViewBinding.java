/*
 * Binds the analysis-side match fragment with ButterKnife. It binds two sets of question list,
 * answer list and connecting LineView: one set from the user-side ids and one from the result-side
 * ids. unbind clears all six fields, then lets the analyze base binding clear its own, and it
 * works only once.
 */
package com.belvitro.homework.work.primary.question.match;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.LineView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class NewMatchQuestionFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  private NewMatchQuestionFragment target;

  @UiThread
  public NewMatchQuestionFragment_ViewBinding(NewMatchQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    // The field names match the other match fragment's bindings, but here they point at the
    // user-side ids.
    target.recyclerviewMatchQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_user_quesiton, "field 'recyclerviewMatchQuestion'", RecyclerView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineview_user, "field 'lineView'", LineView.class);
    target.recyclerviewMatchAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_user_answer, "field 'recyclerviewMatchAnswer'", RecyclerView.class);
    // The second set holds the result-side views, each found with the same required-type check.
    target.recyclerviewMatchResultQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_result_question, "field 'recyclerviewMatchResultQuestion'", RecyclerView.class);
    target.recyclerviewMatchResultAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_result_answer, "field 'recyclerviewMatchResultAnswer'", RecyclerView.class);
    target.lineViewResult = Utils.findRequiredViewAsType(source, R.id.lineview_result, "field 'lineViewResult'", LineView.class);
  }

  @Override
  public void unbind() {
    NewMatchQuestionFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewMatchQuestion = null;
    target.lineView = null;
    target.recyclerviewMatchAnswer = null;
    target.recyclerviewMatchResultQuestion = null;
    target.recyclerviewMatchResultAnswer = null;
    target.lineViewResult = null;

    // The base binding is cleared last, after the fields this class set.
    super.unbind();
  }
}
