/*
 * Butter Knife binding for PinyintianciDaResultFragment. The constructor runs the superclass
 * binding, then finds the two flow layouts in the inflated view by id and assigns them to the
 * fragment's fields. unbind clears those fields and then defers to the superclass.
 */
package com.belvitro.homework.work.primary.result.handwriting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class PinyintianciDaResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
    private PinyintianciDaResultFragment target;

    @UiThread
    public PinyintianciDaResultFragment_ViewBinding(PinyintianciDaResultFragment target, View source) {
        // The superclass binding runs before this class looks up the two layouts.
        super(target, source);

        this.target = target;

        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.pinyintianzida_result_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
        target.flowTagLayoutNorm = Utils.findRequiredViewAsType(source, R.id.pinyintianzida_result_ftl_norm, "field 'flowTagLayoutNorm'", FlowTagLayout.class);
    }

    @Override
    public void unbind() {
        PinyintianciDaResultFragment target = this.target;
        // A binding can be cleared only once. A second unbind sees a null target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowTagLayout = null;
        target.flowTagLayoutNorm = null;

        // The superclass releases its own fields after this class clears the two layouts.
        super.unbind();
    }
}
