/*
 * Binds PrivilegeFragment's views and click handlers from an inflated layout and releases them
 * again. The constructor looks up each annotated view in source, casts it into the matching
 * fragment field and, for the four clickable views, attaches a DebouncingOnClickListener that
 * forwards to target.onclick. Those four views are also kept in fields of their own, because
 * unbind must remove their listeners after the fragment's references are cleared. unbind may run
 * only once, and the target field doubles as the bound flag.
 */
package com.belvitro.chinesestudy.totalpay.privilege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.FlyViewPager;
import com.belvitro.chinesestudy.R;

public class PrivilegeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a second unbind is detected.
   */
  private PrivilegeFragment target;

  /**
   * This and the next three fields keep the views that received click listeners, so unbind can
   * detach them without looking them up again.
   */
  private View view2131756058;

  private View view2131757166;

  private View view2131756067;

  private View view2131756070;

  @UiThread
  public PrivilegeFragment_ViewBinding(final PrivilegeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the view is missing or of
    // another type, so the layout must contain every bound view.
    target.activity_privilege_fly = Utils.findRequiredViewAsType(source, R.id.activity_privilege_fly, "field 'activity_privilege_fly'", FlyViewPager.class);
    target.activity_privilege_con_quan = Utils.findRequiredViewAsType(source, R.id.activity_privilege_con_quan, "field 'activity_privilege_con_quan'", ConstraintLayout.class);
    target.activity_privilege_con_ban = Utils.findRequiredViewAsType(source, R.id.activity_privilege_con_ban, "field 'activity_privilege_con_ban'", ConstraintLayout.class);
    target.activity_privilege_text_price = Utils.findRequiredViewAsType(source, R.id.activity_privilege_text_price, "field 'activity_privilege_text_price'", TextView.class);
    target.activity_privilege_radiogroup = Utils.findRequiredViewAsType(source, R.id.activity_privilege_radiogroup, "field 'activity_privilege_radiogroup'", RadioGroup.class);
    target.activity_privilege_radio_alipay = Utils.findRequiredViewAsType(source, R.id.activity_privilege_radio_alipay, "field 'activity_privilege_radio_alipay'", RadioButton.class);
    target.activity_privilege_radio_weixin = Utils.findRequiredViewAsType(source, R.id.activity_privilege_radio_weixin, "field 'activity_privilege_radio_weixin'", RadioButton.class);
    // The pay button is both a field and a click source, so it is first fetched as a plain View
    // for the listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.activity_privilege_text_pay, "field 'activity_privilege_text_pay' and method 'onclick'");
    target.activity_privilege_text_pay = Utils.castView(view, R.id.activity_privilege_text_pay, "field 'activity_privilege_text_pay'", TextView.class);
    view2131756058 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps a
    // double tap from reaching onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.activity_privilege_image_bottom = Utils.findRequiredViewAsType(source, R.id.activity_privilege_image_bottom, "field 'activity_privilege_image_bottom'", ImageView.class);
    target.fragment_privilege_image_icon = Utils.findRequiredViewAsType(source, R.id.fragment_privilege_image_icon, "field 'fragment_privilege_image_icon'", ImageView.class);
    target.fragment_privilege_image_vip = Utils.findRequiredViewAsType(source, R.id.fragment_privilege_image_vip, "field 'fragment_privilege_image_vip'", ImageView.class);
    target.fragment_privilege_text_name = Utils.findRequiredViewAsType(source, R.id.fragment_privilege_text_name, "field 'fragment_privilege_text_name'", TextView.class);
    target.fragment_privilege_text_time = Utils.findRequiredViewAsType(source, R.id.fragment_privilege_text_time, "field 'fragment_privilege_text_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_privilege_rela_privilege, "field 'fragment_privilege_rela_privilege' and method 'onclick'");
    target.fragment_privilege_rela_privilege = Utils.castView(view, R.id.fragment_privilege_rela_privilege, "field 'fragment_privilege_rela_privilege'", RelativeLayout.class);
    view2131757166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.fragment_privilege_card_privilege = Utils.findRequiredViewAsType(source, R.id.fragment_privilege_card_privilege, "field 'fragment_privilege_card_privilege'", CardView.class);
    // These two rows have no field, only a click handler, so only the view is looked up and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.activity_privilege_con_alipay, "method 'onclick'");
    view2131756067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_privilege_con_weixin, "method 'onclick'");
    view2131756070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeFragment target = this.target;
    // A second unbind throws, because the first call clears the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every view from this layout.
    target.activity_privilege_fly = null;
    target.activity_privilege_con_quan = null;
    target.activity_privilege_con_ban = null;
    target.activity_privilege_text_price = null;
    target.activity_privilege_radiogroup = null;
    target.activity_privilege_radio_alipay = null;
    target.activity_privilege_radio_weixin = null;
    target.activity_privilege_text_pay = null;
    target.activity_privilege_image_bottom = null;
    target.fragment_privilege_image_icon = null;
    target.fragment_privilege_image_vip = null;
    target.fragment_privilege_text_name = null;
    target.fragment_privilege_text_time = null;
    target.fragment_privilege_rela_privilege = null;
    target.fragment_privilege_card_privilege = null;

    // Removing the listeners detaches the anonymous listener objects, which each hold the
    // fragment, from the views.
    view2131756058.setOnClickListener(null);
    view2131756058 = null;
    view2131757166.setOnClickListener(null);
    view2131757166 = null;
    view2131756067.setOnClickListener(null);
    view2131756067 = null;
    view2131756070.setOnClickListener(null);
    view2131756070 = null;
  }
}
