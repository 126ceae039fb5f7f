/*
 * Binds tvTitle and recyclerviewJudgeContent under the given root and clears them on unbind; the
 * fragment finds its other views by hand. Each lookup is required and typed, so a missing id or
 * wrong view class fails at bind time, naming the field.
 */
package com.belvitro.homework.dodo.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class JudgeResultFragment_ViewBinding implements Unbinder {
  private JudgeResultFragment target;

  @UiThread
  public JudgeResultFragment_ViewBinding(JudgeResultFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewJudgeContent = Utils.findRequiredViewAsType(source, R.id.recyclerview_judge_content, "field 'recyclerviewJudgeContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeResultFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerviewJudgeContent = null;
  }
}
