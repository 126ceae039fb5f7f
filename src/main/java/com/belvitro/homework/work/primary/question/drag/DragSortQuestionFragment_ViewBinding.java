/*
 * Binds four views of the drag-sort question layout to fields of a DragSortQuestionFragment, on
 * top of the fields BaseDoHomeWorkFragment_ViewBinding binds. The constructor looks up each view
 * by id under the given root view and casts it. unbind must then run exactly once to drop those
 * references again.
 */
package com.belvitro.homework.work.primary.question.drag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.widget.DragSortLinearLayout;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class DragSortQuestionFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; null here marks the bindings as already cleared.
   */
  private DragSortQuestionFragment target;

  @UiThread
  public DragSortQuestionFragment_ViewBinding(DragSortQuestionFragment target, View source) {
    // The superclass binds the base fragment's own fields before this class binds its own.
    super(target, source);

    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing under source or the view
    // has another class; the quoted field name appears in that error.
    target.dragLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_work_drag_draglinear, "field 'dragLinearLayout'", DragSortLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'scrollView'", ScrollView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
      target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DragSortQuestionFragment target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragLinearLayout = null;
    target.scrollView = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    // This class clears its own fields before the superclass clears the base fields, the reverse
    // of the binding order.
    super.unbind();
  }
}
