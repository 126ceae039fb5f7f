/*
 * Binds the fragment's two result RecyclerViews by id on top of the base class bindings, and
 * clears them again on unbind.
 */
package com.belvitro.homework.question.zhuguanresult;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class ZhuGuanResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
    private ZhuGuanResultFragment target;

    @UiThread
    public ZhuGuanResultFragment_ViewBinding(ZhuGuanResultFragment target, View source) {
        // The superclass binds the inherited views first.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the view is missing from the layout or is not a
        // RecyclerView, and names the field in its message.
        target.fragment_zhuguan_recy_result_no = Utils.findRequiredViewAsType(source, R.id.fragment_zhuguan_recy_result_no, "field 'fragment_zhuguan_recy_result_no'", RecyclerView.class);
        target.fragment_zhuguan_recy_result_yes = Utils.findRequiredViewAsType(source, R.id.fragment_zhuguan_recy_result_yes, "field 'fragment_zhuguan_recy_result_yes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZhuGuanResultFragment target = this.target;
        // A second unbind fails here, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment_zhuguan_recy_result_no = null;
        target.fragment_zhuguan_recy_result_yes = null;

        super.unbind();
    }
}
