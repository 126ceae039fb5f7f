/*
 * Binds ExchangeDetailActivity's annotated fields and its click handler to views found under a
 * root view, and later undoes that. The constructor looks up each id, checks its type and assigns
 * it into the activity. For the copy icon, the shop-detail row and the back button it attaches a
 * debouncing listener that forwards to target.click, and it keeps those three views so unbind can
 * detach them. unbind nulls every field and listener and may run only once per instance.
 */
package com.belvitro.chinesestudy.store.exchangedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ExchangeDetailActivity target;

  /**
   * Views carrying click listeners, retained only so unbind can remove those listeners.
   */
  private View exchangeTextCopyView;
  private View exchangeRelaShopDetailView;
  private View ibBackView;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(ExchangeDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field when the id is absent
    // or the view has another type, so the layout must contain every one of these ids.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.now_toolbar, "field 'toolBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.exchange_image_conver = Utils.findRequiredViewAsType(source, R.id.exchange_image_conver, "field 'exchange_image_conver'", ImageView.class);
    target.exchange_text_title = Utils.findRequiredViewAsType(source, R.id.exchange_text_title, "field 'exchange_text_title'", TextView.class);
    target.exchange_text_price = Utils.findRequiredViewAsType(source, R.id.exchange_text_price, "field 'exchange_text_price'", TextView.class);
    target.item_exchange_text_num = Utils.findRequiredViewAsType(source, R.id.item_exchange_text_num, "field 'item_exchange_text_num'", TextView.class);
    target.exchange_image_status = Utils.findRequiredViewAsType(source, R.id.exchange_image_status, "field 'exchange_image_status'", ImageView.class);
    target.exchange_text_remark = Utils.findRequiredViewAsType(source, R.id.exchange_text_remark, "field 'exchange_text_remark'", TextView.class);
    target.exchange_text_order = Utils.findRequiredViewAsType(source, R.id.exchange_text_order, "field 'exchange_text_order'", TextView.class);
    target.exchange_text_time = Utils.findRequiredViewAsType(source, R.id.exchange_text_time, "field 'exchange_text_time'", TextView.class);
    target.exchange_text_express_delivery = Utils.findRequiredViewAsType(source, R.id.exchange_text_express_delivery, "field 'exchange_text_express_delivery'", TextView.class);
    target.exchange_text_express_delivery_num = Utils.findRequiredViewAsType(source, R.id.exchange_text_express_delivery_num, "field 'exchange_text_express_delivery_num'", TextView.class);
    // The copy icon is fetched first as a plain View because the same reference serves both the
    // typed field and the listener.
    view = Utils.findRequiredView(source, R.id.exchange_text_copy, "field 'exchange_text_copy' and method 'click'");
    target.exchange_text_copy = Utils.castView(view, R.id.exchange_text_copy, "field 'exchange_text_copy'", ImageView.class);
    exchangeTextCopyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick, which passes the
    // view to click so its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.exchange_rela_express_delivery = Utils.findRequiredViewAsType(source, R.id.exchange_rela_express_delivery, "field 'exchange_rela_express_delivery'", RelativeLayout.class);
    target.exchange_text_prompt = Utils.findRequiredViewAsType(source, R.id.exchange_text_prompt, "field 'exchange_text_prompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_rela_shop_detail, "field 'exchange_rela_shop_detail' and method 'click'");
    target.exchange_rela_shop_detail = Utils.castView(view, R.id.exchange_rela_shop_detail, "field 'exchange_rela_shop_detail'", RelativeLayout.class);
    exchangeRelaShopDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.exchange_lin_receipt = Utils.findRequiredViewAsType(source, R.id.exchange_lin_receipt, "field 'exchange_lin_receipt'", LinearLayout.class);
    target.exchange_receipt_text_name = Utils.findRequiredViewAsType(source, R.id.exchange_receipt_text_name, "field 'exchange_receipt_text_name'", TextView.class);
    target.exchange_receipt_text_phone = Utils.findRequiredViewAsType(source, R.id.exchange_receipt_text_phone, "field 'exchange_receipt_text_phone'", TextView.class);
    target.exchange_receipt_text_address = Utils.findRequiredViewAsType(source, R.id.exchange_receipt_text_address, "field 'exchange_receipt_text_address'", TextView.class);
    target.exchange_text_remark_name = Utils.findRequiredViewAsType(source, R.id.exchange_text_remark_name, "field 'exchange_text_remark_name'", TextView.class);
    // ib_back has no field in the activity, only the click binding, so its view is kept just to
    // hold the listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailActivity target = this.target;
    // A second call throws here, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolBar = null;
    target.tvTitle = null;
    target.exchange_image_conver = null;
    target.exchange_text_title = null;
    target.exchange_text_price = null;
    target.item_exchange_text_num = null;
    target.exchange_image_status = null;
    target.exchange_text_remark = null;
    target.exchange_text_order = null;
    target.exchange_text_time = null;
    target.exchange_text_express_delivery = null;
    target.exchange_text_express_delivery_num = null;
    target.exchange_text_copy = null;
    target.exchange_rela_express_delivery = null;
    target.exchange_text_prompt = null;
    target.exchange_rela_shop_detail = null;
    target.exchange_lin_receipt = null;
    target.exchange_receipt_text_name = null;
    target.exchange_receipt_text_phone = null;
    target.exchange_receipt_text_address = null;
    target.exchange_text_remark_name = null;

    // Removing the listeners also drops their captured reference to the activity.
    exchangeTextCopyView.setOnClickListener(null);
    exchangeTextCopyView = null;
    exchangeRelaShopDetailView.setOnClickListener(null);
    exchangeRelaShopDetailView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
