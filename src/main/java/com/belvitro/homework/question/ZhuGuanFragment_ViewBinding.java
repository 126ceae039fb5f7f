/*
 * Binds the three views of ZhuGuanFragment by id after the base class binds its own, and unbind
 * clears them again.
 */
package com.belvitro.homework.question;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class ZhuGuanFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
    private ZhuGuanFragment target;

    @UiThread
    public ZhuGuanFragment_ViewBinding(ZhuGuanFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name is used in that error message.
        target.zhuguan_listview = Utils.findRequiredViewAsType(source, R.id.zhuguan_listview, "field 'zhuguan_listview'", RecyclerView.class);
        target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
        target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ZhuGuanFragment target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zhuguan_listview = null;
        target.recommend_text_commit = null;
        target.recommend_text_commit_rela = null;

        // This class's fields are cleared first, then super.unbind clears those of the base
        // fragment.
        super.unbind();
    }
}
