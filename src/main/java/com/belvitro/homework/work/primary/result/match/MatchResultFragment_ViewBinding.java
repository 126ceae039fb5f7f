/*
 * Binds and releases the view fields of MatchResultFragment. The constructor first lets the
 * superclass bind its own views, then looks up each of the seven views by id in the inflated
 * layout. unbind clears those fields before delegating to the superclass.
 */
package com.belvitro.homework.work.primary.result.match;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.belvitro.base.widget.LineView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class MatchResultFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private MatchResultFragment target;

  @UiThread
  public MatchResultFragment_ViewBinding(MatchResultFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another type, so whichever layout
    // the fragment picks must contain all seven views.
    target.lineViewResult = Utils.findRequiredViewAsType(source, R.id.lineview_result, "field 'lineViewResult'", LineView.class);
    target.lineViewUser = Utils.findRequiredViewAsType(source, R.id.lineview_user, "field 'lineViewUser'", LineView.class);
    target.recyclerviewMatchUserQuesiton = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_user_quesiton, "field 'recyclerviewMatchUserQuesiton'", RecyclerView.class);
    target.recyclerviewMatchUserAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_user_answer, "field 'recyclerviewMatchUserAnswer'", RecyclerView.class);
    target.recyclerviewMatchResultQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_result_question, "field 'recyclerviewMatchResultQuestion'", RecyclerView.class);
    target.recyclerviewMatchResultAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_result_answer, "field 'recyclerviewMatchResultAnswer'", RecyclerView.class);
    target.linearUserAnswer = Utils.findRequiredViewAsType(source, R.id.linear_user_answer, "field 'linearUserAnswer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchResultFragment target = this.target;
    // A second unbind fails fast; target is cleared first so the binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineViewResult = null;
    target.lineViewUser = null;
    target.recyclerviewMatchUserQuesiton = null;
    target.recyclerviewMatchUserAnswer = null;
    target.recyclerviewMatchResultQuestion = null;
    target.recyclerviewMatchResultAnswer = null;
    target.linearUserAnswer = null;

    super.unbind();
  }
}
