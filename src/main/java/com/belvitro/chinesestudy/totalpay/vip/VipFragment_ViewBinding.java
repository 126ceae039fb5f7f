/*
 * Binds the views of a VipFragment's layout to the fragment's fields and routes clicks back to it,
 * then undoes both in unbind. The constructor looks up each id under source, casts the view to the
 * field's type and assigns it. For eight clickable views it also keeps the view in a private field
 * and attaches a debouncing listener that calls the fragment's onClick or onclick. unbind may run
 * only once after construction: it nulls the fragment's fields, then uses the kept views to detach
 * their listeners.
 */
package com.belvitro.chinesestudy.totalpay.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null so that a second unbind call can be detected
   * and rejected.
   */
  private VipFragment target;

  /**
   * This field and the seven below each keep one clickable view. unbind can then remove the view's
   * listener after the fragment's own field for that view has already been cleared.
   */
  private View view2131755958;

  private View view2131755962;

  private View view2131755956;

  private View view2131755974;

  private View view2131757217;

  private View view2131755758;

  private View view2131755977;

  private View view2131755976;

  /**
   * Must run on the UI thread. Every id is searched for under source. A missing id, or a view of
   * the wrong type, makes the lookup throw, with the quoted field description in the message, so
   * the layout must contain all 26 bound views.
   */
  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that only need the
    // field and no listener.
    target.new_pay_recy_time = Utils.findRequiredViewAsType(source, R.id.new_pay_recy_time, "field 'new_pay_recy_time'", RecyclerView.class);
    // For views that also get a listener, findRequiredView and castView are split so the uncast
    // View can be kept in view2131755958 for unbind.
    view = Utils.findRequiredView(source, R.id.new_pay_con_alipay, "field 'new_pay_con_alipay' and method 'onClick'");
    target.new_pay_con_alipay = Utils.castView(view, R.id.new_pay_con_alipay, "field 'new_pay_con_alipay'", ConstraintLayout.class);
    view2131755958 = view;
    // The anonymous listener captures target, so this view holds a reference to the fragment until
    // unbind removes the listener. DebouncingOnClickListener drops rapid repeated clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks on this view, new_pay_con_weixin and fragment_vip_rela_vip all reach
        // target.onClick, which has to tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pay_con_weixin, "field 'new_pay_con_weixin' and method 'onClick'");
    target.new_pay_con_weixin = Utils.castView(view, R.id.new_pay_con_weixin, "field 'new_pay_con_weixin'", ConstraintLayout.class);
    view2131755962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.new_pay_radiogroup = Utils.findRequiredViewAsType(source, R.id.new_pay_radiogroup, "field 'new_pay_radiogroup'", RadioGroup.class);
    target.new_pay_radio_alipay = Utils.findRequiredViewAsType(source, R.id.new_pay_radio_alipay, "field 'new_pay_radio_alipay'", RadioButton.class);
    target.new_pay_radio_weixin = Utils.findRequiredViewAsType(source, R.id.new_pay_radio_weixin, "field 'new_pay_radio_weixin'", RadioButton.class);
    target.new_pay_image_more = Utils.findRequiredViewAsType(source, R.id.new_pay_image_more, "field 'new_pay_image_more'", ImageView.class);
    target.new_pay_image_bottom = Utils.findRequiredViewAsType(source, R.id.new_pay_image_bottom, "field 'new_pay_image_bottom'", ImageView.class);
    target.new_pay_con_text_price = Utils.findRequiredViewAsType(source, R.id.new_pay_con_text_price, "field 'new_pay_con_text_price'", TextView.class);
    target.new_pay_image_weixin = Utils.findRequiredViewAsType(source, R.id.new_pay_image_weixin, "field 'new_pay_image_weixin'", ImageView.class);
    // The particulars image, new_pay_con_go and the three agreement texts call the lower-case
    // onclick. That is a separate method from onClick, so a click must be handled in the matching
    // one.
    view = Utils.findRequiredView(source, R.id.new_pay_image_particulars, "field 'new_pay_image_particulars' and method 'onclick'");
    target.new_pay_image_particulars = Utils.castView(view, R.id.new_pay_image_particulars, "field 'new_pay_image_particulars'", ImageView.class);
    view2131755956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pay_con_go, "field 'new_pay_con_go' and method 'onclick'");
    target.new_pay_con_go = Utils.castView(view, R.id.new_pay_con_go, "field 'new_pay_con_go'", ConstraintLayout.class);
    view2131755974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.new_pay__text_weixin = Utils.findRequiredViewAsType(source, R.id.new_pay__text_weixin, "field 'new_pay__text_weixin'", TextView.class);
    target.new_pay_web = Utils.findRequiredViewAsType(source, R.id.new_pay_web, "field 'new_pay_web'", WebView.class);
    target.new_pay_scroll = Utils.findRequiredViewAsType(source, R.id.new_pay_scroll, "field 'new_pay_scroll'", ScrollView.class);
    target.new_pay_lin = Utils.findRequiredViewAsType(source, R.id.new_pay_lin, "field 'new_pay_lin'", LinearLayout.class);
    target.fragment_vip_image_icon = Utils.findRequiredViewAsType(source, R.id.fragment_vip_image_icon, "field 'fragment_vip_image_icon'", ImageView.class);
    target.fragment_vip_image_vip = Utils.findRequiredViewAsType(source, R.id.fragment_vip_image_vip, "field 'fragment_vip_image_vip'", ImageView.class);
    target.fragment_vip_text_name = Utils.findRequiredViewAsType(source, R.id.fragment_vip_text_name, "field 'fragment_vip_text_name'", TextView.class);
    target.fragment_vip_text_time = Utils.findRequiredViewAsType(source, R.id.fragment_vip_text_time, "field 'fragment_vip_text_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_vip_rela_vip, "field 'fragment_vip_rela_vip' and method 'onClick'");
    target.fragment_vip_rela_vip = Utils.castView(view, R.id.fragment_vip_rela_vip, "field 'fragment_vip_rela_vip'", RelativeLayout.class);
    view2131757217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.new_pay_con_go_text = Utils.findRequiredViewAsType(source, R.id.new_pay_con_go_text, "field 'new_pay_con_go_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_text_agreement, "field 'login_text_agreement' and method 'onclick'");
    target.login_text_agreement = Utils.castView(view, R.id.login_text_agreement, "field 'login_text_agreement'", TextView.class);
    view2131755758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_agreement2, "field 'login_text_agreement2' and method 'onclick'");
    target.login_text_agreement2 = Utils.castView(view, R.id.login_text_agreement2, "field 'login_text_agreement2'", TextView.class);
    view2131755977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_agreement1, "field 'login_text_agreement1' and method 'onclick'");
    target.login_text_agreement1 = Utils.castView(view, R.id.login_text_agreement1, "field 'login_text_agreement1'", TextView.class);
    view2131755976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // login_button is bound as a CheckBox with no listener, so this binding routes none of its
    // clicks.
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", CheckBox.class);
  }

  /**
   * Overriding subclasses must call this method. It throws IllegalStateException if the bindings
   * were already cleared by an earlier call.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeat call fails the null check above instead
    // of running the clean-up twice.
    this.target = null;

    // Nulling these 26 fields drops the fragment's references to the layout's views.
    target.new_pay_recy_time = null;
    target.new_pay_con_alipay = null;
    target.new_pay_con_weixin = null;
    target.new_pay_radiogroup = null;
    target.new_pay_radio_alipay = null;
    target.new_pay_radio_weixin = null;
    target.new_pay_image_more = null;
    target.new_pay_image_bottom = null;
    target.new_pay_con_text_price = null;
    target.new_pay_image_weixin = null;
    target.new_pay_image_particulars = null;
    target.new_pay_con_go = null;
    target.new_pay__text_weixin = null;
    target.new_pay_web = null;
    target.new_pay_scroll = null;
    target.new_pay_lin = null;
    target.fragment_vip_image_icon = null;
    target.fragment_vip_image_vip = null;
    target.fragment_vip_text_name = null;
    target.fragment_vip_text_time = null;
    target.fragment_vip_rela_vip = null;
    target.new_pay_con_go_text = null;
    target.login_text_agreement = null;
    target.login_text_agreement2 = null;
    target.login_text_agreement1 = null;
    target.login_button = null;

    // Removing each listener also drops the captured target reference that the view held. The kept
    // view fields are needed here because the fragment's own fields are already null.
    view2131755958.setOnClickListener(null);
    view2131755958 = null;
    view2131755962.setOnClickListener(null);
    view2131755962 = null;
    view2131755956.setOnClickListener(null);
    view2131755956 = null;
    view2131755974.setOnClickListener(null);
    view2131755974 = null;
    view2131757217.setOnClickListener(null);
    view2131757217 = null;
    view2131755758.setOnClickListener(null);
    view2131755758 = null;
    view2131755977.setOnClickListener(null);
    view2131755977 = null;
    view2131755976.setOnClickListener(null);
    view2131755976 = null;
  }
}
