/*
 * Connects the activity's annotated fields to views in its layout and attaches click listeners
 * that forward to onViewClicked. The one-argument constructor searches the window's decor view.
 * Four views get debounced click listeners: back, detail, copy and the product item, the last
 * bound only for its click. unbind clears every field, listener and the target reference, and a
 * second call throws.
 */
package com.belvitro.shopping.order.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class BookOrderActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which uses the null to detect a repeated call.
   */
  private BookOrderActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ibBackView;

  private View relativeDetailView;

  private View btnCopyExpressNumView;

  private View shopItemOrderCludeView;

  @UiThread
  public BookOrderActivity_ViewBinding(BookOrderActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookOrderActivity_ViewBinding(final BookOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has
    // finished being handled, so one tap cannot fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.iv_course_cover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'iv_course_cover'", ImageView.class);
    target.item_shoplist_title = Utils.findRequiredViewAsType(source, R.id.item_shoplist_title, "field 'item_shoplist_title'", TextView.class);
    target.item_shoplist_money = Utils.findRequiredViewAsType(source, R.id.item_shoplist_money, "field 'item_shoplist_money'", TextView.class);
    target.item_shoplist_section = Utils.findRequiredViewAsType(source, R.id.item_shoplist_section, "field 'item_shoplist_section'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_detail, "field 'relativeDetail' and method 'onViewClicked'");
    target.relativeDetail = Utils.castView(view, R.id.relative_detail, "field 'relativeDetail'", RelativeLayout.class);
    relativeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_order_user_name, "field 'tvOrderUserName'", TextView.class);
    target.tvOrderUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_user_phone, "field 'tvOrderUserPhone'", TextView.class);
    target.tvOrderUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_user_address, "field 'tvOrderUserAddress'", TextView.class);
    target.tv_order_user_city = Utils.findRequiredViewAsType(source, R.id.tv_order_user_city, "field 'tv_order_user_city'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_express_num, "field 'btnCopyExpressNum' and method 'onViewClicked'");
    target.btnCopyExpressNum = Utils.castView(view, R.id.btn_copy_express_num, "field 'btnCopyExpressNum'", ImageView.class);
    btnCopyExpressNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeExpress = Utils.findRequiredViewAsType(source, R.id.relative_express, "field 'relativeExpress'", RelativeLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTransactionTime = Utils.findRequiredViewAsType(source, R.id.tv_order_transaction_time, "field 'tvOrderTransactionTime'", TextView.class);
    target.tv_record_type = Utils.findRequiredViewAsType(source, R.id.tv_record_type, "field 'tv_record_type'", ImageView.class);
    // This view has no field on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.shop_item_order_clude, "method 'onViewClicked'");
    shopItemOrderCludeView = view;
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
    BookOrderActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields so a repeat call hits the guard above.
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.toolBar = null;
    target.iv_course_cover = null;
    target.item_shoplist_title = null;
    target.item_shoplist_money = null;
    target.item_shoplist_section = null;
    target.tv_order_status = null;
    target.relativeDetail = null;
    target.tvOrderUserName = null;
    target.tvOrderUserPhone = null;
    target.tvOrderUserAddress = null;
    target.tv_order_user_city = null;
    target.tvExpressName = null;
    target.tvExpressNum = null;
    target.btnCopyExpressNum = null;
    target.relativeExpress = null;
    target.tvOrderNum = null;
    target.tvOrderTransactionTime = null;
    target.tv_record_type = null;

    // Removing listeners drops the anonymous listeners' references to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    relativeDetailView.setOnClickListener(null);
    relativeDetailView = null;
    btnCopyExpressNumView.setOnClickListener(null);
    btnCopyExpressNumView = null;
    shopItemOrderCludeView.setOnClickListener(null);
    shopItemOrderCludeView = null;
  }
}
