/*
 * Binds the views of the follow-read activity's layout to fields on the activity, and sends clicks
 * on six of them to the activity's single onViewClicked handler. The constructor finds each
 * required id under a root view and casts it to the field's declared type. For each clickable view
 * it keeps a reference so that unbind can later detach the listener. unbind clears every field and
 * listener and marks the binding as spent, so it must run once, after construction.
 */
package com.belvitro.syncexplan.explain3.followread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

/**
 * Holds the target activity and the six click-bound views from construction until unbind.
 */
public class ExplainFollowReadActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value means the bindings are already cleared and a second
   * unbind throws.
   */
  private ExplainFollowReadActivity target;

  /**
   * These six fields exist only so unbind can remove the listeners; each one points to the same
   * view object that is also stored on the target.
   */
  private View ibBackClick;
  private View ivShareClick;
  private View ivControlClick;
  private View linearContentClick;
  private View relativePanelClick;
  private View relativeLayoutRateClick;

  @UiThread
  public ExplainFollowReadActivity_ViewBinding(ExplainFollowReadActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainFollowReadActivity_ViewBinding(final ExplainFollowReadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView fails if the found view is not a RelativeLayout, so the layout's view type and the
    // field type must agree.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackClick = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this handler, so the activity must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are found and cast in a single call, with no listener and
    // no kept reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.sync_activity_explain_follow_read_iv_share, "field 'ivShare'", ImageButton.class);
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", RelativeLayout.class);
    target.IvRotate = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_iv_rotate, "field 'IvRotate'", ImageView.class);
    target.IvShake = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_iv_shake, "field 'IvShake'", ImageView.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.timeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'timeDuration'", TextView.class);
    target.mediacontrollerProgress = Utils.findRequiredViewAsType(source, R.id.mediacontroller_progress, "field 'mediacontrollerProgress'", SeekBar.class);
    target.RelativeControl = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_relative_control, "field 'RelativeControl'", RelativeLayout.class);
    // This is the same pattern as ibBack: bind the field, keep the view for unbind, and route its
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_iv_control, "field 'ivControl' and method 'onViewClicked'");
    target.ivControl = Utils.castView(view, R.id.sync_activity_explain_follow_read_iv_control, "field 'ivControl'", ImageView.class);
    ivControlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_iv_rate, "field 'tvRate'", TextView.class);
    target.relativeBg = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_relative_bg, "field 'relativeBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_follow_read_relative_content, "field 'linearContent' and method 'onViewClicked'");
    target.linearContent = Utils.castView(view, R.id.sycn_activity_explain3_follow_read_relative_content, "field 'linearContent'", LinearLayout.class);
    linearContentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContentIndex = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_tv_content_index, "field 'tvContentIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_follow_read_panel, "field 'relativePanel' and method 'onViewClicked'");
    target.relativePanel = Utils.castView(view, R.id.sycn_activity_explain3_follow_read_panel, "field 'relativePanel'", RelativeLayout.class);
    relativePanelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_viewpager_content, "field 'viewPagerContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_relative_rate, "field 'relativeLayoutRate' and method 'onViewClicked'");
    target.relativeLayoutRate = Utils.castView(view, R.id.sync_activity_explain_follow_read_relative_rate, "field 'relativeLayoutRate'", RelativeLayout.class);
    relativeLayoutRateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    target.fabMonster2 = Utils.findRequiredViewAsType(source, R.id.fab_monster2, "field 'fabMonster2'", ImageView.class);
  }

  /**
   * The order matters: the target is read and nulled first, then the activity's fields are
   * cleared, then the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExplainFollowReadActivity target = this.target;
    // Guards against a second unbind; once the target is nulled, any repeat call fails fast
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.appTitle = null;
    target.IvRotate = null;
    target.IvShake = null;
    target.timeCurrent = null;
    target.timeDuration = null;
    target.mediacontrollerProgress = null;
    target.RelativeControl = null;
    target.ivControl = null;
    target.tvRate = null;
    target.relativeBg = null;
    target.linearContent = null;
    target.tvContentIndex = null;
    target.relativePanel = null;
    target.viewPagerContent = null;
    target.relativeLayoutRate = null;
    target.tvListenCount = null;
    target.fabMonster = null;
    target.fabMonster2 = null;

    // Removing the listeners matters because each anonymous listener captures the target, so views
    // that outlive the activity would otherwise keep it reachable.
    ibBackClick.setOnClickListener(null);
    ibBackClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    ivControlClick.setOnClickListener(null);
    ivControlClick = null;
    linearContentClick.setOnClickListener(null);
    linearContentClick = null;
    relativePanelClick.setOnClickListener(null);
    relativePanelClick = null;
    relativeLayoutRateClick.setOnClickListener(null);
    relativeLayoutRateClick = null;
  }
}
