/*
 * Binds the fragment's scroll view, flow layout, commit text and the commit text's container by
 * view ID, on top of the bindings made by BaseWriteFragment_ViewBinding, and releases them again
 * in unbind.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.handwriting.BaseWriteFragment_ViewBinding;

public class PinyinTianciDaFragment_ViewBinding extends BaseWriteFragment_ViewBinding {
    private PinyinTianciDaFragment target;

    @UiThread
    public PinyinTianciDaFragment_ViewBinding(PinyinTianciDaFragment target, View source) {
        super(target, source);
        this.target = target;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.pinyintiancidakuohao_sv, "field 'scrollView'", ScrollView.class);
        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.pinyintiancidakuohao_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
        target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
        target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela_ccc, "field 'recommend_text_commit_rela'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PinyinTianciDaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.flowTagLayout = null;
        target.recommend_text_commit = null;
        target.recommend_text_commit_rela = null;

        super.unbind();
    }
}
