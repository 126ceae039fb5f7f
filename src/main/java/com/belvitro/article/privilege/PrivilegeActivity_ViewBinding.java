/*
 * Wires PrivilegeActivity's layout views into the activity's fields and sends five clickable views
 * to its one onclick method, using Butter Knife helpers. The constructor looks up each view by id
 * under a source view and casts it to the field's type. For each clickable view it also keeps the
 * view in a field here, so unbind can later detach the listener. unbind reverses all of this: it
 * nulls every bound field on the activity and clears the five listeners, and it throws if the
 * bindings were already cleared.
 */
package com.belvitro.article.privilege;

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

import com.belvitro.article.R;
import com.belvitro.base.widget.FlyViewPager;

public class PrivilegeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null and uses that null as its
   * already-unbound marker.
   */
  private PrivilegeActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the alipay and weixin
   * containers below have no field on the activity at all.
   */
  private View ibBackView;

  private View textPayView;

  private View relaPrivilegeView;

  private View conAlipayView;

  private View conWeixinView;

  @UiThread
  public PrivilegeActivity_ViewBinding(PrivilegeActivity target) {
    // Binds against the window's decor view, so every id must resolve somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivilegeActivity_ViewBinding(final PrivilegeActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view, between its lookup and the listener setup.
    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type, so dropping or retyping any of these ids in the layout breaks binding as
    // soon as the activity binds.
    target.activity_privilege_fly = Utils.findRequiredViewAsType(source, R.id.activity_privilege_fly, "field 'activity_privilege_fly'", FlyViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // Every clickable view forwards to the same onclick, which has to tell the sources apart by
    // view id; the debouncing base class drops quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_privilege_con_quan = Utils.findRequiredViewAsType(source, R.id.activity_privilege_con_quan, "field 'activity_privilege_con_quan'", ConstraintLayout.class);
    target.activity_privilege_con_ban = Utils.findRequiredViewAsType(source, R.id.activity_privilege_con_ban, "field 'activity_privilege_con_ban'", ConstraintLayout.class);
    target.activity_privilege_text_price = Utils.findRequiredViewAsType(source, R.id.activity_privilege_text_price, "field 'activity_privilege_text_price'", TextView.class);
    target.activity_privilege_radiogroup = Utils.findRequiredViewAsType(source, R.id.activity_privilege_radiogroup, "field 'activity_privilege_radiogroup'", RadioGroup.class);
    target.activity_privilege_radio_alipay = Utils.findRequiredViewAsType(source, R.id.activity_privilege_radio_alipay, "field 'activity_privilege_radio_alipay'", RadioButton.class);
    target.activity_privilege_radio_weixin = Utils.findRequiredViewAsType(source, R.id.activity_privilege_radio_weixin, "field 'activity_privilege_radio_weixin'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.activity_privilege_text_pay, "field 'activity_privilege_text_pay' and method 'onclick'");
    target.activity_privilege_text_pay = Utils.castView(view, R.id.activity_privilege_text_pay, "field 'activity_privilege_text_pay'", TextView.class);
    textPayView = view;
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
    view = Utils.findRequiredView(source, R.id.activity_privilege_rela_privilege, "field 'activity_privilege_rela_privilege' and method 'onclick'");
    target.activity_privilege_rela_privilege = Utils.castView(view, R.id.activity_privilege_rela_privilege, "field 'activity_privilege_rela_privilege'", RelativeLayout.class);
    relaPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.fragment_privilege_card_privilege = Utils.findRequiredViewAsType(source, R.id.fragment_privilege_card_privilege, "field 'fragment_privilege_card_privilege'", CardView.class);
    // Looked up only to receive clicks; the activity keeps no field for this container.
    view = Utils.findRequiredView(source, R.id.activity_privilege_con_alipay, "method 'onclick'");
    conAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_privilege_con_weixin, "method 'onclick'");
    conWeixinView = view;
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
    PrivilegeActivity target = this.target;
    // A second unbind fails loudly here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access to these activity fields sees null.
    target.activity_privilege_fly = null;
    target.ib_back = null;
    target.tv_title = null;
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
    target.activity_privilege_rela_privilege = null;
    target.fragment_privilege_card_privilege = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    textPayView.setOnClickListener(null);
    textPayView = null;
    relaPrivilegeView.setOnClickListener(null);
    relaPrivilegeView = null;
    conAlipayView.setOnClickListener(null);
    conAlipayView = null;
    conWeixinView.setOnClickListener(null);
    conWeixinView = null;
  }
}
