/*
 * Binds the four view fields of DragHorizontalResultFragment from the inflated layout after the
 * base binder has run. On unbind it nulls them first and then lets the base class clear its own.
 */
package com.belvitro.homework.work.primary.result.drag;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class DragHorizontalResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  /**
   * Kept only until unbind; null means the bindings are already cleared.
   */
  private DragHorizontalResultFragment target;

  @UiThread
  public DragHorizontalResultFragment_ViewBinding(DragHorizontalResultFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another view type, and names the
    // field in the message.
    target.recyclerviewAnswer = Utils.findRequiredViewAsType(source, R.id.recyclerview_answer, "field 'recyclerviewAnswer'", RecyclerView.class);
    target.recyclerviewQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerview_question, "field 'recyclerviewQuestion'", RecyclerView.class);
    target.recyclerviewDragResult = Utils.findRequiredViewAsType(source, R.id.recyclerview_drag_result, "field 'recyclerviewDragResult'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DragHorizontalResultFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewAnswer = null;
    target.recyclerviewQuestion = null;
    target.recyclerviewDragResult = null;
    target.contentView = null;

    // Fields declared here are cleared before the base class clears its own.
    super.unbind();
  }
}
