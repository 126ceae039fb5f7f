/*
 * Connects TeacherModifyActivity's annotated fields to views in its layout and forwards clicks on
 * three of them to its onclick method. The constructor looks up each id under a root view, checks
 * its type and writes it into the activity. unbind reverses this by nulling every field and
 * removing the listeners. The lookups need the layout already inflated, and unbind may run only
 * once.
 */
package com.belvitro.article.teachermodify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.article.TSwipeRefreshLayout;

public class TeacherModifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats null as a sign of a second call.
   */
  private TeacherModifyActivity target;

  /**
   * These three views are kept only so that unbind can detach their click listeners.
   */
  private View goClickView;
  private View uploadingClickView;
  private View backClickView;

  @UiThread
  public TeacherModifyActivity_ViewBinding(TeacherModifyActivity target) {
    // The search root defaults to the window's decor view, which contains the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherModifyActivity_ViewBinding(final TeacherModifyActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw when the id is absent or the view has another type, and
    // the quoted field description goes into that message.
    target.activity_teacher_modify_yes_image_conver = Utils.findRequiredViewAsType(source, R.id.activity_teacher_modify_yes_image_conver, "field 'activity_teacher_modify_yes_image_conver'", ImageView.class);
    target.activity_teacher_modify_yes_text_name = Utils.findRequiredViewAsType(source, R.id.activity_teacher_modify_yes_text_name, "field 'activity_teacher_modify_yes_text_name'", TextView.class);
    target.activity_teacher_modify_yes_text_number = Utils.findRequiredViewAsType(source, R.id.activity_teacher_modify_yes_text_number, "field 'activity_teacher_modify_yes_text_number'", TextView.class);
    // Clickable views are fetched as plain View first, so the same reference can be cast into the
    // field and also given the listener.
    view = Utils.findRequiredView(source, R.id.activity_teacher_modify_yes_image_go, "field 'activity_teacher_modify_yes_image_go' and method 'onclick'");
    target.activity_teacher_modify_yes_image_go = Utils.castView(view, R.id.activity_teacher_modify_yes_image_go, "field 'activity_teacher_modify_yes_image_go'", ImageView.class);
    goClickView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive close together, so a double
    // tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.activity_teacher_recy = Utils.findRequiredViewAsType(source, R.id.activity_teacher_recy, "field 'activity_teacher_recy'", RecyclerView.class);
    target.activity_teacher_rela_no = Utils.findRequiredViewAsType(source, R.id.activity_teacher_rela_no, "field 'activity_teacher_rela_no'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_reacher_text_uploading, "field 'activity_reacher_text_uploading' and method 'onclick'");
    target.activity_reacher_text_uploading = Utils.castView(view, R.id.activity_reacher_text_uploading, "field 'activity_reacher_text_uploading'", TextView.class);
    uploadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_teacher_modify_yes_text_tongxue = Utils.findRequiredViewAsType(source, R.id.activity_teacher_modify_yes_text_tongxue, "field 'activity_teacher_modify_yes_text_tongxue'", TextView.class);
    target.ctivity_teacher_refresh_layout = Utils.findRequiredViewAsType(source, R.id.ctivity_teacher_refresh_layout, "field 'ctivity_teacher_refresh_layout'", TSwipeRefreshLayout.class);
    target.activity_reacher_text_scroll = Utils.findRequiredViewAsType(source, R.id.activity_reacher_text_scroll, "field 'activity_reacher_text_scroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherModifyActivity target = this.target;
    // A second unbind fails fast here instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.activity_teacher_modify_yes_image_conver = null;
    target.activity_teacher_modify_yes_text_name = null;
    target.activity_teacher_modify_yes_text_number = null;
    target.activity_teacher_modify_yes_image_go = null;
    target.activity_teacher_recy = null;
    target.activity_teacher_rela_no = null;
    target.activity_reacher_text_uploading = null;
    target.ib_back = null;
    target.tv_title = null;
    target.activity_teacher_modify_yes_text_tongxue = null;
    target.ctivity_teacher_refresh_layout = null;
    target.activity_reacher_text_scroll = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    goClickView.setOnClickListener(null);
    goClickView = null;
    uploadingClickView.setOnClickListener(null);
    uploadingClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
