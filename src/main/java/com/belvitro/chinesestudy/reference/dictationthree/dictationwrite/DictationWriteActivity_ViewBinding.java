/*
 * Binds the handwriting dictation activity's views and click handlers from its layout, and later
 * undoes that binding. The constructor looks up each id under the given root and stores the typed
 * view into the activity's field. For six clickable views it also installs a debouncing listener
 * that forwards to the activity's onViewClicked. It keeps those six views in its own fields so
 * that unbind can clear every activity field and detach each listener. unbind works once per
 * binding.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationwrite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 描述：听写练习-手写-控件
 */

public class DictationWriteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null first and uses that to reject a second call.
   */
  private DictationWriteActivity target;

  /**
   * These six views are held only so unbind can remove their listeners.
   */
  private View nextClickView;
  private View reportClickView;
  private View rightClickView;
  private View cleanClickView;
  private View voiceClickView;
  private View backClickView;

  @UiThread
  public DictationWriteActivity_ViewBinding(DictationWriteActivity activity) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs, or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DictationWriteActivity_ViewBinding(final DictationWriteActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails when the id is missing from source or has the wrong type, and
    // the quoted text names the field in that failure; one absent view stops the whole binding.
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", RelativeLayout.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", AutoRelativeLayout.class);
    target.dictationwritePinyin = Utils.findRequiredViewAsType(source, R.id.dictationwrite_pinyin, "field 'dictationwritePinyin'", TextView.class);
    target.dictationwriteNowposition = Utils.findRequiredViewAsType(source, R.id.dictationwrite_nowposition, "field 'dictationwriteNowposition'", TextView.class);
    target.dictationwriteSum = Utils.findRequiredViewAsType(source, R.id.dictationwrite_sum, "field 'dictationwriteSum'", TextView.class);
    target.surface = Utils.findRequiredViewAsType(source, R.id.dictationwrite_handpad_surface, "field 'surface'", SurfaceView.class);
    target.dictationwriteResult = Utils.findRequiredViewAsType(source, R.id.dictationwrite_result, "field 'dictationwriteResult'", ImageView.class);
    target.dictationwriteRightorwrong = Utils.findRequiredViewAsType(source, R.id.dictationwrite_rightorwrong, "field 'dictationwriteRightorwrong'", ImageView.class);
    target.dictationwriteHandpadTian = Utils.findRequiredViewAsType(source, R.id.dictationwrite_handpad_tian, "field 'dictationwriteHandpadTian'", RelativeLayout.class);
    // Clickable views are fetched untyped first because the same View is used three ways: cast
    // into the activity field, saved for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.dictationwrite_handpad_next, "field 'dictationwriteHandpadNext' and method 'onViewClicked'");
    target.dictationwriteHandpadNext = Utils.castView(view, R.id.dictationwrite_handpad_next, "field 'dictationwriteHandpadNext'", ImageView.class);
    nextClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables them
    // after an earlier one, so a quick double tap calls onViewClicked once. All six handlers share
    // that method, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dictationwrite_handpad_report, "field 'dictationwriteHandpadReport' and method 'onViewClicked'");
    target.dictationwriteHandpadReport = Utils.castView(view, R.id.dictationwrite_handpad_report, "field 'dictationwriteHandpadReport'", ImageView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are bound between the clickable ones and need no saved reference.
    target.getDictationwriteAnswer = Utils.findRequiredViewAsType(source, R.id.dictationwrite_answer, "field 'getDictationwriteAnswer'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.dictationwrite_handpad_tip = Utils.findRequiredViewAsType(source, R.id.dictationwrite_handpad_tip, "field 'dictationwrite_handpad_tip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dictationwrite_clean, "field 'getDictationwriteClean' and method 'onViewClicked'");
    target.getDictationwriteClean = Utils.castView(view, R.id.dictationwrite_clean, "field 'getDictationwriteClean'", ImageView.class);
    cleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dictationwrite_voice, "field 'getDictationwriteVoice' and method 'onViewClicked'");
    target.getDictationwriteVoice = Utils.castView(view, R.id.dictationwrite_voice, "field 'getDictationwriteVoice'", ImageView.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button gets only a click listener and no activity field, so backClickView is its
    // sole reference here.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    backClickView = view;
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
    // Copies target to a local before clearing the field, so the rest of unbind can still null the
    // activity's fields.
    DictationWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.appTitle = null;
    target.dictationwritePinyin = null;
    target.dictationwriteNowposition = null;
    target.dictationwriteSum = null;
    target.surface = null;
    target.dictationwriteResult = null;
    target.dictationwriteRightorwrong = null;
    target.dictationwriteHandpadTian = null;
    target.dictationwriteHandpadNext = null;
    target.dictationwriteHandpadReport = null;
    target.getDictationwriteAnswer = null;
    target.tvTitle = null;
    target.dictationwrite_handpad_tip = null;
    target.tvRight = null;
    target.getDictationwriteClean = null;
    target.getDictationwriteVoice = null;

    // Each anonymous listener captures the activity, so removing them stops these views from
    // keeping it referenced after unbind.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    cleanClickView.setOnClickListener(null);
    cleanClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
