/*
 * Connects the dictation activity's fields to views in its layout and routes clicks on five views
 * to the activity's onViewClicked. The constructor looks up every view by id, assigns it to the
 * matching field and keeps each clickable view. unbind must run only once; it clears the fields
 * and detaches the listeners so the views stop pointing back at the activity.
 */
package com.belvitro.syncexplan.wordlist.worddictation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WordDictationActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private WordDictationActivity target;

  /**
   * Each of these five fields holds a view that was given a click listener, kept only so unbind
   * can remove it.
   */
  private View view2131494408;
  private View view2131494405;
  private View view2131494406;
  private View view2131494404;
  private View view2131493459;

  /**
   * Uses the window's decor view as the root, so any view in the activity's whole window can be
   * found.
   */
  @UiThread
  public WordDictationActivity_ViewBinding(WordDictationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordDictationActivity_ViewBinding(final WordDictationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView looks it up once, castView checks its type
    // for the field, and the same instance gets the listener.
    View view;
    // Throws IllegalStateException if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.worddictationPinyin = Utils.findRequiredViewAsType(source, R.id.worddictation_pinyin, "field 'worddictationPinyin'", TextView.class);
    target.worddictationWord = Utils.findRequiredViewAsType(source, R.id.worddictation_word, "field 'worddictationWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.worddictation_play, "field 'worddictationPlay' and method 'onViewClicked'");
    target.worddictationPlay = Utils.castView(view, R.id.worddictation_play, "field 'worddictationPlay'", ImageView.class);
    view2131494408 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler, which must tell the views apart by the one it
        // receives.
        target.onViewClicked(p0);
      }
    });
    target.surface = Utils.findRequiredViewAsType(source, R.id.worddictation_surface, "field 'surface'", SurfaceView.class);
    target.anchor = Utils.findRequiredView(source, R.id.anchor, "field 'anchor'");
    view = Utils.findRequiredView(source, R.id.worddictation_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.worddictation_commit, "field 'tvCommit'", TextView.class);
    view2131494405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.worddictationRightorwrong = Utils.findRequiredViewAsType(source, R.id.worddictation_rightorwrong, "field 'worddictationRightorwrong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.worddictation_commit_work, "field 'tv_work' and method 'onViewClicked'");
    target.tv_work = Utils.castView(view, R.id.worddictation_commit_work, "field 'tv_work'", TextView.class);
    view2131494406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.submitLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'submitLinearLayout'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'toolBar'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.worddictation_clean, "field 'worddictationClean' and method 'onViewClicked'");
    target.worddictationClean = Utils.castView(view, R.id.worddictation_clean, "field 'worddictationClean'", ImageView.class);
    view2131494404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.worddictation_tip = Utils.findRequiredViewAsType(source, R.id.worddictation_tip, "field 'worddictation_tip'", ImageView.class);
    target.worddictation_result = Utils.findRequiredViewAsType(source, R.id.worddictation_result, "field 'worddictation_result'", ImageView.class);
    target.dictationwrite_nowposition = Utils.findRequiredViewAsType(source, R.id.dictationwrite_nowposition, "field 'dictationwrite_nowposition'", TextView.class);
    target.dictationwrite_sum = Utils.findRequiredViewAsType(source, R.id.dictationwrite_sum, "field 'dictationwrite_sum'", TextView.class);
    // The back button is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493459 = view;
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
    WordDictationActivity target = this.target;
    // A second call fails here; without this check it would reach the listener fields, which are
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds views from its layout after
    // unbinding.
    target.worddictationPinyin = null;
    target.worddictationWord = null;
    target.worddictationPlay = null;
    target.surface = null;
    target.anchor = null;
    target.tvCommit = null;
    target.worddictationRightorwrong = null;
    target.tv_work = null;
    target.tvTitle = null;
    target.submitLinearLayout = null;
    target.toolBar = null;
    target.worddictationClean = null;
    target.worddictation_tip = null;
    target.worddictation_result = null;
    target.dictationwrite_nowposition = null;
    target.dictationwrite_sum = null;

    // Detaching each listener removes the view's reference to the anonymous listener, which
    // captures the activity.
    view2131494408.setOnClickListener(null);
    view2131494408 = null;
    view2131494405.setOnClickListener(null);
    view2131494405 = null;
    view2131494406.setOnClickListener(null);
    view2131494406 = null;
    view2131494404.setOnClickListener(null);
    view2131494404 = null;
    view2131493459.setOnClickListener(null);
    view2131493459 = null;
  }
}
