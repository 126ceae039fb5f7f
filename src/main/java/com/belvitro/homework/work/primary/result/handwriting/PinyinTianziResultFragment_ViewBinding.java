/*
 * Butter Knife binding for PinyinTianziResultFragment. The constructor lets the superclass binding
 * run, then finds the two flow layouts in the inflated view by id and assigns them to the
 * fragment. unbind nulls both fields and then hands off to the superclass.
 */
package com.belvitro.homework.work.primary.result.handwriting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class PinyinTianziResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
    private PinyinTianziResultFragment target;

    @UiThread
    public PinyinTianziResultFragment_ViewBinding(PinyinTianziResultFragment target, View source) {
        // The superclass binds its own views before this class assigns the two layouts.
        super(target, source);

        this.target = target;

        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.pinyintianzi_result_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
        target.flowTagLayoutNorm = Utils.findRequiredViewAsType(source, R.id.pinyintianzi_result_ftl_norm, "field 'flowTagLayoutNorm'", FlowTagLayout.class);
    }

    @Override
    public void unbind() {
        PinyinTianziResultFragment target = this.target;
        // Clearing twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowTagLayout = null;
        target.flowTagLayoutNorm = null;

        // The base class releases its fields only after this class's own fields are released.
        super.unbind();
    }
}
