/*
 * Looks up the four view fields ImgTianciFragment declares with @BindView after the base binding
 * has bound its own views, and clears them again on unbind. Each lookup goes through Butterknife's
 * required-view helper, so a missing or mistyped view stops binding with an exception that names
 * the field.
 */
package com.belvitro.homework.work.primary.question.handwriting.imgtianci;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.handwriting.BaseWriteFragment_ViewBinding;

public class ImgTianciFragment_ViewBinding extends BaseWriteFragment_ViewBinding {
    private ImgTianciFragment target;

    @UiThread
    public ImgTianciFragment_ViewBinding(ImgTianciFragment target, View source) {
        super(target, source);
        this.target = target;

        target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.imgtianci_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.imgtianci_scrollview, "field 'scrollView'", ScrollView.class);
        target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
        target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela_ccc, "field 'recommend_text_commit_rela'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ImgTianciFragment target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled before the base unbind, so the fragment keeps no views from this
        // layout after unbinding.
        target.flowTagLayout = null;
        target.scrollView = null;
        target.recommend_text_commit = null;
        target.recommend_text_commit_rela = null;

        super.unbind();
    }
}
