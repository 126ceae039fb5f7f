/*
 * Binds QuestionPlayFragment to its layout: six views are stored in the fragment's fields, and
 * nine get click handlers that all call onViewClicked(View), which branches on the view's id. It
 * differs from the ask and park bindings in reading the explain panel from layout_explain and in
 * having no projection button. unbind() mirrors the constructor and throws if run a second time.
 */
package com.belvitro.ccplayer.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.ccplayer.R;

/**
 * Butter Knife binding for QuestionPlayFragment. It fills the view fields from the fragment's root view
 * and routes the player and explain buttons to their click methods; unbind() clears them again.
 */
public class QuestionPlayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which relies on that to detect a repeat call.
   */
  private QuestionPlayFragment target;

  /**
   * Held only so unbind() can detach the listeners. For definition, speed play, new word, exercise
   * and follow read, the fragment has no field of its own.
   */
  private View tvArticleClickView;

  private View tvDefinitionView;

  private View tvSpeedPlayView;

  private View tvAimView;

  private View tvCourseNodeView;

  private View ivNewWordView;

  private View ivExerciseView;

  private View ivFollowReadView;

  private View ivCenterPlayNetworkView;

  /**
   * source must already hold every id used here; findRequiredView throws an IllegalStateException
   * with the description string when one is missing.
   */
  @UiThread
  public QuestionPlayFragment_ViewBinding(final QuestionPlayFragment target, View source) {
    this.target = target;

    View view;
    // The question layout names its explain panel layout_explain, unlike the linear_explain id
    // read by the ask and park bindings, and it must be a LinearLayout.
    target.linearExplain = Utils.findRequiredViewAsType(source, R.id.layout_explain, "field 'linearExplain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_article_click, "field 'ivArticleClick' and method 'onViewClicked'");
    // The view under tv_article_click must be an ImageView, or castView throws.
    target.ivArticleClick = Utils.castView(view, R.id.tv_article_click, "field 'ivArticleClick'", ImageView.class);
    tvArticleClickView = view;
    // The debouncing listener drops taps that follow too quickly, so one double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center_play_network, "field 'ivCenterPlayNetwork' and method 'onViewClicked'");
    target.ivCenterPlayNetwork = Utils.castView(view, R.id.iv_center_play_network, "field 'ivCenterPlayNetwork'", ImageView.class);
    ivCenterPlayNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up and typed only; no click handler is attached.
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_aim, "field 'tvAim' and method 'onViewClicked'");
    target.tvAim = Utils.castView(view, R.id.tv_aim, "field 'tvAim'", TextView.class);
    tvAimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_node, "field 'tvCourseNode' and method 'onViewClicked'");
    target.tvCourseNode = Utils.castView(view, R.id.tv_course_node, "field 'tvCourseNode'", TextView.class);
    tvCourseNodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Method-only binding: the view is required and clickable, but no fragment field is set.
    view = Utils.findRequiredView(source, R.id.tv_definition, "method 'onViewClicked'");
    tvDefinitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_play, "method 'onViewClicked'");
    tvSpeedPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_word, "method 'onViewClicked'");
    ivNewWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exercise, "method 'onViewClicked'");
    ivExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow_read, "method 'onViewClicked'");
    ivFollowReadView = view;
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
    QuestionPlayFragment target = this.target;
    // Nulling target on the next line is what makes a second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind() these fragment fields are null, so later fragment code must not use them.
    target.linearExplain = null;
    target.ivArticleClick = null;
    target.ivCenterPlayNetwork = null;
    target.tvErrorMessage = null;
    target.tvAim = null;
    target.tvCourseNode = null;

    // The listeners capture target, so removing them stops the views from holding the fragment.
    tvArticleClickView.setOnClickListener(null);
    tvArticleClickView = null;
    tvDefinitionView.setOnClickListener(null);
    tvDefinitionView = null;
    tvSpeedPlayView.setOnClickListener(null);
    tvSpeedPlayView = null;
    tvAimView.setOnClickListener(null);
    tvAimView = null;
    tvCourseNodeView.setOnClickListener(null);
    tvCourseNodeView = null;
    ivNewWordView.setOnClickListener(null);
    ivNewWordView = null;
    ivExerciseView.setOnClickListener(null);
    ivExerciseView = null;
    ivFollowReadView.setOnClickListener(null);
    ivFollowReadView = null;
    // The nine removals match the nine listeners set in the constructor.
    ivCenterPlayNetworkView.setOnClickListener(null);
    ivCenterPlayNetworkView = null;
  }
}
