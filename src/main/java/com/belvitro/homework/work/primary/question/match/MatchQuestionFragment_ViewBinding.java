/*
 * Binds the match-question fragment's views with ButterKnife. After the base class binds its
 * views, the constructor looks up the question and answer lists, the LineView between them, and
 * the commit text with its container. unbind clears these fields and then the base ones, and it
 * can run only once per binding.
 */
package com.belvitro.homework.work.primary.question.match;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.LineView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class MatchQuestionFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private MatchQuestionFragment target;

  @UiThread
  public MatchQuestionFragment_ViewBinding(MatchQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field description appears in that message.
    target.recyclerviewMatchQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_question, "field 'recyclerviewMatchQuestion'", RecyclerView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LineView.class);
    target.recyclerviewMatchAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_match_answer, "field 'recyclerviewMatchAnswer'", RecyclerView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MatchQuestionFragment target = this.target;
    // Nulling target here makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewMatchQuestion = null;
    target.lineView = null;
    target.recyclerviewMatchAnswer = null;
    target.recommend_text_commit=null;
    target.recommend_text_commit_rela=null;

    // Subclass fields are cleared before the base ones, the reverse of the binding order in the
    // constructor.
    super.unbind();
  }
}
