/*
 * Connects JudgeQuestionFragment's title and answer grid fields to views in the layout and clears
 * them on unbind. Only tvTitle and recyclerviewJudgeContent are looked up here, so
 * recyclerviewErrorTag keeps whatever value it had.
 */
package com.belvitro.homework.dodo.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class JudgeQuestionFragment_ViewBinding implements Unbinder {
    private JudgeQuestionFragment target;

    @UiThread
    public JudgeQuestionFragment_ViewBinding(JudgeQuestionFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerviewJudgeContent = Utils.findRequiredViewAsType(source, R.id.recyclerview_judge_content, "field 'recyclerviewJudgeContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JudgeQuestionFragment target = this.target;
        // Throws on a second call, because the first call clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerviewJudgeContent = null;
    }
}
