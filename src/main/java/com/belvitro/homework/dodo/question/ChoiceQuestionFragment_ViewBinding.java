/*
 * Connects ChoiceQuestionFragment's title and list fields to views in the inflated layout and
 * clears them on unbind. The constructor must run before the fragment reads those fields, and
 * unbind may run only once.
 */
package com.belvitro.homework.dodo.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class ChoiceQuestionFragment_ViewBinding implements Unbinder {
    private ChoiceQuestionFragment target;

    @UiThread
    public ChoiceQuestionFragment_ViewBinding(ChoiceQuestionFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerviewChoice = Utils.findRequiredViewAsType(source, R.id.recyclerview_choice, "field 'recyclerviewChoice'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceQuestionFragment target = this.target;
        // A second unbind throws, because the first one clears target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerviewChoice = null;
    }
}
