/*
 * Binds the contribution info screen's views by resource ID into the activity's fields. It also
 * sends clicks on five views (next step, area, school, grade and back) to the activity's single
 * onViewClicked(View), which can tell them apart by the view it receives. The one-argument
 * constructor searches from the window's decor view, so the content view must already be set when
 * it runs. unbind reverses the work by nulling the fields and detaching the listeners, and it can
 * succeed only once, because a second call finds target null and throws.
 */
package com.belvitro.article.contribute.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.TextEditTextView;

public class ArticleContributeSetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; unbind sets it to null, which marks the
   * bindings as cleared.
   */
  private ArticleContributeSetInfoActivity target;

  /**
   * Each clickable view is also held here so unbind can still remove its listener after the
   * matching activity field has been nulled.
   */
  private View tvNextStepView;

  private View tvSelectAreaView;

  private View tvSelectSchoolView;

  private View tvSelectGradeView;

  /**
   * The back button has no activity field, so this reference is the only way to detach its
   * listener later.
   */
  private View ibBackView;

  @UiThread
  public ArticleContributeSetInfoActivity_ViewBinding(ArticleContributeSetInfoActivity target) {
    // Using the decor view as the root means every required ID must be found anywhere in the
    // window's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleContributeSetInfoActivity_ViewBinding(final ArticleContributeSetInfoActivity target,
                                                      View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that the required lookup raises when the
    // ID is missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up as a plain View and then cast, because one lookup feeds both the
    // tvNextStep field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    // The debouncing listener suppresses clicks that come in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearEditContent = Utils.findRequiredViewAsType(source, R.id.linear_edit_content, "field 'linearEditContent'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    tvSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_school, "field 'tvSelectSchool' and method 'onViewClicked'");
    target.tvSelectSchool = Utils.castView(view, R.id.tv_select_school, "field 'tvSelectSchool'", TextView.class);
    tvSelectSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_grade, "field 'tvSelectGrade' and method 'onViewClicked'");
    target.tvSelectGrade = Utils.castView(view, R.id.tv_select_grade, "field 'tvSelectGrade'", TextView.class);
    tvSelectGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGradeTips = Utils.findRequiredViewAsType(source, R.id.tv_grade_tips, "field 'tvGradeTips'", TextView.class);
    target.tvNameTips = Utils.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'tvNameTips'", TextView.class);
    target.etTeacherName = Utils.findRequiredViewAsType(source, R.id.et_teacher_name, "field 'etTeacherName'", TextEditTextView.class);
    target.frame_teacher_name = Utils.findRequiredViewAsType(source, R.id.frame_teacher_name, "field 'frame_teacher_name'", FrameLayout.class);
    target.frame_phone_num = Utils.findRequiredViewAsType(source, R.id.frame_phone_num, "field 'frame_phone_num'", FrameLayout.class);
    target.etTeacherPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_teacher_phone_num, "field 'etTeacherPhoneNum'", TextEditTextView.class);
    target.relative_root = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relative_root'", RelativeLayout.class);
    // This view is bound only for its click; nothing is stored on the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleContributeSetInfoActivity target = this.target;
    // A repeated unbind fails here instead of touching already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops holding views after they are torn down.
    target.tvTitle = null;
    target.tvNextStep = null;
    target.linearEditContent = null;
    target.etUserName = null;
    target.tvSelectArea = null;
    target.tvSelectSchool = null;
    target.tvSelectGrade = null;
    target.tvGradeTips = null;
    target.tvNameTips = null;
    target.etTeacherName = null;
    target.frame_teacher_name = null;
    target.frame_phone_num = null;
    target.etTeacherPhoneNum = null;
    target.relative_root = null;

    // The listeners capture the final target, so removing them drops each view's indirect
    // reference to the activity.
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    tvSelectAreaView.setOnClickListener(null);
    tvSelectAreaView = null;
    tvSelectSchoolView.setOnClickListener(null);
    tvSelectSchoolView = null;
    tvSelectGradeView.setOnClickListener(null);
    tvSelectGradeView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
