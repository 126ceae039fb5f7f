/*
 * Connects the four view fields of DragHorizontalQuestionFragment to views found by id under the
 * given root. The superclass binds its own fields first. unbind nulls these fields and then lets
 * the superclass clear its own.
 */
package com.belvitro.homework.work.primary.question.drag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.widget.DragHorizontalLinearLayout;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

/**
 * Keeps the fragment reference so that unbind can clear the fragment's fields later.
 */
public class DragHorizontalQuestionFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private DragHorizontalQuestionFragment target;

  @UiThread
  public DragHorizontalQuestionFragment_ViewBinding(DragHorizontalQuestionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.dragLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_work_drag_draglinear, "field 'dragLinearLayout'", DragHorizontalLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'scrollView'", ScrollView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DragHorizontalQuestionFragment target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragLinearLayout = null;
    target.scrollView = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    // The superclass clears its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
