/*
 * Finds the activity's views by ID under a root view, stores them in its fields and routes clicks
 * from the three tab buttons and the back button to its handlers. The constructor must run before
 * the activity reads those fields; unbind clears them, removes each listener it set and may be
 * called only once.
 */
package com.belvitro.chinesestudy.reference.wrongtopic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class WrongTopicActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null and rejects a second call.
   */
  private WrongTopicActivity target;

  /**
   * Kept here so unbind can remove listeners after the activity's fields are nulled; ib_back has
   * no activity field at all.
   */
  private View wrongtopicBtTextView;

  private View wrongtopicBtWorkView;

  private View wrongtopicBtExerciseView;

  private View ibBackView;

  @UiThread
  public WrongTopicActivity_ViewBinding(WrongTopicActivity target) {
    // Using the decor view as root lets any view in the window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongTopicActivity_ViewBinding(final WrongTopicActivity target, View source) {
    this.target = target;

    View view;
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.wrongtopic_vp, "field 'viewPager'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'toolBar'", RelativeLayout.class);
    target.wrongtopicTop = Utils.findRequiredViewAsType(source, R.id.wrongtopic_top, "field 'wrongtopicTop'", LinearLayout.class);
    // Each lookup throws if the ID is absent, quoting this text in the message; a view needing
    // both a field and a listener is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.wrongtopic_bt_text, "field 'wrongtopicBtText' and method 'onClick'");
    target.wrongtopicBtText = Utils.castView(view, R.id.wrongtopic_bt_text, "field 'wrongtopicBtText'", ImageView.class);
    wrongtopicBtTextView = view;
    // A debouncing listener ignores clicks until the main thread runs the re-enable step posted by
    // the previous click, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrongtopic_bt_work, "field 'wrongtopicBtWork' and method 'onClick'");
    target.wrongtopicBtWork = Utils.castView(view, R.id.wrongtopic_bt_work, "field 'wrongtopicBtWork'", ImageView.class);
    wrongtopicBtWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrongtopic_bt_exercise, "field 'wrongtopic_bt_exercise' and method 'onClick'");
    target.wrongtopic_bt_exercise = Utils.castView(view, R.id.wrongtopic_bt_exercise, "field 'wrongtopic_bt_exercise'", ImageView.class);
    wrongtopicBtExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.tvTitle = null;
    target.viewPager = null;
    target.toolBar = null;
    target.wrongtopicTop = null;
    target.wrongtopicBtText = null;
    target.wrongtopicBtWork = null;
    target.wrongtopic_bt_exercise = null;

    // Each listener captures target, so removing them stops these views from keeping the activity
    // reachable after unbind.
    wrongtopicBtTextView.setOnClickListener(null);
    wrongtopicBtTextView = null;
    wrongtopicBtWorkView.setOnClickListener(null);
    wrongtopicBtWorkView = null;
    wrongtopicBtExerciseView.setOnClickListener(null);
    wrongtopicBtExerciseView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
