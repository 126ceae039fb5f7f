/*
 * Connects DragResultFragment's four view fields to views in its layout after the base class binds
 * its own fields, and clears them again on unbind.
 */
package com.belvitro.homework.work.primary.result.drag;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class DragResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  private DragResultFragment target;

  @UiThread
  public DragResultFragment_ViewBinding(DragResultFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup requires the id to exist and the view to be of the stated class; otherwise it
    // throws, with the quoted field name in the message.
    target.recyclerviewAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_answer, "field 'recyclerviewAnswer'", RecyclerView.class);
    target.recyclerviewQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_question, "field 'recyclerviewQuestion'", RecyclerView.class);
    target.recyclerviewDragResult = Utils.findRequiredViewAsType(source, R.id.recyclerview_drag_result, "field 'recyclerviewDragResult'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DragResultFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewAnswer = null;
    target.recyclerviewQuestion = null;
    target.recyclerviewDragResult = null;
    target.contentView = null;

    // Base-class bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
