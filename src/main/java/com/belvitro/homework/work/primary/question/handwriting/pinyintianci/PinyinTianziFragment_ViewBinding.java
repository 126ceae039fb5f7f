/*
 * Connects PinyinTianziFragment's four view fields to views of its inflated layout after the base
 * binding has bound its own, and clears them on unbind before the base class clears its part.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinyintianci;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.handwriting.BaseWriteFragment_ViewBinding;

public class PinyinTianziFragment_ViewBinding extends BaseWriteFragment_ViewBinding {
    private PinyinTianziFragment target;

    @UiThread
    public PinyinTianziFragment_ViewBinding(PinyinTianziFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType looks each id up in source and casts it; the quoted text names
        // the field in the error raised when the view is absent. recommend_text_commit_rela is
        // bound to the id ending in _ccc.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.pinyintianzi_sv, "field 'scrollView'", ScrollView.class);
        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.pinyintianzi_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
        target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
        target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela_ccc, "field 'recommend_text_commit_rela'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PinyinTianziFragment target = this.target;
        // A second unbind fails here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.flowTagLayout = null;
        target.recommend_text_commit = null;
        target.recommend_text_commit_rela = null;

        super.unbind();
    }
}
