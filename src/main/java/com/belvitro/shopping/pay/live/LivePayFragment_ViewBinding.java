/*
 * Binds LivePayFragment's fields to views in its layout and routes their clicks. The constructor
 * looks up each id in the source view and assigns it to the matching fragment field; for the five
 * clickable views it also keeps the view and attaches a DebouncingOnClickListener that passes the
 * click to onViewClicked. unbind undoes both steps and may run only once per binding, since a
 * second call throws.
 */
package com.belvitro.shopping.pay.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class LivePayFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind clears it first, which is how a second unbind is detected.
     */
    private LivePayFragment target;

    /**
     * Each clickable view is kept in its own field so unbind can remove the listener it was given.
     */
    private View view2131493244;
    private View view2131493506;
    private View view2131493527;
    private View view2131493736;
    private View view2131493733;

    /**
     * Each findRequired call fails with a message naming the field, and for clickable views the
     * method too, when the id is missing from the layout or the view has another type.
     */
    @UiThread
    public LivePayFragment_ViewBinding(final LivePayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView plus castView is used where a listener is also needed, so the uncast
        // View can be stored for unbind.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
        view2131493244 = view;
        // The debouncing listener ignores clicks that arrive while a previous one is still being
        // handled, which keeps a rapid double tap from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which finds and casts in one
        // step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
        target.imageviewPic = Utils.findRequiredViewAsType(source, R.id.imageview_pic, "field 'imageviewPic'", ImageView.class);
        target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
        target.textviewDiscount = Utils.findRequiredViewAsType(source, R.id.textview_discount, "field 'textviewDiscount'", TextView.class);
        target.textviewDiscountTips = Utils.findRequiredViewAsType(source, R.id.textview_discount_tips, "field 'textviewDiscountTips'", TextView.class);
        target.textviewPrice = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'textviewPrice'", TextView.class);
        target.textviewCourseCount = Utils.findRequiredViewAsType(source, R.id.textview_course_count, "field 'textviewCourseCount'", TextView.class);
        target.textviewCount = Utils.findRequiredViewAsType(source, R.id.textview_count, "field 'textviewCount'", TextView.class);
        target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
        target.textviewLiveTime = Utils.findRequiredViewAsType(source, R.id.textview_live_time, "field 'textviewLiveTime'", TextView.class);
        target.ivPayAlipay = Utils.findRequiredViewAsType(source, R.id.iv_pay_alipay, "field 'ivPayAlipay'", ImageView.class);
        target.acitityPayAlipay = Utils.findRequiredViewAsType(source, R.id.acitity_pay_alipay, "field 'acitityPayAlipay'", CheckBox.class);
        // The Alipay and WeChat rows are bound like ib_back; only the field kept for unbind
        // differs.
        view = Utils.findRequiredView(source, R.id.relative_alipay, "field 'relativeAlipay' and method 'onViewClicked'");
        target.relativeAlipay = Utils.castView(view, R.id.relative_alipay, "field 'relativeAlipay'", RelativeLayout.class);
        view2131493506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPayWeixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'ivPayWeixin'", ImageView.class);
        target.acitityPayWeixin = Utils.findRequiredViewAsType(source, R.id.acitity_pay_weixin, "field 'acitityPayWeixin'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.relative_weixinpay, "field 'relativeWeixinpay' and method 'onViewClicked'");
        target.relativeWeixinpay = Utils.castView(view, R.id.relative_weixinpay, "field 'relativeWeixinpay'", RelativeLayout.class);
        view2131493527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkboxProtocol = Utils.findRequiredViewAsType(source, R.id.checkbox_protocol, "field 'checkboxProtocol'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        view2131493736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalPriceTips = Utils.findRequiredViewAsType(source, R.id.tv_total_price_tips, "field 'tvTotalPriceTips'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // The pay button's clicks go through the same debounced path as the other four clickable
        // views.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        view2131493733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relativePayBottom = Utils.findRequiredViewAsType(source, R.id.relative_pay_bottom, "field 'relativePayBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the fragment outlive its view hierarchy without
        // holding the old views.
        target.ibBack = null;
        target.tvTitle = null;
        target.toolBar = null;
        target.imageviewPic = null;
        target.textviewName = null;
        target.textviewDiscount = null;
        target.textviewDiscountTips = null;
        target.textviewPrice = null;
        target.textviewCourseCount = null;
        target.textviewCount = null;
        target.tvCourseCount = null;
        target.textviewLiveTime = null;
        target.ivPayAlipay = null;
        target.acitityPayAlipay = null;
        target.relativeAlipay = null;
        target.ivPayWeixin = null;
        target.acitityPayWeixin = null;
        target.relativeWeixinpay = null;
        target.checkboxProtocol = null;
        target.tvProtocol = null;
        target.tvTotalPriceTips = null;
        target.tvTotalPrice = null;
        target.tvPay = null;
        target.relativePayBottom = null;

        // The listeners capture the fragment, so removing them from the stored views releases that
        // reference.
        view2131493244.setOnClickListener(null);
        view2131493244 = null;
        view2131493506.setOnClickListener(null);
        view2131493506 = null;
        view2131493527.setOnClickListener(null);
        view2131493527 = null;
        view2131493736.setOnClickListener(null);
        view2131493736 = null;
        view2131493733.setOnClickListener(null);
        view2131493733 = null;
    }
}
