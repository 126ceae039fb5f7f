/*
 * Assigns the teacher fragment's refresh layout and RecyclerView fields from views found by id in
 * the given root, and nulls them on unbind. unbind drops its target on the first call, so calling
 * it again throws an IllegalStateException.
 */
package com.belvitro.article.usercontribute.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  @UiThread
  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the quoted field.
    target.fragment_teacher_load = Utils.findRequiredViewAsType(source, R.id.fragment_teacher_load, "field 'fragment_teacher_load'", SwipeRefreshLoadMoreLayout.class);
    target.fragment_teacher_recy = Utils.findRequiredViewAsType(source, R.id.fragment_teacher_recy, "field 'fragment_teacher_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_teacher_load = null;
    target.fragment_teacher_recy = null;
  }
}
