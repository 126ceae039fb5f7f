/*
 * Butter Knife binding for DuicuoPanduanFragment: the constructor binds the base fragment's views
 * through super, then looks up the list, commit text and commit container by id; unbind nulls
 * those three fields before the base unbind.
 */
package com.belvitro.homework.work.primary.question.judge.duicuopanduan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class DuicuoPanduanFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
    private DuicuoPanduanFragment target;

    @UiThread
    public DuicuoPanduanFragment_ViewBinding(DuicuoPanduanFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so the layout must contain all three views.
        target.listView = Utils.findRequiredViewAsType(source, R.id.panduan_duicuo_lv, "field 'listView'", RecyclerView.class);
        target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
        target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DuicuoPanduanFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception rather than repeat
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.recommend_text_commit = null;
        target.recommend_text_commit_rela = null;

        super.unbind();
    }
}
