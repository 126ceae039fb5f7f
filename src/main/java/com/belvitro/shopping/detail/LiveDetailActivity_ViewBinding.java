/*
 * Binds the views of LiveDetailActivity's layout to the activity's fields with Butter Knife, and
 * routes the clicks of nine views to its onViewClicked(View) method. The constructor finds each
 * required view by id under the source view, casts it and assigns it to the matching field on the
 * target. It wraps each clickable view in a debounced listener. Those views are also kept in this
 * binding's own fields, because unbind needs them to detach the listeners after it has nulled the
 * target's fields. The calls must come in this order: construct once, then unbind once; a second
 * unbind throws IllegalStateException.
 */
package com.belvitro.shopping.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.shopping.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null here is the marker unbind uses to
   * reject a second call.
   */
  private LiveDetailActivity target;

  /**
   * Each of these View fields holds a view that received a click listener, kept only so unbind can
   * remove that listener. The target's own fields are nulled before that step, so these are the
   * references unbind uses.
   */
  private View ibBackClick;

  private View ivShareIconClick;

  private View shopinfoBuyClick;

  private View shopinfoTextNextClick;

  private View bottomLeftLeftRelaKefuClick;

  private View bottomLeftRightRelaShoppingClick;

  private View imageProjectionImageClick;

  /**
   * ib_back_copy and ib_share_copy have no field on the target at all, so ibBackCopyClick and
   * ibShareCopyClick are the only references this class keeps to those two views.
   */
  private View ibBackCopyClick;

  private View ibShareCopyClick;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's window can be
   * found. This only works after the activity's content view has been set; called earlier, the
   * first required lookup throws.
   */
  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    // A scratch variable, reused for every view that needs both a field and a click listener, so
    // the same instance is cast, stored and wired.
    View view;
    // The description names both the field and the method, so an error for a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    // castView checks the view against RelativeLayout. If the layout changes ib_back to another
    // class, this line throws instead of assigning a wrong-typed view.
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    // Keeps the view after target.ibBack is nulled in unbind, so its listener can still be
    // cleared.
    ibBackClick = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same method with the clicked view.
        // onViewClicked therefore has to tell the nine views apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views that take no click listener use findRequiredViewAsType, which looks up the view and
    // casts it in one call.
    target.mViewStubParent = Utils.findRequiredViewAsType(source, R.id.relative_viewstub_parent, "field 'mViewStubParent'", RelativeLayout.class);
    target.relativeVideo = Utils.findRequiredViewAsType(source, R.id.relative_video, "field 'relativeVideo'", RelativeLayout.class);
    target.relative_root = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relative_root'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_icon, "field 'ivShareIcon' and method 'onViewClicked'");
    target.ivShareIcon = Utils.castView(view, R.id.iv_share_icon, "field 'ivShareIcon'", ImageView.class);
    ivShareIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", RelativeLayout.class);
    target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewpager_banner, "field 'viewPagerBanner'", ViewPager.class);
    target.typeTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_type, "field 'typeTabLayout'", CommonTabLayout.class);
    target.relativeBanner = Utils.findRequiredViewAsType(source, R.id.relative_banner, "field 'relativeBanner'", AutoRelativeLayout.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.cvCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'cvCountdownView'", CountdownView.class);
    target.tvOnlineUserCount = Utils.findRequiredViewAsType(source, R.id.tv_online_user_count, "field 'tvOnlineUserCount'", TextView.class);
    target.feedDetailContent = Utils.findRequiredViewAsType(source, R.id.feed_detail_content, "field 'feedDetailContent'", AutoRelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tabLayoutSubject = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject, "field 'tabLayoutSubject'", CommonTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
    target.tvTeacherTips = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tips, "field 'tvTeacherTips'", TextView.class);
    target.recyclerviewTeacher = Utils.findRequiredViewAsType(source, R.id.recyclerview_teacher, "field 'recyclerviewTeacher'", RecyclerView.class);
    target.tvCatalogTips = Utils.findRequiredViewAsType(source, R.id.tv_catalog_tips, "field 'tvCatalogTips'", TextView.class);
    target.recyclerviewCatalog = Utils.findRequiredViewAsType(source, R.id.recyclerview_catalog, "field 'recyclerviewCatalog'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.shopinfoKefu = Utils.findRequiredViewAsType(source, R.id.shopinfo_kefu, "field 'shopinfoKefu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopinfo_buy, "field 'shopinfoBuy' and method 'onViewClicked'");
    target.shopinfoBuy = Utils.castView(view, R.id.shopinfo_buy, "field 'shopinfoBuy'", TextView.class);
    shopinfoBuyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relativePayBottom = Utils.findRequiredViewAsType(source, R.id.relative_pay_bottom, "field 'relativePayBottom'", RelativeLayout.class);
    target.linearLiveTime = Utils.findRequiredViewAsType(source, R.id.linear_live_time, "field 'linearLiveTime'", LinearLayout.class);
    target.tvVideoStatusPlaying = Utils.findRequiredViewAsType(source, R.id.tv_video_status_playing, "field 'tvVideoStatusPlaying'", TextView.class);
    target.tvVideoStatusNoStart = Utils.findRequiredViewAsType(source, R.id.tv_video_status_no_start, "field 'tvVideoStatusNoStart'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.linearTeacher = Utils.findRequiredViewAsType(source, R.id.linear_teacher, "field 'linearTeacher'", LinearLayout.class);
    // No class is passed here, so divider_teacher_bottom gets a plain View with no cast check.
    // shopinfo_view is bound the same way further down.
    target.divider_teacher_bottom = Utils.findRequiredView(source, R.id.divider_teacher_bottom, "field 'divider_teacher_bottom'");
    target.shopinfo_con_no_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_con_no_vip, "field 'shopinfo_con_no_vip'", ConstraintLayout.class);
    target.shopinfo_text_silver_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_silver_vip, "field 'shopinfo_text_silver_vip'", TextView.class);
    target.shopinfo_text_gold_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_gold_vip, "field 'shopinfo_text_gold_vip'", TextView.class);
    target.shopinfo_text_month_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_month_vip, "field 'shopinfo_text_month_vip'", TextView.class);
    // shopinfo_text_next is both a TextView field and a click target. Removing the listener part
    // would also mean dropping shopinfoTextNextClick and its two lines in unbind.
    view = Utils.findRequiredView(source, R.id.shopinfo_text_next, "field 'shopinfo_text_next' and method 'onViewClicked'");
    target.shopinfo_text_next = Utils.castView(view, R.id.shopinfo_text_next, "field 'shopinfo_text_next'", TextView.class);
    shopinfoTextNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_discount_price_rela = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_rela, "field 'tv_discount_price_rela'", RelativeLayout.class);
    // The two bottom RelativeLayouts, kefu and shopping, are clickable containers. A tap anywhere
    // inside their bounds that a child does not consume reaches onViewClicked with the container
    // as v.
    view = Utils.findRequiredView(source, R.id.bottom_left_left_rela_kefu, "field 'bottom_left_left_rela_kefu' and method 'onViewClicked'");
    target.bottom_left_left_rela_kefu = Utils.castView(view, R.id.bottom_left_left_rela_kefu, "field 'bottom_left_left_rela_kefu'", RelativeLayout.class);
    bottomLeftLeftRelaKefuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_left_right_rela_shopping, "field 'bottom_left_right_rela_shopping' and method 'onViewClicked'");
    target.bottom_left_right_rela_shopping = Utils.castView(view, R.id.bottom_left_right_rela_shopping, "field 'bottom_left_right_rela_shopping'", RelativeLayout.class);
    bottomLeftRightRelaShoppingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom_shopping_num = Utils.findRequiredViewAsType(source, R.id.bottom_shopping_num, "field 'bottom_shopping_num'", TextView.class);
    target.shopinfo_text_bold = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_bold, "field 'shopinfo_text_bold'", TextView.class);
    target.shopinfo_text_forever_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_forever_vip, "field 'shopinfo_text_forever_vip'", TextView.class);
    target.shopinfo_view = Utils.findRequiredView(source, R.id.shopinfo_view, "field 'shopinfo_view'");
    target.image_projection = Utils.findRequiredViewAsType(source, R.id.image_projection, "field 'image_projection'", ImageView.class);
    target.ib_image_back = Utils.findRequiredViewAsType(source, R.id.ib_image_back, "field 'ib_image_back'", ImageView.class);
    target.iv_video_share_icon = Utils.findRequiredViewAsType(source, R.id.iv_video_share_icon, "field 'iv_video_share_icon'", ImageView.class);
    // image_projection_image is the only ImageView in this group that gets a listener.
    // image_projection, ib_image_back and iv_video_share_icon are bound as fields only.
    view = Utils.findRequiredView(source, R.id.image_projection_image, "field 'image_projection_image' and method 'onViewClicked'");
    target.image_projection_image = Utils.castView(view, R.id.image_projection_image, "field 'image_projection_image'", ImageView.class);
    imageProjectionImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shop_info_lin_activity = Utils.findRequiredViewAsType(source, R.id.shop_info_lin_activity, "field 'shop_info_lin_activity'", LinearLayout.class);
    target.shop_info_text_activity = Utils.findRequiredViewAsType(source, R.id.shop_info_text_activity, "field 'shop_info_text_activity'", TextView.class);
    target.shop_image_stauts = Utils.findRequiredViewAsType(source, R.id.shop_image_stauts, "field 'shop_image_stauts'", ImageView.class);
    // Bound only for its click, so the description mentions just the method. The view is neither
    // cast nor stored on the target, and its class is not checked.
    view = Utils.findRequiredView(source, R.id.ib_back_copy, "method 'onViewClicked'");
    ibBackCopyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as ib_back_copy. Its listener is removed in unbind through ibShareCopyClick.
    view = Utils.findRequiredView(source, R.id.ib_share_copy, "method 'onViewClicked'");
    ibShareCopyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailActivity target = this.target;
    // Rejects a second unbind, and an unbind after the target has been cleared, instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binding's reference to the activity first means the check above fails on any
    // later call.
    this.target = null;

    // After this block every bound field on the activity is null, so activity code that runs after
    // unbind and reads these fields gets null rather than a detached view.
    target.ibBack = null;
    target.mViewStubParent = null;
    target.relativeVideo = null;
    target.relative_root = null;
    target.tvTitle = null;
    target.ivShareIcon = null;
    target.appTitle = null;
    target.viewPagerBanner = null;
    target.typeTabLayout = null;
    target.relativeBanner = null;
    target.tvLiveTitle = null;
    target.tvDiscountPrice = null;
    target.tvRealPrice = null;
    target.tvPrice = null;
    target.tvLiveTime = null;
    target.cvCountdownView = null;
    target.tvOnlineUserCount = null;
    target.feedDetailContent = null;
    target.toolbarLayout = null;
    target.tabLayoutSubject = null;
    target.appBar = null;
    target.mWebView = null;
    target.tvTeacherTips = null;
    target.recyclerviewTeacher = null;
    target.tvCatalogTips = null;
    target.recyclerviewCatalog = null;
    target.nestedScrollView = null;
    target.shopinfoKefu = null;
    target.shopinfoBuy = null;
    target.relativePayBottom = null;
    target.linearLiveTime = null;
    target.tvVideoStatusPlaying = null;
    target.tvVideoStatusNoStart = null;
    target.toolBar = null;
    target.tvCourseCount = null;
    target.linearTeacher = null;
    target.divider_teacher_bottom = null;
    target.shopinfo_con_no_vip = null;
    target.shopinfo_text_silver_vip = null;
    target.shopinfo_text_gold_vip = null;
    target.shopinfo_text_month_vip = null;
    target.shopinfo_text_next = null;
    target.tv_discount_price_rela = null;
    target.bottom_left_left_rela_kefu = null;
    target.bottom_left_right_rela_shopping = null;
    target.bottom_shopping_num = null;
    target.shopinfo_text_bold = null;
    target.shopinfo_text_forever_vip = null;
    target.shopinfo_view = null;
    target.image_projection = null;
    target.ib_image_back = null;
    target.iv_video_share_icon = null;
    target.image_projection_image = null;
    target.shop_info_lin_activity = null;
    target.shop_info_text_activity = null;
    target.shop_image_stauts = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable. The listener must be cleared before the field is nulled, because this
    // field is the only handle on the view left here; swapping the two lines would throw
    // NullPointerException.
    ibBackClick.setOnClickListener(null);
    ibBackClick = null;
    ivShareIconClick.setOnClickListener(null);
    ivShareIconClick = null;
    shopinfoBuyClick.setOnClickListener(null);
    shopinfoBuyClick = null;
    shopinfoTextNextClick.setOnClickListener(null);
    shopinfoTextNextClick = null;
    bottomLeftLeftRelaKefuClick.setOnClickListener(null);
    bottomLeftLeftRelaKefuClick = null;
    bottomLeftRightRelaShoppingClick.setOnClickListener(null);
    bottomLeftRightRelaShoppingClick = null;
    imageProjectionImageClick.setOnClickListener(null);
    imageProjectionImageClick = null;
    // The two copy views are cleared the same way. Since the target never had fields for them,
    // this is the only cleanup they get.
    ibBackCopyClick.setOnClickListener(null);
    ibBackCopyClick = null;
    ibShareCopyClick.setOnClickListener(null);
    ibShareCopyClick = null;
  }
}
