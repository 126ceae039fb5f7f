/*
 * Connects FillTeacherActivity's annotated views and its click handler. The constructor looks up
 * eight views into the activity's fields and attaches a DebouncingOnClickListener to six views
 * that all call onclick. Each clickable view is kept in a field so unbind can remove its listener
 * later. unbind clears the target first, so a second call throws, and then sets the view fields to
 * null and detaches the listeners.
 */
package com.belvitro.questions.apply.fill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;

public class FillTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind, and doubles as the flag that marks the binding as
   * already cleared.
   */
  private FillTeacherActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. There is one per
   * onclick id.
   */
  private View view2131493109;
  private View view2131492936;
  private View view2131492926;
  private View view2131492931;
  private View view2131492932;
  private View view2131492928;

  @UiThread
  public FillTeacherActivity_ViewBinding(FillTeacherActivity target) {
    // Uses the window's decor view as the lookup root, so it has to run after setContentView or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillTeacherActivity_ViewBinding(final FillTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type. The quoted string
    // names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_realname = Utils.findRequiredViewAsType(source, R.id.applyhome_et_realname, "field 'et_realname'", EditText.class);
    target.applyhome_tv_sex = Utils.findRequiredViewAsType(source, R.id.applyhome_tv_sex, "field 'applyhome_tv_sex'", TextView.class);
    target.applyhome_tv_add = Utils.findRequiredViewAsType(source, R.id.applyhome_tv_add, "field 'applyhome_tv_add'", TextView.class);
    target.applyhome_tv_grade = Utils.findRequiredViewAsType(source, R.id.applyhome_tv_grade, "field 'applyhome_tv_grade'", TextView.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.applyhome_et_introduce, "field 'et_introduce'", EditText.class);
    target.applyhome_iv_head = Utils.findRequiredViewAsType(source, R.id.applyhome_iv_head, "field 'applyhome_iv_head'", ImageView.class);
    target.question_ask_editor_nowword = Utils.findRequiredViewAsType(source, R.id.question_ask_editor_nowword, "field 'question_ask_editor_nowword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    view2131493109 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled. A quick double tap on commit therefore calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyhome_sex, "method 'onclick'");
    view2131492936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyhome_add, "method 'onclick'");
    view2131492926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyhome_grade, "method 'onclick'");
    view2131492931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyhome_head, "method 'onclick'");
    view2131492932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyhome_commit, "method 'onclick'");
    view2131492928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillTeacherActivity target = this.target;
    // Reading and clearing target before anything else is what makes a repeated unbind fail fast
    // instead of setting the fields to null twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_realname = null;
    target.applyhome_tv_sex = null;
    target.applyhome_tv_add = null;
    target.applyhome_tv_grade = null;
    target.et_introduce = null;
    target.applyhome_iv_head = null;
    target.question_ask_editor_nowword = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    view2131493109.setOnClickListener(null);
    view2131493109 = null;
    view2131492936.setOnClickListener(null);
    view2131492936 = null;
    view2131492926.setOnClickListener(null);
    view2131492926 = null;
    view2131492931.setOnClickListener(null);
    view2131492931 = null;
    view2131492932.setOnClickListener(null);
    view2131492932 = null;
    view2131492928.setOnClickListener(null);
    view2131492928 = null;
  }
}
