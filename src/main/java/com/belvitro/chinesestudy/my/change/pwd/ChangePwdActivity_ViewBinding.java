/*
 * Connects ChangePwdActivity's annotated fields to views in its layout and routes clicks on the
 * send, confirm and back views to its click method. Every lookup is required, so the layout must
 * already be set when the constructor runs. unbind reverses all of it and may run only once.
 */
package com.belvitro.chinesestudy.my.change.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View view2131755408;

  private View view2131755414;

  private View view2131755262;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is missing or the view
    // has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_nowPhone = Utils.findRequiredViewAsType(source, R.id.activity_changepwd_tv_nowPhone, "field 'tv_nowPhone'", TextView.class);
    target.et_auth = Utils.findRequiredViewAsType(source, R.id.activity_changepwd_et_auth, "field 'et_auth'", EditText.class);
    target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.activity_changepwd_et_newpwd, "field 'et_newpwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_changepwd_tv_send, "field 'tv_send' and method 'click'");
    target.tv_send = Utils.castView(view, R.id.activity_changepwd_tv_send, "field 'tv_send'", TextView.class);
    view2131755408 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_tipauth = Utils.findRequiredViewAsType(source, R.id.activity_changepwd_tv_tipauth, "field 'tv_tipauth'", TextView.class);
    target.tv_tippwd = Utils.findRequiredViewAsType(source, R.id.activity_changepwd_tv_tippwd, "field 'tv_tippwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_changepwd_tv_sure, "field 'tv_sure' and method 'click'");
    target.tv_sure = Utils.castView(view, R.id.activity_changepwd_tv_sure, "field 'tv_sure'", TextView.class);
    view2131755414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    view2131755262 = view;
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
    ChangePwdActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_nowPhone = null;
    target.et_auth = null;
    target.et_newpwd = null;
    target.tv_send = null;
    target.tv_tipauth = null;
    target.tv_tippwd = null;
    target.tv_sure = null;

    // Listeners are removed so the views no longer hold the activity through their handlers.
    view2131755408.setOnClickListener(null);
    view2131755408 = null;
    view2131755414.setOnClickListener(null);
    view2131755414 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
