/*
 * Connects TeacherInfoActivity's annotated fields and click handler to views in an inflated
 * layout, and undoes that connection on unbind. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it. The ask view and the back button get debouncing
 * click listeners that both call the activity's click method. unbind clears the fields and the
 * listeners and may run only once.
 */
package com.belvitro.questions.askquestion.teacherlist.teacherinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  private TeacherInfoActivity target;

  /**
   * Only the views with listeners are kept here, so unbind can detach the listeners.
   */
  private View questionTeacherInfoAskView;
  private View ibBackView;

  @UiThread
  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    // With only the activity given, the window's decor view is the root that every id is searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", RelativeLayout.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", AutoRelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.question_teacher_info_iv = Utils.findRequiredViewAsType(source, R.id.question_teacher_info_iv, "field 'question_teacher_info_iv'", ImageView.class);
    target.question_teacher_info_name = Utils.findRequiredViewAsType(source, R.id.question_teacher_info_name, "field 'question_teacher_info_name'", TextView.class);
    target.question_teacher_info_num = Utils.findRequiredViewAsType(source, R.id.question_teacher_info_num, "field 'question_teacher_info_num'", TextView.class);
    target.question_teacher_info_vip = Utils.findRequiredViewAsType(source, R.id.question_teacher_info_vip, "field 'question_teacher_info_vip'", LinearLayout.class);
    target.question_teacher_info_vip_num = Utils.findRequiredViewAsType(source, R.id.question_teacher_info_vip_num, "field 'question_teacher_info_vip_num'", TextView.class);
    target.question_teacher_info_jieshao = Utils.findRequiredViewAsType(source, R.id.question_teacher_info_jieshao, "field 'question_teacher_info_jieshao'", TextView.class);
    // The ask view is both a bound field and a click target, so it is looked up once, then cast
    // and wired.
    view = Utils.findRequiredView(source, R.id.question_teacher_info_ask, "field 'question_teacher_info_ask' and method 'click'");
    target.question_teacher_info_ask = Utils.castView(view, R.id.question_teacher_info_ask, "field 'question_teacher_info_ask'", TextView.class);
    questionTeacherInfoAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same click method, which tells the two buttons apart by view id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    ibBackView = view;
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
    TeacherInfoActivity target = this.target;
    // A second unbind throws, because target is set to null right after the first check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.appTitle = null;
    target.tv_title = null;
    target.question_teacher_info_iv = null;
    target.question_teacher_info_name = null;
    target.question_teacher_info_num = null;
    target.question_teacher_info_vip = null;
    target.question_teacher_info_vip_num = null;
    target.question_teacher_info_jieshao = null;
    target.question_teacher_info_ask = null;

    // The listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    questionTeacherInfoAskView.setOnClickListener(null);
    questionTeacherInfoAskView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
