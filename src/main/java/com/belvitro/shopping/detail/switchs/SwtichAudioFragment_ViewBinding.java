/*
 * Connects SwtichAudioFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's matching field, and sends clicks on the pause/start, previous,
 * next and rate views to onViewClicked. unbind reverses this by nulling those fields and removing
 * the click listeners, and it may be called only once per binding.
 */
package com.belvitro.shopping.detail.switchs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class SwtichAudioFragment_ViewBinding implements Unbinder {
  private SwtichAudioFragment target;

  /**
   * These four fields keep the clickable views so that unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View view2131493336;

  private View view2131493341;

  private View view2131493332;

  private View view2131493517;

  @UiThread
  public SwtichAudioFragment_ViewBinding(final SwtichAudioFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the layout lacks the id, so a layout
    // change must keep these ids and view types.
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.timeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'timeDuration'", TextView.class);
    target.mediacontrollerProgress = Utils.findRequiredViewAsType(source, R.id.mediacontroller_progress, "field 'mediacontrollerProgress'", SeekBar.class);
    target.relativeControl = Utils.findRequiredViewAsType(source, R.id.relative_control, "field 'relativeControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_pause_or_start, "field 'ivPauseOrStart' and method 'onViewClicked'");
    target.ivPauseOrStart = Utils.castView(view, R.id.iv_pause_or_start, "field 'ivPauseOrStart'", ImageView.class);
    view2131493336 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous, "field 'ivPrevious' and method 'onViewClicked'");
    target.ivPrevious = Utils.castView(view, R.id.iv_previous, "field 'ivPrevious'", ImageView.class);
    view2131493341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view2131493332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRate and relativeControl are bound without a click handler. Clicks on the rate row arrive
    // through relativeRate.
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_rate, "field 'relativeRate' and method 'onViewClicked'");
    target.relativeRate = Utils.castView(view, R.id.relative_rate, "field 'relativeRate'", RelativeLayout.class);
    view2131493517 = view;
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
    SwtichAudioFragment target = this.target;
    // A second unbind fails here, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeCurrent = null;
    target.timeDuration = null;
    target.mediacontrollerProgress = null;
    target.relativeControl = null;
    target.ivPauseOrStart = null;
    target.ivPrevious = null;
    target.ivNext = null;
    target.tvRate = null;
    target.relativeRate = null;

    // The listeners are removed so the views no longer hold references back to the fragment.
    view2131493336.setOnClickListener(null);
    view2131493336 = null;
    view2131493341.setOnClickListener(null);
    view2131493341 = null;
    view2131493332.setOnClickListener(null);
    view2131493332 = null;
    view2131493517.setOnClickListener(null);
    view2131493517 = null;
  }
}
