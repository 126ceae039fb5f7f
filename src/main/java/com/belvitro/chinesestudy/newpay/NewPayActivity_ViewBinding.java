/*
 * Connects NewPayActivity's view fields and click handlers to the inflated layout, then later
 * tears that connection down. The constructor finds each id under a source view and stores it in
 * the activity's field. For clickable views it also installs a debouncing listener that forwards
 * to the activity's onClick or onclick method, and keeps the view in a private field. unbind may
 * run only once, after construction; it clears the activity's fields and uses the kept views to
 * remove every listener installed here.
 */
package com.belvitro.chinesestudy.newpay;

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

public class NewPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private NewPayActivity target;

  /**
   * Each of these fields holds a view that got a click listener in the constructor; it is kept
   * only so unbind can remove that listener.
   */
  private View view2131755956;

  private View view2131755958;

  private View view2131755962;

  private View view2131755974;

  private View view2131755262;

  private View view2131755976;

  private View view2131755977;

  @UiThread
  public NewPayActivity_ViewBinding(NewPayActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content; the two-argument constructor does the actual binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPayActivity_ViewBinding(final NewPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException if the id is missing from source or,
    // for the AsType and castView forms, if the view has another class. The quoted text is used
    // only in that error message.
    target.new_pay_recy_time = Utils.findRequiredViewAsType(source, R.id.new_pay_recy_time, "field 'new_pay_recy_time'", RecyclerView.class);
    // For clickable fields the lookup and the cast are split, so the same raw view can be stored
    // in the activity field and also given a listener.
    view = Utils.findRequiredView(source, R.id.new_pay_con_alipay, "field 'new_pay_con_alipay' and method 'onClick'");
    target.new_pay_con_alipay = Utils.castView(view, R.id.new_pay_con_alipay, "field 'new_pay_con_alipay'", ConstraintLayout.class);
    view2131755958 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap on a payment row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.new_pay_image_more = Utils.findRequiredViewAsType(source, R.id.new_pay_image_more, "field 'new_pay_image_more'", ImageView.class);
    target.new_pay_image_bottom = Utils.findRequiredViewAsType(source, R.id.new_pay_image_bottom, "field 'new_pay_image_bottom'", ImageView.class);
    target.new_pay_con_text_price = Utils.findRequiredViewAsType(source, R.id.new_pay_con_text_price, "field 'new_pay_con_text_price'", TextView.class);
    target.new_pay_image_weixin = Utils.findRequiredViewAsType(source, R.id.new_pay_image_weixin, "field 'new_pay_image_weixin'", ImageView.class);
    // This view and new_pay_con_go forward to onclick in lower case, which is a different activity
    // method from the onClick used by the payment-option rows.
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
    target.pay_rela = Utils.findRequiredViewAsType(source, R.id.pay_rela, "field 'pay_rela'", RelativeLayout.class);
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", CheckBox.class);
    // The back button has no field. Its listener calls onClick first and then onclick with the
    // same view, so both handlers must tolerate this id.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick' and method 'onclick'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onclick(p0);
      }
    });
    // The two agreement views are bound only for clicks and go to onClick; they have no activity
    // field, so unbind has none to clear.
    view = Utils.findRequiredView(source, R.id.login_text_agreement1, "method 'onClick'");
    view2131755976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_agreement2, "method 'onClick'");
    view2131755977 = view;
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
    // Reading and nulling target before clearing anything makes a second unbind fail fast instead
    // of touching the views again.
    NewPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later use of these activity fields sees null rather than a view of the
    // unbound layout.
    target.new_pay_recy_time = null;
    target.new_pay_con_alipay = null;
    target.new_pay_con_weixin = null;
    target.new_pay_radiogroup = null;
    target.new_pay_radio_alipay = null;
    target.new_pay_radio_weixin = null;
    target.tvTitle = null;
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
    target.pay_rela = null;
    target.login_button = null;

    // Each anonymous listener holds the final target, so a view outliving the binding would keep
    // the activity reachable unless its listener is detached; the kept fields are nulled
    // afterwards.
    view2131755958.setOnClickListener(null);
    view2131755958 = null;
    view2131755962.setOnClickListener(null);
    view2131755962 = null;
    view2131755956.setOnClickListener(null);
    view2131755956 = null;
    view2131755974.setOnClickListener(null);
    view2131755974 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755976.setOnClickListener(null);
    view2131755976 = null;
    view2131755977.setOnClickListener(null);
    view2131755977 = null;
  }
}
