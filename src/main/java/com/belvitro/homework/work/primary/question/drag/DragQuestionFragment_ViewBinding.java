/*
 * Binds the drag fragment's five annotated views from the inflated layout and clears them again.
 * The constructor first lets the parent binding fill the inherited fields, and unbind may run only
 * once per binding.
 */
package com.belvitro.homework.work.primary.question.drag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.widget.DragLinearLayout;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class DragQuestionFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
    private DragQuestionFragment target;

    @UiThread
    public DragQuestionFragment_ViewBinding(DragQuestionFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup raises an error naming the field if the ID is missing from the layout or the
        // view has another type.
        target.dragLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_work_drag_draglinear, "field 'dragLinearLayout'", DragLinearLayout.class);
        target.scrollView=Utils.findRequiredViewAsType(source, R.id.contentView, "field 'scrollView'", ScrollView.class);
        target.rootView=Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.recommend_text_commit=Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
        target.recommend_text_commit_rela=Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DragQuestionFragment target = this.target;
        // A second unbind throws, because the first one already dropped the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dragLinearLayout = null;
        target.scrollView=null;
        target.rootView=null;
        target.recommend_text_commit=null;
        target.recommend_text_commit_rela=null;
        // The parent unbinds last, after this class's own fields are nulled.
        super.unbind();
    }

}
