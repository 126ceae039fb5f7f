/*
 * Binds UserUploadingActivity's views to its fields and its click handler. The constructor looks
 * up each view by resource id under a root view and stores it in the activity's matching field.
 * For five of those views it also attaches a debouncing click listener that forwards to
 * target.onViewClicked. The five view fields below keep those clickable views so unbind can detach
 * their listeners later. Build the binding on the UI thread after the layout exists, and call
 * unbind only once, because a second call throws.
 */
package com.belvitro.article.teachermodify.user;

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

public class UserUploadingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null target means the bindings were already
   * cleared.
   */
  private UserUploadingActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, and the same holds for the other
   * view fields below.
   */
  private View view2131493468;

  private View view2131493474;

  private View view2131493476;

  private View view2131493475;

  private View view2131493157;

  @UiThread
  public UserUploadingActivity_ViewBinding(UserUploadingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUploadingActivity_ViewBinding(final UserUploadingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView and castView are used here instead of findRequiredViewAsType because the
    // plain View is also needed to attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view2131493468 = view;
    // A click is dropped if it arrives before the main thread has re-enabled the debouncing
    // listeners, so a quick double tap runs onViewClicked once. All five listeners call the same
    // handler, so onViewClicked must tell them apart by p0's id.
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
    view2131493474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_school, "field 'tvSelectSchool' and method 'onViewClicked'");
    target.tvSelectSchool = Utils.castView(view, R.id.tv_select_school, "field 'tvSelectSchool'", TextView.class);
    view2131493476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_grade, "field 'tvSelectGrade' and method 'onViewClicked'");
    target.tvSelectGrade = Utils.castView(view, R.id.tv_select_grade, "field 'tvSelectGrade'", TextView.class);
    view2131493475 = view;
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
    // The back button has no field on the activity and is looked up only to attach the click
    // listener, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493157 = view;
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
    // target is nulled before any cleanup so that a repeated call fails on the check above instead
    // of clearing twice.
    UserUploadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound view field so the activity no longer holds views from this layout.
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

    // The listeners capture target, so each one is removed before its view reference is dropped.
    view2131493468.setOnClickListener(null);
    view2131493468 = null;
    view2131493474.setOnClickListener(null);
    view2131493474 = null;
    view2131493476.setOnClickListener(null);
    view2131493476 = null;
    view2131493475.setOnClickListener(null);
    view2131493475 = null;
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
  }
}
