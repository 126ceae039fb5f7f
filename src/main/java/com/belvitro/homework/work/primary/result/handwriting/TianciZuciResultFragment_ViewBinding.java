/*
 * Connects TianciZuciResultFragment's two flow layouts to their views after the base binding runs,
 * and clears them on unbind. The ids are looked up as required views, so a layout lacking either
 * fails at bind time, and the error text names the field.
 */
package com.belvitro.homework.work.primary.result.handwriting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class TianciZuciResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
    private TianciZuciResultFragment target;

    @UiThread
    public TianciZuciResultFragment_ViewBinding(TianciZuciResultFragment target, View source) {
        super(target, source);
        this.target = target;

        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.tiancizuci_result_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
        target.flowTagLayoutNorm = Utils.findRequiredViewAsType(source, R.id.tiancizuci_result_ftl_norm, "field 'flowTagLayoutNorm'", FlowTagLayout.class);

    }

    @Override
    public void unbind() {
        TianciZuciResultFragment target = this.target;
        // Calling unbind twice throws because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flowTagLayout = null;
        target.flowTagLayoutNorm = null;


        // The base fields are released after this class clears its own.
        super.unbind();
    }
}
