/*
 * Binds PayActivity's views and click handlers. The constructor looks up each view id in the
 * source view, assigns it to the matching field, and attaches DebouncingOnClickListeners to the
 * pay, back and rules views that forward to PayActivity.onClick. unbind reverses all of this,
 * nulling the fields and removing the listeners, and throws if it is called a second time.
 */
package com.belvitro.chinesestudy.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.NoScrollListView;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is what makes a repeat unbind throw.
   */
  private PayActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach them later.
   */
  private View viewBtnPay;

  private View viewIbBack;

  private View viewPayRule;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description when the id is missing or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibNotify = Utils.findRequiredViewAsType(source, R.id.ib_notify, "field 'ibNotify'", ImageButton.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", AutoRelativeLayout.class);
    target.lvPaytMonth = Utils.findRequiredViewAsType(source, R.id.lv_payt_month, "field 'lvPaytMonth'", NoScrollListView.class);
    target.ivPayAlipay = Utils.findRequiredViewAsType(source, R.id.iv_pay_alipay, "field 'ivPayAlipay'", ImageView.class);
    target.acitityPayAlipay = Utils.findRequiredViewAsType(source, R.id.acitity_pay_alipay, "field 'acitityPayAlipay'", CheckBox.class);
    target.relativeAlipay = Utils.findRequiredViewAsType(source, R.id.relative_alipay, "field 'relativeAlipay'", RelativeLayout.class);
    target.ivPayWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'ivPayWeixin'", ImageView.class);
    target.tvPayWeixin = Utils.findRequiredViewAsType(source, R.id.tv_pay_weixin, "field 'tvPayWeixin'", TextView.class);
    target.acitityPayWeixin = Utils.findRequiredViewAsType(source, R.id.acitity_pay_weixin, "field 'acitityPayWeixin'", CheckBox.class);
    target.relativeWeixinpay = Utils.findRequiredViewAsType(source, R.id.relative_weixinpay, "field 'relativeWeixinpay'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    View view;
    // btn_pay is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // The debouncing listener drops a click that follows too closely on another handled click,
    // which guards against double-tapping pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and rules views are only click targets and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_rule, "method 'onClick'");
    viewPayRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // The target is read and cleared first, so fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibNotify = null;
    target.toolBar = null;
    target.lvPaytMonth = null;
    target.ivPayAlipay = null;
    target.acitityPayAlipay = null;
    target.relativeAlipay = null;
    target.ivPayWeixin = null;
    target.tvPayWeixin = null;
    target.acitityPayWeixin = null;
    target.relativeWeixinpay = null;
    target.tvPrice = null;
    target.btnPay = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewPayRule.setOnClickListener(null);
    viewPayRule = null;
  }
}
