/*
 * Connects a BookPayFragment to the views inside a given root view. The constructor looks up each
 * required view by id, casts it and stores it in a fragment field. It also attaches a click
 * listener to seven of the views, and all seven forward to the fragment's single
 * onViewClicked(View) handler. Views that carry a listener are also kept here so that unbind can
 * detach them. unbind runs once after construction: it clears the fragment's view fields and the
 * listeners, and a second call throws.
 */
package com.belvitro.shopping.pay.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.TextEditTextView;
import com.belvitro.shopping.R;

public class BookPayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private BookPayFragment target;

  /**
   * Each view that gets a click listener is also kept in a field like this one, so unbind can
   * remove its listener. Each of these fields is set once, in the constructor.
   */
  private View view2131493326;

  private View view2131493314;

  private View view2131493172;

  private View view2131493506;

  private View view2131493527;

  private View view2131493733;

  private View view2131493362;

  /**
   * Runs on the UI thread with source already inflated. A missing id or a view of the wrong type
   * makes the Butter Knife lookup throw IllegalStateException naming the field in the description
   * string, so the layout and the fragment fields must stay in step.
   */
  @UiThread
  public BookPayFragment_ViewBinding(final BookPayFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is fetched once as a plain
    // View, cast for the field, then stored and given a listener.
    View view;
    target.imageview_pic = Utils.findRequiredViewAsType(source, R.id.imageview_pic, "field 'imageview_pic'", ImageView.class);
    target.textview_name = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textview_name'", TextView.class);
    target.textview_price = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'textview_price'", TextView.class);
    target.textview_discount = Utils.findRequiredViewAsType(source, R.id.textview_discount, "field 'textview_discount'", TextView.class);
    target.textview_course_count = Utils.findRequiredViewAsType(source, R.id.textview_course_count, "field 'textview_course_count'", TextView.class);
    target.textview_count = Utils.findRequiredViewAsType(source, R.id.textview_count, "field 'textview_count'", TextView.class);
    // The description names both the field and the method, so a lookup failure says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.iv_increase_count, "field 'iv_increase_count' and method 'onViewClicked'");
    target.iv_increase_count = Utils.castView(view, R.id.iv_increase_count, "field 'iv_increase_count'", ImageView.class);
    view2131493326 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted, across all such listeners, so a fast double tap reaches onViewClicked once.
    // Every listener here calls the same handler, which has to tell the source apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn_count = Utils.findRequiredViewAsType(source, R.id.btn_count, "field 'btn_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_decrease_count, "field 'iv_decrease_count' and method 'onViewClicked'");
    target.iv_decrease_count = Utils.castView(view, R.id.iv_decrease_count, "field 'iv_decrease_count'", ImageView.class);
    view2131493314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The area field is made clickable, so tapping it routes to onViewClicked just as
    // linear_select_area does below.
    view = Utils.findRequiredView(source, R.id.et_select_area, "field 'et_select_area' and method 'onViewClicked'");
    target.et_select_area = Utils.castView(view, R.id.et_select_area, "field 'et_select_area'", EditText.class);
    view2131493172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text inputs use TextEditTextView from the base widget package and are only
    // stored; no listener is attached.
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", TextEditTextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", TextEditTextView.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", TextEditTextView.class);
    target.iv_pay_alipay = Utils.findRequiredViewAsType(source, R.id.iv_pay_alipay, "field 'iv_pay_alipay'", ImageView.class);
    // The checkbox is bound as a plain field; the click listener for this choice goes on
    // relative_alipay instead, and the weixin pair follows the same pattern.
    target.acitity_pay_alipay = Utils.findRequiredViewAsType(source, R.id.acitity_pay_alipay, "field 'acitity_pay_alipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relative_alipay, "field 'relative_alipay' and method 'onViewClicked'");
    target.relative_alipay = Utils.castView(view, R.id.relative_alipay, "field 'relative_alipay'", RelativeLayout.class);
    view2131493506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_pay_weixin = Utils.findRequiredViewAsType(source, R.id.iv_pay_weixin, "field 'iv_pay_weixin'", ImageView.class);
    target.acitity_pay_weixin = Utils.findRequiredViewAsType(source, R.id.acitity_pay_weixin, "field 'acitity_pay_weixin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.relative_weixinpay, "field 'relative_weixinpay' and method 'onViewClicked'");
    target.relative_weixinpay = Utils.castView(view, R.id.relative_weixinpay, "field 'relative_weixinpay'", RelativeLayout.class);
    view2131493527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131493733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linear_select_area has no field in the fragment, so it is looked up only to attach the
    // listener, and its only reference is view2131493362.
    view = Utils.findRequiredView(source, R.id.linear_select_area, "method 'onViewClicked'");
    view2131493362 = view;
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
    // Copied to a local before this.target is cleared, so the fragment's fields can still be
    // nulled afterwards.
    BookPayFragment target = this.target;
    // On a second unbind the target is already null, so this throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment keeps no view references once its views are gone;
    // fragment code that reads these after unbind gets null.
    target.imageview_pic = null;
    target.textview_name = null;
    target.textview_price = null;
    target.textview_discount = null;
    target.textview_course_count = null;
    target.textview_count = null;
    target.iv_increase_count = null;
    target.btn_count = null;
    target.iv_decrease_count = null;
    target.et_select_area = null;
    target.et_detail_address = null;
    target.et_user_name = null;
    target.et_user_phone = null;
    target.iv_pay_alipay = null;
    target.acitity_pay_alipay = null;
    target.relative_alipay = null;
    target.iv_pay_weixin = null;
    target.acitity_pay_weixin = null;
    target.relative_weixinpay = null;
    target.tv_total_price = null;
    target.tv_pay = null;

    // Each listener's anonymous class captures target, so removing the listener breaks the link
    // from the view back to the fragment before the stored view is dropped.
    view2131493326.setOnClickListener(null);
    view2131493326 = null;
    view2131493314.setOnClickListener(null);
    view2131493314 = null;
    view2131493172.setOnClickListener(null);
    view2131493172 = null;
    view2131493506.setOnClickListener(null);
    view2131493506 = null;
    view2131493527.setOnClickListener(null);
    view2131493527 = null;
    view2131493733.setOnClickListener(null);
    view2131493733 = null;
    view2131493362.setOnClickListener(null);
    view2131493362 = null;
  }
}
