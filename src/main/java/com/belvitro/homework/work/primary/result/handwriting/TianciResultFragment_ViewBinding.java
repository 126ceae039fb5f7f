/*
 * Connects TianciResultFragment's two flow layouts to views in the inflated layout after the base
 * class binds its own fields, and releases them on unbind. Both lookups are required, so a layout
 * missing either id fails while binding rather than later.
 */
package com.belvitro.homework.work.primary.result.handwriting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class TianciResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
    private TianciResultFragment target;

    @UiThread
    public TianciResultFragment_ViewBinding(TianciResultFragment target, View source) {
        super(target, source);
        this.target = target;

        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.tianci_result_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
        target.flowTagLayoutNorm = Utils.findRequiredViewAsType(source, R.id.tianci_result_ftl_norm, "field 'flowTagLayoutNorm'", FlowTagLayout.class);

    }

    @Override
    public void unbind() {
        TianciResultFragment target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flowTagLayout = null;
        target.flowTagLayoutNorm = null;
        // The fragment fields are cleared before the base class clears its own.
        super.unbind();
    }
}
