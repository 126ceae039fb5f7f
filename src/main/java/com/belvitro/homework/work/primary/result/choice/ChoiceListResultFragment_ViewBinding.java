/*
 * Adds listView to the base fragment's bindings. unbind clears listView first and then calls the
 * base unbind, so both levels are cleared. A second unbind call throws.
 */
package com.belvitro.homework.work.primary.result.choice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class ChoiceListResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
    private ChoiceListResultFragment target;

    @UiThread
    public ChoiceListResultFragment_ViewBinding(ChoiceListResultFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws at binding time if the layout lacks choicelist_result_listview or it is not a
        // RecyclerView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.choicelist_result_listview, "field 'listView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChoiceListResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;

        super.unbind();
    }
}
