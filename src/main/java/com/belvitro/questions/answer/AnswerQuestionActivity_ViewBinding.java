/*
 * Wires the answer screen's views into AnswerQuestionActivity's fields and routes clicks on nine
 * of them to the single onclick method, which must tell the sources apart by the View it receives.
 * The constructor looks up each id under a source view and throws if a required view is missing or
 * has the wrong class. unbind later nulls the same fields and detaches the listeners. Between
 * these two calls the binding holds the activity and the clickable views, and after one unbind it
 * is spent.
 */
package com.belvitro.questions.answer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.wave.WaveView;
import com.belvitro.questions.R;
import com.belvitro.questions.widget.RichEditor;

public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity that receives the bindings. It becomes null once unbind has run, which is
   * how a repeated unbind is detected.
   */
  private AnswerQuestionActivity target;

  /**
   * Each clickable view is also kept here, not only in the activity's field, so unbind can remove
   * its listener after the activity fields are nulled. ib_back and iv_ask_pause have no activity
   * field and live only here.
   */
  private View buttonImageView;
  private View answerquestionIvRecordView;
  private View answerquestionIvRecordXView;
  private View answerquestionIvRecordPlayView;
  private View answerquestionIvRecordX2View;
  private View answerquestionIvRecordReplyView;
  private View questionsAskCommintView;
  private View ibBackView;
  private View ivAskPauseView;

  @UiThread
  public AnswerQuestionActivity_ViewBinding(AnswerQuestionActivity target) {
    // Without an explicit source, views are searched under the activity window's decor view, so
    // the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuestionActivity_ViewBinding(final AnswerQuestionActivity target, View source) {
    this.target = target;

    // Each required lookup throws at once if the id is missing or the view is of another class.
    // The message names the field, so the activity never gets a silent null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The local view is reused for every clickable lookup, so one instance can be cast into a
    // field, kept for unbind and given a listener.
    View view;
    // button_image is found as a plain View first and cast to TextView afterwards, because the
    // same instance also needs a listener and a retained reference.
    view = Utils.findRequiredView(source, R.id.button_image, "field 'button_image' and method 'onclick'");
    target.button_image = Utils.castView(view, R.id.button_image, "field 'button_image'", TextView.class);
    buttonImageView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onclick must branch on its id. The
        // listener captures target, which is why unbind has to detach it.
        target.onclick(p0);
      }
    });
    target.question_ask_editor_word = Utils.findRequiredViewAsType(source, R.id.question_ask_editor_word, "field 'question_ask_editor_word'", RelativeLayout.class);
    target.answerquestion_record = Utils.findRequiredViewAsType(source, R.id.answerquestion_record, "field 'answerquestion_record'", RelativeLayout.class);
    // answerquestion_iv_record_bg must be a WaveView; any other class at that id makes binding
    // throw.
    target.answerquestion_iv_record_bg = Utils.findRequiredViewAsType(source, R.id.answerquestion_iv_record_bg, "field 'answerquestion_iv_record_bg'", WaveView.class);
    // The record icon, its _x, play, _x2 and reply icons each repeat the same find, cast, keep and
    // listen steps. Removing any of these ids from the layout makes binding fail.
    view = Utils.findRequiredView(source, R.id.answerquestion_iv_record, "field 'answerquestion_iv_record' and method 'onclick'");
    target.answerquestion_iv_record = Utils.castView(view, R.id.answerquestion_iv_record, "field 'answerquestion_iv_record'", ImageView.class);
    answerquestionIvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerquestion_iv_record_x, "field 'answerquestion_iv_record_x' and method 'onclick'");
    target.answerquestion_iv_record_x = Utils.castView(view, R.id.answerquestion_iv_record_x, "field 'answerquestion_iv_record_x'", ImageView.class);
    answerquestionIvRecordXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // answerquestion_record2 is bound without a listener, so it is only reachable through the
    // field.
    target.answerquestion_record2 = Utils.findRequiredViewAsType(source, R.id.answerquestion_record2, "field 'answerquestion_record2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.answerquestion_iv_record_play, "field 'answerquestion_iv_record_play' and method 'onclick'");
    target.answerquestion_iv_record_play = Utils.castView(view, R.id.answerquestion_iv_record_play, "field 'answerquestion_iv_record_play'", ImageView.class);
    answerquestionIvRecordPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The playback SeekBar and its two TextViews get no listeners here; any seek handling must be
    // attached by the activity itself.
    target.answerquestion_sb_record_play = Utils.findRequiredViewAsType(source, R.id.answerquestion_sb_record_play, "field 'answerquestion_sb_record_play'", SeekBar.class);
    target.answerquestion_tv_record_move = Utils.findRequiredViewAsType(source, R.id.answerquestion_tv_record_move, "field 'answerquestion_tv_record_move'", TextView.class);
    target.answerquestion_tv_record_time = Utils.findRequiredViewAsType(source, R.id.answerquestion_tv_record_time, "field 'answerquestion_tv_record_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answerquestion_iv_record_x2, "field 'answerquestion_iv_record_x2' and method 'onclick'");
    target.answerquestion_iv_record_x2 = Utils.castView(view, R.id.answerquestion_iv_record_x2, "field 'answerquestion_iv_record_x2'", ImageView.class);
    answerquestionIvRecordX2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answerquestion_iv_record_reply, "field 'answerquestion_iv_record_reply' and method 'onclick'");
    target.answerquestion_iv_record_reply = Utils.castView(view, R.id.answerquestion_iv_record_reply, "field 'answerquestion_iv_record_reply'", ImageView.class);
    answerquestionIvRecordReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The field name richEditor differs from its id questions_ask_editor. The message string names
    // the field, so a failure points to the activity member.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.questions_ask_editor, "field 'richEditor'", RichEditor.class);
    target.questions_ask_teacher_cb_ll = Utils.findRequiredViewAsType(source, R.id.questions_ask_teacher_cb_ll, "field 'questions_ask_teacher_cb_ll'", LinearLayout.class);
    target.questions_ask_teacher_cb = Utils.findRequiredViewAsType(source, R.id.questions_ask_teacher_cb, "field 'questions_ask_teacher_cb'", CheckBox.class);
    // Id questions_ask_commint is bound to field ask_commint. Renaming either side means changing
    // this lookup and the matching null in unbind together.
    view = Utils.findRequiredView(source, R.id.questions_ask_commint, "field 'ask_commint' and method 'onclick'");
    target.ask_commint = Utils.castView(view, R.id.questions_ask_commint, "field 'ask_commint'", TextView.class);
    questionsAskCommintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.question_ask_editor_nowword = Utils.findRequiredViewAsType(source, R.id.question_ask_editor_nowword, "field 'question_ask_editor_nowword'", TextView.class);
    target.answerquestion_record_nowtime = Utils.findRequiredViewAsType(source, R.id.answerquestion_record_nowtime, "field 'answerquestion_record_nowtime'", TextView.class);
    // ib_back and iv_ask_pause only get click routing. With no activity field, the found view is
    // kept solely in this class for unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask_pause, "method 'onclick'");
    ivAskPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // A second call throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is touched.
    this.target = null;

    // Nulling every field drops the activity's references to the views, so the activity must not
    // use them after this.
    target.tvTitle = null;
    target.button_image = null;
    target.question_ask_editor_word = null;
    target.answerquestion_record = null;
    target.answerquestion_iv_record_bg = null;
    target.answerquestion_iv_record = null;
    target.answerquestion_iv_record_x = null;
    target.answerquestion_record2 = null;
    target.answerquestion_iv_record_play = null;
    target.answerquestion_sb_record_play = null;
    target.answerquestion_tv_record_move = null;
    target.answerquestion_tv_record_time = null;
    target.answerquestion_iv_record_x2 = null;
    target.answerquestion_iv_record_reply = null;
    target.richEditor = null;
    target.questions_ask_teacher_cb_ll = null;
    target.questions_ask_teacher_cb = null;
    target.ask_commint = null;
    target.question_ask_editor_nowword = null;
    target.answerquestion_record_nowtime = null;

    // Listeners are removed from the retained views because each anonymous listener holds the
    // activity it forwards to. The references are dropped afterwards.
    buttonImageView.setOnClickListener(null);
    buttonImageView = null;
    answerquestionIvRecordView.setOnClickListener(null);
    answerquestionIvRecordView = null;
    answerquestionIvRecordXView.setOnClickListener(null);
    answerquestionIvRecordXView = null;
    answerquestionIvRecordPlayView.setOnClickListener(null);
    answerquestionIvRecordPlayView = null;
    answerquestionIvRecordX2View.setOnClickListener(null);
    answerquestionIvRecordX2View = null;
    answerquestionIvRecordReplyView.setOnClickListener(null);
    answerquestionIvRecordReplyView = null;
    questionsAskCommintView.setOnClickListener(null);
    questionsAskCommintView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivAskPauseView.setOnClickListener(null);
    ivAskPauseView = null;
  }
}
