/*
 * Binds the recharge activity's views and clicks. The constructor looks up each required view by
 * id and assigns it into the activity's fields. It also routes clicks on the Alipay row, the
 * WeChat row, the pay button and the back button to the activity's click method through debouncing
 * listeners. unbind clears those fields and detaches the listeners, and it can succeed only once,
 * because a second call throws.
 */
package com.belvitro.questions.paygold;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;

public class PayGoldActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PayGoldActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View alipayClickView;
  private View weixinClickView;
  private View payClickView;
  private View backClickView;

  @UiThread
  public PayGoldActivity_ViewBinding(PayGoldActivity target) {
    // The window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayGoldActivity_ViewBinding(final PayGoldActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quesiotn_paygold_rv, "field 'recyclerView'", RecyclerView.class);
    // Reused for each view that also receives a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.quesiotn_paygold_alipay, "field 'quesiotn_paygold_alipay' and method 'click'");
    target.quesiotn_paygold_alipay = Utils.castView(view, R.id.quesiotn_paygold_alipay, "field 'quesiotn_paygold_alipay'", RelativeLayout.class);
    alipayClickView = view;
    // A debounced listener, so a burst of rapid taps is not forwarded to click as separate clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.acitity_paygold_alipay = Utils.findRequiredViewAsType(source, R.id.acitity_paygold_alipay, "field 'acitity_paygold_alipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.quesiotn_paygold_weixin, "field 'quesiotn_paygold_weixin' and method 'click'");
    target.quesiotn_paygold_weixin = Utils.castView(view, R.id.quesiotn_paygold_weixin, "field 'quesiotn_paygold_weixin'", RelativeLayout.class);
    weixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.acitity_paygold_weixin = Utils.findRequiredViewAsType(source, R.id.acitity_paygold_weixin, "field 'acitity_paygold_weixin'", CheckBox.class);
    target.quesiotn_paygold_tv_money = Utils.findRequiredViewAsType(source, R.id.quesiotn_paygold_tv_money, "field 'quesiotn_paygold_tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quesiotn_paygold_tv_pay, "field 'quesiotn_paygold_tv_pay' and method 'click'");
    target.quesiotn_paygold_tv_pay = Utils.castView(view, R.id.quesiotn_paygold_tv_pay, "field 'quesiotn_paygold_tv_pay'", TextView.class);
    payClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    backClickView = view;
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
    PayGoldActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.quesiotn_paygold_alipay = null;
    target.acitity_paygold_alipay = null;
    target.quesiotn_paygold_weixin = null;
    target.acitity_paygold_weixin = null;
    target.quesiotn_paygold_tv_money = null;
    target.quesiotn_paygold_tv_pay = null;

    // The listeners are detached so these views stop calling into the activity.
    alipayClickView.setOnClickListener(null);
    alipayClickView = null;
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    payClickView.setOnClickListener(null);
    payClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
