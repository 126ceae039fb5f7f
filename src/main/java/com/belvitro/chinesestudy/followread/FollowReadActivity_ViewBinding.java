/*
 * Connects a FollowReadActivity to its layout. The constructor looks up each required view under a
 * root view, casts it to the field's type and stores it in the activity. For eleven of those views
 * it installs a click listener that forwards to the activity's onViewClicked, and it keeps
 * references to those eleven views here so unbind can detach their listeners. unbind clears every
 * field it set in the activity and every listener, and may run only once per binding.
 */
package com.belvitro.chinesestudy.followread;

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

import com.belvitro.chinesestudy.R;

public class FollowReadActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private FollowReadActivity target;

  /**
   * Each of these View fields holds one clickable view, so unbind can remove its listener without
   * looking it up again. They are set in the constructor and cleared in unbind.
   */
  private View ibBackView;
  private View ivShareView;
  private View ivControlView;
  private View linearContentView;
  private View relativePanelView;
  private View relativeLayoutRateView;
  private View followreadImageNoVipView;
  private View followreadTextLessionView;
  private View followreadImageChangeView;
  private View followReadImagePreviousView;
  private View followReadImageNextView;

  @UiThread
  public FollowReadActivity_ViewBinding(FollowReadActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowReadActivity_ViewBinding(final FollowReadActivity target, View source) {
    this.target = target;

    // view is reused for each clickable view: it is found, cast into the activity field,
    // remembered here, then given its listener.
    View view;
    // findRequiredView throws, with the given description, when the ID is not found under source.
    // A layout missing any of these IDs therefore fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView checks the found view against the expected class and fails with the field
    // description if it does not match, for example if ib_back were not a RelativeLayout.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap calls onViewClicked once. All eleven clickable views share this one
    // handler, and the activity tells them apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A view without a click handler is looked up and cast in one findRequiredViewAsType call and
    // is not remembered here, because unbind only needs to null the activity field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.sync_activity_explain_follow_read_iv_share, "field 'ivShare'", ImageButton.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", RelativeLayout.class);
    target.IvRotate = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_iv_rotate, "field 'IvRotate'", ImageView.class);
    target.IvShake = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_iv_shake, "field 'IvShake'", ImageView.class);
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.time_current, "field 'timeCurrent'", TextView.class);
    target.timeDuration = Utils.findRequiredViewAsType(source, R.id.time_duration, "field 'timeDuration'", TextView.class);
    target.mediacontrollerProgress = Utils.findRequiredViewAsType(source, R.id.mediacontroller_progress, "field 'mediacontrollerProgress'", SeekBar.class);
    target.RelativeControl = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_relative_control, "field 'RelativeControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_iv_control, "field 'ivControl' and method 'onViewClicked'");
    target.ivControl = Utils.castView(view, R.id.sync_activity_explain_follow_read_iv_control, "field 'ivControl'", ImageView.class);
    ivControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_iv_rate, "field 'tvRate'", TextView.class);
    target.relativeBg = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_relative_bg, "field 'relativeBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_follow_read_relative_content, "field 'linearContent' and method 'onViewClicked'");
    target.linearContent = Utils.castView(view, R.id.sycn_activity_explain3_follow_read_relative_content, "field 'linearContent'", LinearLayout.class);
    linearContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContentIndex = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_tv_content_index, "field 'tvContentIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_follow_read_panel, "field 'relativePanel' and method 'onViewClicked'");
    target.relativePanel = Utils.castView(view, R.id.sycn_activity_explain3_follow_read_panel, "field 'relativePanel'", RelativeLayout.class);
    relativePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_viewpager_content, "field 'viewPagerContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_relative_rate, "field 'relativeLayoutRate' and method 'onViewClicked'");
    target.relativeLayoutRate = Utils.castView(view, R.id.sync_activity_explain_follow_read_relative_rate, "field 'relativeLayoutRate'", RelativeLayout.class);
    relativeLayoutRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    target.fabMonster2 = Utils.findRequiredViewAsType(source, R.id.fab_monster2, "field 'fabMonster2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.followread_image_no_vip, "field 'followread_image_no_vip' and method 'onViewClicked'");
    target.followread_image_no_vip = Utils.castView(view, R.id.followread_image_no_vip, "field 'followread_image_no_vip'", ImageView.class);
    followreadImageNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.followread_text_no_vip = Utils.findRequiredViewAsType(source, R.id.followread_text_no_vip, "field 'followread_text_no_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followread_text_lession, "field 'followread_text_lession' and method 'onViewClicked'");
    target.followread_text_lession = Utils.castView(view, R.id.followread_text_lession, "field 'followread_text_lession'", TextView.class);
    followreadTextLessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.follow_read_rela_groud = Utils.findRequiredViewAsType(source, R.id.follow_read_rela_groud, "field 'follow_read_rela_groud'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.followread_image_change, "field 'followread_image_change' and method 'onViewClicked'");
    target.followread_image_change = Utils.castView(view, R.id.followread_image_change, "field 'followread_image_change'", ImageView.class);
    followreadImageChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_read_image_previous, "field 'follow_read_image_previous' and method 'onViewClicked'");
    target.follow_read_image_previous = Utils.castView(view, R.id.follow_read_image_previous, "field 'follow_read_image_previous'", ImageView.class);
    followReadImagePreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_read_image_next, "field 'follow_read_image_next' and method 'onViewClicked'");
    target.follow_read_image_next = Utils.castView(view, R.id.follow_read_image_next, "field 'follow_read_image_next'", ImageView.class);
    followReadImageNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bottom_view is stored as a plain View, so no cast is applied.
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.follow_read_image_cover = Utils.findRequiredViewAsType(source, R.id.follow_read_image_cover, "field 'follow_read_image_cover'", ImageView.class);
    target.follow_read_rela_cover = Utils.findRequiredViewAsType(source, R.id.follow_read_rela_cover, "field 'follow_read_rela_cover'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowReadActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer holds the activity.
    this.target = null;

    // Nulling the activity's fields drops its references to the views. Any activity code that
    // touches these fields after unbind gets a NullPointerException.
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
    target.followread_image_no_vip = null;
    target.followread_text_no_vip = null;
    target.followread_text_lession = null;
    target.follow_read_rela_groud = null;
    target.followread_image_change = null;
    target.follow_read_image_previous = null;
    target.follow_read_image_next = null;
    target.bottom_view = null;
    target.follow_read_image_cover = null;
    target.follow_read_rela_cover = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer point back to the activity. The view field is then nulled so this binding holds no
    // views.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivControlView.setOnClickListener(null);
    ivControlView = null;
    linearContentView.setOnClickListener(null);
    linearContentView = null;
    relativePanelView.setOnClickListener(null);
    relativePanelView = null;
    relativeLayoutRateView.setOnClickListener(null);
    relativeLayoutRateView = null;
    followreadImageNoVipView.setOnClickListener(null);
    followreadImageNoVipView = null;
    followreadTextLessionView.setOnClickListener(null);
    followreadTextLessionView = null;
    followreadImageChangeView.setOnClickListener(null);
    followreadImageChangeView = null;
    followReadImagePreviousView.setOnClickListener(null);
    followReadImagePreviousView = null;
    followReadImageNextView.setOnClickListener(null);
    followReadImageNextView = null;
  }
}
