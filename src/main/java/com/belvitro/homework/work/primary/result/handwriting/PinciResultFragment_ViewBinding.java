/*
 * Butter Knife binding for PinciResultFragment. The constructor runs the superclass binding, then
 * finds the two flow layouts in the inflated view by id and assigns them to the fragment's fields.
 * unbind nulls both fields and then delegates upward.
 */
package com.belvitro.homework.work.primary.result.handwriting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class PinciResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
    private PinciResultFragment target;

    @UiThread
    public PinciResultFragment_ViewBinding(PinciResultFragment target, View source) {
        // Superclass bindings are set before this class's two layouts.
        super(target, source);

        this.target = target;

        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.pinci_result_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
        target.flowTagLayoutNorm = Utils.findRequiredViewAsType(source, R.id.pinci_result_ftl_norm, "field 'flowTagLayoutNorm'", FlowTagLayout.class);
    }

    @Override
    public void unbind() {
        PinciResultFragment target = this.target;
        // unbind may run once per binding, because a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowTagLayout = null;
        target.flowTagLayoutNorm = null;

        // The superclass fields are released after this class's own fields, which reverses the
        // construction order.
        super.unbind();
    }
}
