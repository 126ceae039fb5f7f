/*
 * Connects LoginActivity's fields to views under a root view and routes clicks on seven of those
 * views to the activity's single onClick. The constructor finds each view by id and casts it to
 * the field's type. Each clickable view is also kept in its own field and given a
 * DebouncingOnClickListener. unbind later nulls every activity field and removes those listeners,
 * and it can run only once.
 */
package com.belvitro.chinesestudy.login.login;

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

import com.belvitro.chinesestudy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of these view fields holds one clickable view so unbind can clear its listener.
   */
  private View view2131755670;

  private View view2131755758;

  private View view2131755759;

  private View view2131755751;

  private View view2131755760;

  private View view2131755754;

  private View view2131755685;

  /**
   * Uses the activity window's decor view as the root for every lookup, so the content view must
   * already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is not found or
    // the view has the wrong type.
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", RelativeLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.activity_login_et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.activity_login_et_pwd, "field 'et_pwd'", EditText.class);
    target.tv_tipaccount = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_tipaccount, "field 'tv_tipaccount'", TextView.class);
    // A clickable field's view is found once, cast into the field and stored, then given a
    // listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.activity_login_iv_showorhide, "field 'iv_showorhide' and method 'onClick'");
    target.iv_showorhide = Utils.castView(view, R.id.activity_login_iv_showorhide, "field 'iv_showorhide'", ImageView.class);
    view2131755751 = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable post runs on
    // the main thread, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_forget, "field 'tv_forget' and method 'onClick'");
    target.tv_forget = Utils.castView(view, R.id.activity_login_tv_forget, "field 'tv_forget'", TextView.class);
    view2131755754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.activity_login_tv_login, "field 'tv_login'", TextView.class);
    view2131755759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.activity_login_tv_register, "field 'tv_register'", TextView.class);
    view2131755760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_kefu, "field 'kefuPhone' and method 'onClick'");
    target.kefuPhone = Utils.castView(view, R.id.activity_login_tv_kefu, "field 'kefuPhone'", TextView.class);
    view2131755685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_button gets no listener; onClick only reads isChecked.
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_text_agreement, "field 'login_text_agreement' and method 'onClick'");
    target.login_text_agreement = Utils.castView(view, R.id.login_text_agreement, "field 'login_text_agreement'", TextView.class);
    view2131755758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // activity_rl has no field, only a click handler, so its view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.activity_rl, "method 'onClick'");
    view2131755670 = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.total = null;
    target.et_account = null;
    target.et_pwd = null;
    target.tv_tipaccount = null;
    target.iv_showorhide = null;
    target.tv_forget = null;
    target.tv_login = null;
    target.tv_register = null;
    target.kefuPhone = null;
    target.login_button = null;
    target.login_text_agreement = null;

    // Removing the listeners drops their reference to the activity.
    view2131755670.setOnClickListener(null);
    view2131755670 = null;
    view2131755758.setOnClickListener(null);
    view2131755758 = null;
    view2131755759.setOnClickListener(null);
    view2131755759 = null;
    view2131755760.setOnClickListener(null);
    view2131755760 = null;
    view2131755751.setOnClickListener(null);
    view2131755751 = null;
    view2131755754.setOnClickListener(null);
    view2131755754 = null;
    view2131755685.setOnClickListener(null);
    view2131755685 = null;
  }
}
