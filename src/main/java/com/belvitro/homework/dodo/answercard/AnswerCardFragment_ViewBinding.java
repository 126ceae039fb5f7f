/*
 * Connects AnswerCardFragment's recycler view, commit button and progress text to views under the
 * given root and routes commit clicks to commitAnswer; unbind clears them. All three views are
 * required, so binding fails if the layout lacks any of them.
 */
package com.belvitro.homework.dodo.answercard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class AnswerCardFragment_ViewBinding implements Unbinder {
  private AnswerCardFragment target;

  private View btnCommitView;

  @UiThread
  public AnswerCardFragment_ViewBinding(final AnswerCardFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'buttonCommit' and method 'commitAnswer'");
    target.buttonCommit = Utils.castView(view, R.id.btn_commit, "field 'buttonCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.commitAnswer();
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.buttonCommit = null;
    target.tvProgress = null;

    // Detaching the listener drops its reference to the fragment.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
