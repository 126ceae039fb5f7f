/*
 * ButterKnife binding for DragGroupQuestionFragment: after the base class binds its views, the
 * constructor looks up four required views by id and assigns them to the fragment's fields. unbind
 * clears those fields before the base class clears its own.
 */
package com.belvitro.homework.work.primary.question.drag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.widget.DragGroupLinearLayout;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class DragGroupQuestionFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private DragGroupQuestionFragment target;

  @UiThread
  public DragGroupQuestionFragment_ViewBinding(DragGroupQuestionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.dragLinearLayout = Utils.findRequiredViewAsType(source, R.id.fragment_work_drag_draglinear, "field 'dragLinearLayout'", DragGroupLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'scrollView'", ScrollView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DragGroupQuestionFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragLinearLayout = null;
    target.scrollView = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    super.unbind();
  }
}
