/*
 * Binds the ask-question screen's views to the activity's fields and sends clicks on four of those
 * views to the activity's single click method. The constructor looks up each view by resource id
 * inside the source view. Butter Knife's Utils throws if a required view is missing or has the
 * wrong type. Views that get a listener are also kept in fields so that unbind can detach them
 * later. The one-argument constructor searches the window's decor view, so it must run after the
 * content view is set. unbind clears everything and may run only once, because a second call
 * throws.
 */
package com.belvitro.questions.askquestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;
import com.belvitro.questions.widget.RichEditor;

public class AskQuestionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AskQuestionActivity target;

  /**
   * Each of these four views gets a click listener in the constructor and is held only so unbind
   * can remove that listener.
   */
  private View view2131492971;

  private View view2131493389;

  private View view2131493398;

  private View view2131493109;

  @UiThread
  public AskQuestionActivity_ViewBinding(AskQuestionActivity target) {
    // Searches the whole window, so the layout must already be inflated or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskQuestionActivity_ViewBinding(final AskQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched first as a plain View so the same object can be cast into the field and also given
    // the listener; the message names both the field and the method for the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.button_image, "field 'button_image' and method 'click'");
    target.button_image = Utils.castView(view, R.id.button_image, "field 'button_image'", TextView.class);
    view2131492971 = view;
    // Butter Knife's debouncing listener ignores repeated clicks fired in quick succession before
    // handing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same click method, which has to tell them apart by
        // the view's id.
        target.click(p0);
      }
    });
    target.edittext_title = Utils.findRequiredViewAsType(source, R.id.questions_ask_edittext_title, "field 'edittext_title'", EditText.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.questions_ask_editor, "field 'richEditor'", RichEditor.class);
    target.teacher_icon = Utils.findRequiredViewAsType(source, R.id.questions_ask_teacher_icon, "field 'teacher_icon'", ImageView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.questions_ask_teacher_name, "field 'teacher_name'", TextView.class);
    target.commint_left = Utils.findRequiredViewAsType(source, R.id.questions_ask_commint_left, "field 'commint_left'", LinearLayout.class);
    target.gold_tv = Utils.findRequiredViewAsType(source, R.id.questions_ask_gold_tv, "field 'gold_tv'", TextView.class);
    target.gold_num = Utils.findRequiredViewAsType(source, R.id.questions_ask_gold_num, "field 'gold_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.questions_ask_commint, "field 'ask_commint' and method 'click'");
    target.ask_commint = Utils.castView(view, R.id.questions_ask_commint, "field 'ask_commint'", TextView.class);
    view2131493389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_ask_teacher, "field 'ask_teacher' and method 'click'");
    target.ask_teacher = Utils.castView(view, R.id.questions_ask_teacher, "field 'ask_teacher'", RelativeLayout.class);
    view2131493398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ask_teacher_top = Utils.findRequiredViewAsType(source, R.id.questions_ask_teacher_top, "field 'ask_teacher_top'", RelativeLayout.class);
    target.questions_ask_teacher_cb_ll = Utils.findRequiredViewAsType(source, R.id.questions_ask_teacher_cb_ll, "field 'questions_ask_teacher_cb_ll'", LinearLayout.class);
    target.questions_ask_teacher_cb = Utils.findRequiredViewAsType(source, R.id.questions_ask_teacher_cb, "field 'questions_ask_teacher_cb'", CheckBox.class);
    target.questions_ask_title_bg = Utils.findRequiredViewAsType(source, R.id.questions_ask_title_bg, "field 'questions_ask_title_bg'", LinearLayout.class);
    target.questions_ask_editor_di = Utils.findRequiredViewAsType(source, R.id.questions_ask_editor_di, "field 'questions_ask_editor_di'", LinearLayout.class);
    target.questions_ask_gold_original_num = Utils.findRequiredViewAsType(source, R.id.questions_ask_gold_original_num, "field 'questions_ask_gold_original_num'", TextView.class);
    target.question_ask_editor_nowword = Utils.findRequiredViewAsType(source, R.id.question_ask_editor_nowword, "field 'question_ask_editor_nowword'", TextView.class);
    // The back button is bound only for its click, not to a field, so view2131493109 is its only
    // reference here.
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
    AskQuestionActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so that any later unbind call stops at the guard
    // above.
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree after unbinding.
    target.tvTitle = null;
    target.button_image = null;
    target.edittext_title = null;
    target.richEditor = null;
    target.teacher_icon = null;
    target.teacher_name = null;
    target.commint_left = null;
    target.gold_tv = null;
    target.gold_num = null;
    target.ask_commint = null;
    target.ask_teacher = null;
    target.ask_teacher_top = null;
    target.questions_ask_teacher_cb_ll = null;
    target.questions_ask_teacher_cb = null;
    target.questions_ask_title_bg = null;
    target.questions_ask_editor_di = null;
    target.questions_ask_gold_original_num = null;
    target.question_ask_editor_nowword = null;

    // Removing the listeners stops the anonymous handlers, which capture the activity, from
    // keeping it reachable through these views.
    view2131492971.setOnClickListener(null);
    view2131492971 = null;
    view2131493389.setOnClickListener(null);
    view2131493389 = null;
    view2131493398.setOnClickListener(null);
    view2131493398 = null;
    view2131493109.setOnClickListener(null);
    view2131493109 = null;
  }
}
