/*
 * Connects QuestionsHomeActivity to its layout. The constructor looks up required views under a
 * source view and assigns twelve of them to the activity's fields. It also gives eight clickable
 * views a DebouncingOnClickListener that forwards to the activity's click(View). unbind reverses
 * this by clearing those fields and removing the eight listeners. The constructor must run before
 * unbind, and unbind can run only once per binding.
 */
package com.belvitro.questions.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;

public class QuestionsHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here is how unbind
   * detects a second call.
   */
  private QuestionsHomeActivity target;

  /**
   * Clicked views are kept here, including the four that no activity field refers to, so unbind
   * can remove their listeners later.
   */
  private View returntopView;
  private View hotView;
  private View newView;
  private View gradeView;
  private View backView;
  private View teacherView;
  private View askFabView;
  private View topTeacherMoreView;

  @UiThread
  public QuestionsHomeActivity_ViewBinding(QuestionsHomeActivity target) {
    // Uses the window's decor view as the search root, so views are found anywhere in the
    // activity's window; the content view must already be set, otherwise the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsHomeActivity_ViewBinding(final QuestionsHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.questions_tv_teacher_dian = Utils.findRequiredViewAsType(source, R.id.questions_iv_teacher_dian, "field 'questions_tv_teacher_dian'", TextView.class);
    target.questions_tv_teacher = Utils.findRequiredViewAsType(source, R.id.questions_tv_teacher, "field 'questions_tv_teacher'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.questions_home_list, "field 'mRecyclerView'", RecyclerView.class);
    // Lookup and cast are split because the same View is also stored for unbind and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.questions_home_returntop, "field 'home_returntop' and method 'click'");
    target.home_returntop = Utils.castView(view, R.id.questions_home_returntop, "field 'home_returntop'", ImageView.class);
    returntopView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // calls click once; all eight listeners forward to the same click method, and the tapped View
    // is its only way to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.n_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.questions_home_top_teacher, "field 'topRecyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.questions_home_appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.questions_home_tv_hot, "field 'questions_home_tv_hot' and method 'click'");
    target.questions_home_tv_hot = Utils.castView(view, R.id.questions_home_tv_hot, "field 'questions_home_tv_hot'", TextView.class);
    hotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_home_tv_new, "field 'questions_home_tv_new' and method 'click'");
    target.questions_home_tv_new = Utils.castView(view, R.id.questions_home_tv_new, "field 'questions_home_tv_new'", TextView.class);
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_home_tv_grade, "field 'questions_home_tv_grade' and method 'click'");
    target.questions_home_tv_grade = Utils.castView(view, R.id.questions_home_tv_grade, "field 'questions_home_tv_grade'", TextView.class);
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button, teacher row, ask button and top-teacher more view only get a listener; the
    // activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_rl_teacher, "method 'click'");
    teacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_home_ask_fab, "method 'click'");
    askFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_home_top_teacher_more, "method 'click'");
    topTeacherMoreView = view;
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
    // Copies target to a local and nulls the field before any clearing, so a second unbind throws
    // IllegalStateException instead of running again on null views.
    QuestionsHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views.
    target.tv_title = null;
    target.refreshLayout = null;
    target.questions_tv_teacher_dian = null;
    target.questions_tv_teacher = null;
    target.mRecyclerView = null;
    target.home_returntop = null;
    target.nestedScrollView = null;
    target.topRecyclerView = null;
    target.appBarLayout = null;
    target.questions_home_tv_hot = null;
    target.questions_home_tv_new = null;
    target.questions_home_tv_grade = null;

    // Each listener captures target, so removing the listeners drops the views' references back to
    // the activity before the stored views are released.
    returntopView.setOnClickListener(null);
    returntopView = null;
    hotView.setOnClickListener(null);
    hotView = null;
    newView.setOnClickListener(null);
    newView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    backView.setOnClickListener(null);
    backView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;
    askFabView.setOnClickListener(null);
    askFabView = null;
    topTeacherMoreView.setOnClickListener(null);
    topTeacherMoreView = null;
  }
}
