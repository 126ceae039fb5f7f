/*
 * Connects the teacher list screen's title, list and commit button to the activity's fields, and
 * sends clicks on the commit and back buttons to its click method. Required lookups by id throw
 * when a view is missing or has the wrong type. unbind clears the fields and both listeners, and
 * it throws if called twice.
 */
package com.belvitro.questions.askquestion.teacherlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;

public class TeacherListActivity_ViewBinding implements Unbinder {
  private TeacherListActivity target;

  private View view2131493484;

  private View view2131493109;

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherListActivity_ViewBinding(final TeacherListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.questions_teacherlist_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.questions_teacherlist_commit, "field 'questions_teacherlist_commit' and method 'click'");
    target.questions_teacherlist_commit = Utils.castView(view, R.id.questions_teacherlist_commit, "field 'questions_teacherlist_commit'", TextView.class);
    // Kept only so unbind can remove this listener.
    view2131493484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    view2131493109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.questions_teacherlist_commit = null;

    view2131493484.setOnClickListener(null);
    view2131493484 = null;
    view2131493109.setOnClickListener(null);
    view2131493109 = null;
  }
}
