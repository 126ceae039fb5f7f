/*
 * Wires the views of a ShopInfoActivity layout into the activity's fields and routes clicks on six
 * of them to the activity's onViewClicked method, following ButterKnife's Unbinder contract. The
 * constructor looks up every view by resource id under a source view and fails if one is missing
 * or of the wrong type. It also keeps the six clickable views in this object's own fields. unbind
 * nulls the activity's fields, detaches those listeners and drops this object's references.
 * Calling it a second time throws.
 */
package com.belvitro.shopping.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.shopping.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set in the constructor and nulled by unbind, which uses null
   * to detect a repeated call.
   */
  private ShopInfoActivity target;

  /**
   * Views that received click listeners are also kept here, apart from the activity's fields, so
   * unbind can still detach the listeners after it has nulled those fields.
   */
  private View ibBackView;
  private View ivShareIconView;
  private View shopinfoBuyView;
  private View shopinfoTextNextView;
  private View bottomLeftLeftRelaKefuView;
  private View bottomLeftRightRelaShoppingView;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    // One holder reused for each clickable view between lookup, cast, storage in a field here and
    // listener attachment.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class; the description string only feeds that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewpager_banner, "field 'viewPagerBanner'", ViewPager.class);
    target.typeTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_type, "field 'typeTabLayout'", CommonTabLayout.class);
    // These containers are typed as AutoRelativeLayout, so the layout must declare that class, or
    // a subclass, at these ids or binding fails.
    target.relativeVideo = Utils.findRequiredViewAsType(source, R.id.relative_video, "field 'relativeVideo'", AutoRelativeLayout.class);
    target.relativeBanner = Utils.findRequiredViewAsType(source, R.id.relative_banner, "field 'relativeBanner'", AutoRelativeLayout.class);
    // Clickable views are found and cast in two steps so the untyped view can be stored for
    // unbinding; the description names both the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, across all such listeners, so a rapid double tap dispatches once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same handler and pass the clicked view, so the handler
        // can tell them apart only through p0.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_icon, "field 'ivShareIcon' and method 'onViewClicked'");
    target.ivShareIcon = Utils.castView(view, R.id.iv_share_icon, "field 'ivShareIcon'", ImageView.class);
    ivShareIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", RelativeLayout.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvDiscountPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_tips, "field 'tvDiscountPriceTips'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
    target.tvOnlineUserCount = Utils.findRequiredViewAsType(source, R.id.tv_online_user_count, "field 'tvOnlineUserCount'", TextView.class);
    target.feedDetailContent = Utils.findRequiredViewAsType(source, R.id.feed_detail_content, "field 'feedDetailContent'", AutoRelativeLayout.class);
    target.tvTeacherTips = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tips, "field 'tvTeacherTips'", TextView.class);
    // The field mWebView is bound to the shopinfo_detail id, so renaming either side does not
    // follow from the other.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.shopinfo_detail, "field 'mWebView'", WebView.class);
    target.shopinfoKefu = Utils.findRequiredViewAsType(source, R.id.shopinfo_kefu, "field 'shopinfoKefu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopinfo_buy, "field 'shopinfoBuy' and method 'onViewClicked'");
    target.shopinfoBuy = Utils.castView(view, R.id.shopinfo_buy, "field 'shopinfoBuy'", TextView.class);
    shopinfoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativePayBottom = Utils.findRequiredViewAsType(source, R.id.relative_pay_bottom, "field 'relativePayBottom'", RelativeLayout.class);
    target.relative_root = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relative_root'", AutoRelativeLayout.class);
    // Typed as ConstraintLayout, so the element at this id must be a ConstraintLayout or a
    // subclass of it.
    target.shopinfo_con_no_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_con_no_vip, "field 'shopinfo_con_no_vip'", ConstraintLayout.class);
    target.shopinfo_text_silver_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_silver_vip, "field 'shopinfo_text_silver_vip'", TextView.class);
    target.shopinfo_text_gold_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_gold_vip, "field 'shopinfo_text_gold_vip'", TextView.class);
    target.shopinfo_text_month_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_month_vip, "field 'shopinfo_text_month_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopinfo_text_next, "field 'shopinfo_text_next' and method 'onViewClicked'");
    target.shopinfo_text_next = Utils.castView(view, R.id.shopinfo_text_next, "field 'shopinfo_text_next'", TextView.class);
    shopinfoTextNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_discount_price_rela = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_rela, "field 'tv_discount_price_rela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_left_left_rela_kefu, "field 'bottom_left_left_rela_kefu' and method 'onViewClicked'");
    target.bottom_left_left_rela_kefu = Utils.castView(view, R.id.bottom_left_left_rela_kefu, "field 'bottom_left_left_rela_kefu'", RelativeLayout.class);
    bottomLeftLeftRelaKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_left_right_rela_shopping, "field 'bottom_left_right_rela_shopping' and method 'onViewClicked'");
    target.bottom_left_right_rela_shopping = Utils.castView(view, R.id.bottom_left_right_rela_shopping, "field 'bottom_left_right_rela_shopping'", RelativeLayout.class);
    bottomLeftRightRelaShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_shopping_num = Utils.findRequiredViewAsType(source, R.id.bottom_shopping_num, "field 'bottom_shopping_num'", TextView.class);
    target.shopinfo_text_bold = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_bold, "field 'shopinfo_text_bold'", TextView.class);
    target.shopinfo_text_forever_vip = Utils.findRequiredViewAsType(source, R.id.shopinfo_text_forever_vip, "field 'shopinfo_text_forever_vip'", TextView.class);
    // Bound without a type, so the field receives a plain View and no class check is made.
    target.shopinfo_view = Utils.findRequiredView(source, R.id.shopinfo_view, "field 'shopinfo_view'");
    target.shop_info_lin_activity = Utils.findRequiredViewAsType(source, R.id.shop_info_lin_activity, "field 'shop_info_lin_activity'", LinearLayout.class);
    target.shop_info_text_activity = Utils.findRequiredViewAsType(source, R.id.shop_info_text_activity, "field 'shop_info_text_activity'", TextView.class);
    target.shop_image_stauts = Utils.findRequiredViewAsType(source, R.id.shop_image_stauts, "field 'shop_image_stauts'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper requires any overriding subclass to call this method, or the fields and listeners
    // stay attached.
    ShopInfoActivity target = this.target;
    // A repeated call throws instead of silently doing nothing, because target was nulled by the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so this object keeps no reference to the activity
    // afterwards.
    this.target = null;

    // Nulls every bound field so the activity holds no views from a layout that is being torn down
    // and cannot use them by mistake.
    target.scrollView = null;
    target.viewPagerBanner = null;
    target.typeTabLayout = null;
    target.relativeVideo = null;
    target.relativeBanner = null;
    target.ibBack = null;
    target.tvTitle = null;
    target.ivShareIcon = null;
    target.appTitle = null;
    target.tvLiveTitle = null;
    target.tvDiscountPriceTips = null;
    target.tvDiscountPrice = null;
    target.tvRealPrice = null;
    target.tvPrice = null;
    target.tvCourseCount = null;
    target.tvOnlineUserCount = null;
    target.feedDetailContent = null;
    target.tvTeacherTips = null;
    target.mWebView = null;
    target.shopinfoKefu = null;
    target.shopinfoBuy = null;
    target.relativePayBottom = null;
    target.relative_root = null;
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
    target.shop_info_lin_activity = null;
    target.shop_info_text_activity = null;
    target.shop_image_stauts = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null by now. Removing them also releases the anonymous listeners, which hold the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivShareIconView.setOnClickListener(null);
    ivShareIconView = null;
    shopinfoBuyView.setOnClickListener(null);
    shopinfoBuyView = null;
    shopinfoTextNextView.setOnClickListener(null);
    shopinfoTextNextView = null;
    bottomLeftLeftRelaKefuView.setOnClickListener(null);
    bottomLeftLeftRelaKefuView = null;
    bottomLeftRightRelaShoppingView.setOnClickListener(null);
    bottomLeftRightRelaShoppingView = null;
  }
}
