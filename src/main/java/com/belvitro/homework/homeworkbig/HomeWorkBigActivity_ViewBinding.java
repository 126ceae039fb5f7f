/*
 * Butter Knife binding that connects HomeWorkBigActivity's views and clicks. The constructor looks
 * up each required view in the given root, assigns the activity's fields and attaches debouncing
 * listeners. The four row layouts forward to onViewClicked(View), and the back button forwards to
 * onViewClicked(). unbind reverses this once, nulling the fields and detaching the listeners it
 * kept references to.
 */
package com.belvitro.homework.homeworkbig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeWorkBigActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private HomeWorkBigActivity target;

  /**
   * Views that hold listeners are kept so unbind can detach them after the activity's fields are
   * cleared. The back button has no field on the activity, so this is its only reference.
   */
  private View viewDictation;

  private View viewFollow;

  private View viewExercise;

  private View viewOther;

  private View viewBack;

  @UiThread
  public HomeWorkBigActivity_ViewBinding(HomeWorkBigActivity target) {
    // Binds against the window's decor view, so the content layout must already be set: call this
    // only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkBigActivity_ViewBinding(final HomeWorkBigActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or has the wrong type. A
    // layout that drops one of these ids therefore stops the binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeworkBigTvDictation = Utils.findRequiredViewAsType(source, R.id.homework_big_tv_dictation, "field 'homeworkBigTvDictation'", TextView.class);
    target.homeworkBigIvDictation = Utils.findRequiredViewAsType(source, R.id.homework_big_iv_dictation, "field 'homeworkBigIvDictation'", ImageView.class);
    // Clickable rows are found once as a plain View for the listener and then cast for the field,
    // so the same object serves both.
    view = Utils.findRequiredView(source, R.id.homework_big_rl_dictation, "field 'homeworkBigRlDictation' and method 'onViewClicked'");
    target.homeworkBigRlDictation = Utils.castView(view, R.id.homework_big_rl_dictation, "field 'homeworkBigRlDictation'", RelativeLayout.class);
    viewDictation = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeworkBigTvFollow = Utils.findRequiredViewAsType(source, R.id.homework_big_tv_follow, "field 'homeworkBigTvFollow'", TextView.class);
    target.homeworkBigIvFollow = Utils.findRequiredViewAsType(source, R.id.homework_big_iv_follow, "field 'homeworkBigIvFollow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homework_big_rl_follow, "field 'homeworkBigRlFollow' and method 'onViewClicked'");
    target.homeworkBigRlFollow = Utils.castView(view, R.id.homework_big_rl_follow, "field 'homeworkBigRlFollow'", RelativeLayout.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeworkBigTvExercise = Utils.findRequiredViewAsType(source, R.id.homework_big_tv_exercise, "field 'homeworkBigTvExercise'", TextView.class);
    target.homeworkBigIvExercise = Utils.findRequiredViewAsType(source, R.id.homework_big_iv_exercise, "field 'homeworkBigIvExercise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homework_big_rl_exercise, "field 'homeworkBigRlExercise' and method 'onViewClicked'");
    target.homeworkBigRlExercise = Utils.castView(view, R.id.homework_big_rl_exercise, "field 'homeworkBigRlExercise'", RelativeLayout.class);
    viewExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeworkBigTvOther = Utils.findRequiredViewAsType(source, R.id.homework_big_tv_other, "field 'homeworkBigTvOther'", TextView.class);
    target.homeworkBigIvOther = Utils.findRequiredViewAsType(source, R.id.homework_big_iv_other, "field 'homeworkBigIvOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.homework_big_rl_other, "field 'homeworkBigRlOther' and method 'onViewClicked'");
    target.homeworkBigRlOther = Utils.castView(view, R.id.homework_big_rl_other, "field 'homeworkBigRlOther'", RelativeLayout.class);
    viewOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'toolBar'", AutoRelativeLayout.class);
    target.homework_big_iv_remark = Utils.findRequiredViewAsType(source, R.id.homework_big_iv_remark, "field 'homework_big_iv_remark'", ImageView.class);
    // The back button binds only a method, so just the listener is set and no activity field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    viewBack = view;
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
    HomeWorkBigActivity target = this.target;
    // A second call throws here instead of failing later on the cleared listener references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer points at the activity.
    this.target = null;

    target.tvTitle = null;
    target.homeworkBigTvDictation = null;
    target.homeworkBigIvDictation = null;
    target.homeworkBigRlDictation = null;
    target.homeworkBigTvFollow = null;
    target.homeworkBigIvFollow = null;
    target.homeworkBigRlFollow = null;
    target.homeworkBigTvExercise = null;
    target.homeworkBigIvExercise = null;
    target.homeworkBigRlExercise = null;
    target.homeworkBigTvOther = null;
    target.homeworkBigIvOther = null;
    target.homeworkBigRlOther = null;
    target.toolBar = null;
    target.homework_big_iv_remark = null;

    // Listener removal uses the saved views, not the activity fields, which were nulled just
    // above.
    viewDictation.setOnClickListener(null);
    viewDictation = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewExercise.setOnClickListener(null);
    viewExercise = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
