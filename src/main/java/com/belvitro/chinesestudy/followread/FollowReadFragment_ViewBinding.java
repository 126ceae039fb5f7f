/*
 * Binds a fragment's views from an inflated layout with the Butter Knife library. The constructor
 * first lets the base binding handle its own views. It then finds each view by resource id, checks
 * its type, stores it in a field of the target fragment, and gives the clickable views debounced
 * listeners. Every one of those listeners forwards the clicked view to the single
 * `target.onViewClicked` method. `unbind` undoes all of this in reverse: it nulls the fragment's
 * fields, detaches the listeners, and finally calls the base `unbind`. A second call to `unbind`
 * throws.
 */
package com.belvitro.chinesestudy.followread;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.base.BaseHomeFragment_ViewBinding;

public class FollowReadFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
  /**
   * Fragment whose fields are filled in; it is set to null by `unbind`, so a null value here means
   * the bindings were already cleared.
   */
  private FollowReadFragment target;

  /**
   * References to the eleven views that received click listeners, kept so `unbind` can detach them
   * after the fragment's own fields have been nulled.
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

  /**
   * Must run on the UI thread, and `source` must already contain every id listed below, or
   * construction fails partway with some fields set and others not.
   */
  @UiThread
  public FollowReadFragment_ViewBinding(final FollowReadFragment target, View source) {
    // The base binding runs first, so base-class views are bound before this subclass's views and
    // are released after them in `unbind`.
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredView` fails when the id is absent from `source`, and the description string
    // names the field and method in that error; `castView` then fails if the view is not the
    // requested class, here `RelativeLayout`.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackView = view;
    // Each clickable view gets its own debouncing listener, which drops a repeat click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method with the clicked view, so the fragment must
        // tell the views apart by the argument it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use `findRequiredViewAsType`, which does the lookup and the
    // type check in one call and keeps no extra reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same find, cast, remember and listen sequence as for `ibBack`, applied to the share
    // button typed as `ImageButton`.
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.sync_activity_explain_follow_read_iv_share, "field 'ivShare'", ImageButton.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings follow; a later layout change that drops any of these ids or changes
    // its widget class will throw here at bind time rather than when the field is used.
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The `tvRate` field is bound as a `TextView`, so whatever the layout places at this id must
    // be a `TextView`, whatever the id's own wording.
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.sync_activity_explain_follow_read_iv_rate, "field 'tvRate'", TextView.class);
    target.relativeBg = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_relative_bg, "field 'relativeBg'", RelativeLayout.class);
    // This content container is both a stored field and a click target, so it is remembered in
    // `linearContentView` for listener removal.
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_follow_read_relative_content, "field 'linearContent' and method 'onViewClicked'");
    target.linearContent = Utils.castView(view, R.id.sycn_activity_explain3_follow_read_relative_content, "field 'linearContent'", LinearLayout.class);
    linearContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContentIndex = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_tv_content_index, "field 'tvContentIndex'", TextView.class);
    // The panel is clickable as well; a click on it reaches the same `onViewClicked` as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_follow_read_panel, "field 'relativePanel' and method 'onViewClicked'");
    target.relativePanel = Utils.castView(view, R.id.sycn_activity_explain3_follow_read_panel, "field 'relativePanel'", RelativeLayout.class);
    relativePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is only stored; any adapter or page-change listener belongs to the fragment, not
    // to this binding.
    target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_follow_read_viewpager_content, "field 'viewPagerContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_relative_rate, "field 'relativeLayoutRate' and method 'onViewClicked'");
    target.relativeLayoutRate = Utils.castView(view, R.id.sync_activity_explain_follow_read_relative_rate, "field 'relativeLayoutRate'", RelativeLayout.class);
    relativeLayoutRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    target.fabMonster2 = Utils.findRequiredViewAsType(source, R.id.fab_monster2, "field 'fabMonster2'", ImageView.class);
    // The views from here through the previous/next images pair a field with the shared click
    // handler; each of them adds one entry to the set of listener references cleared in `unbind`.
    view = Utils.findRequiredView(source, R.id.followread_image_no_vip, "field 'followread_image_no_vip' and method 'onViewClicked'");
    target.followread_image_no_vip = Utils.castView(view, R.id.followread_image_no_vip, "field 'followread_image_no_vip'", ImageView.class);
    followreadImageNoVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followread_text_no_vip = Utils.findRequiredViewAsType(source, R.id.followread_text_no_vip, "field 'followread_text_no_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.followread_text_lession, "field 'followread_text_lession' and method 'onViewClicked'");
    target.followread_text_lession = Utils.castView(view, R.id.followread_text_lession, "field 'followread_text_lession'", TextView.class);
    followreadTextLessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.follow_read_rela_groud = Utils.findRequiredViewAsType(source, R.id.follow_read_rela_groud, "field 'follow_read_rela_groud'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.followread_image_change, "field 'followread_image_change' and method 'onViewClicked'");
    target.followread_image_change = Utils.castView(view, R.id.followread_image_change, "field 'followread_image_change'", ImageView.class);
    followreadImageChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_read_image_previous, "field 'follow_read_image_previous' and method 'onViewClicked'");
    target.follow_read_image_previous = Utils.castView(view, R.id.follow_read_image_previous, "field 'follow_read_image_previous'", ImageView.class);
    followReadImagePreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_read_image_next, "field 'follow_read_image_next' and method 'onViewClicked'");
    target.follow_read_image_next = Utils.castView(view, R.id.follow_read_image_next, "field 'follow_read_image_next'", ImageView.class);
    followReadImageNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `bottom_view` uses the untyped lookup with no cast, so the fragment's field is a plain
    // `View` and any widget at this id is accepted.
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.follow_read_image_cover = Utils.findRequiredViewAsType(source, R.id.follow_read_image_cover, "field 'follow_read_image_cover'", ImageView.class);
    target.follow_read_rela_cover = Utils.findRequiredViewAsType(source, R.id.follow_read_rela_cover, "field 'follow_read_rela_cover'", RelativeLayout.class);
  }

  /**
   * Releases everything bound by the constructor; it must be called at most once per instance.
   */
  @Override
  public void unbind() {
    FollowReadFragment target = this.target;
    // The target is copied to a local and the field cleared before anything else, so a second call
    // sees null and throws instead of clearing the fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view hierarchy, so the
    // fragment object can outlive its views without holding them.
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

    // Listeners are removed through the saved `...View` references because the fragment's own
    // fields were nulled above; each `setOnClickListener(null)` also lets the view release the
    // anonymous listener, which captures `target`.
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

    // The base binding is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
