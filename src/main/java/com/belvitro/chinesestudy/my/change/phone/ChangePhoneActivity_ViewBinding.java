/*
 * Connects the ChangePhoneActivity fields to views found by id and routes taps on send, sure and
 * back to its click method; unbind reverses both. Required lookups fail with an exception naming
 * the field when an id is missing, so the layout must contain every listed view. The three
 * clickable views are kept in fields only so unbind can detach their listeners.
 */
package com.belvitro.chinesestudy.my.change.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View tvSendView;
  private View tvSureView;
  private View ibBackView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_nowPhone = Utils.findRequiredViewAsType(source, R.id.activity_changephone_tv_nowPhone, "field 'tv_nowPhone'", TextView.class);
    target.et_newphone = Utils.findRequiredViewAsType(source, R.id.activity_changephone_et_newphone, "field 'et_newphone'", EditText.class);
    target.et_auth = Utils.findRequiredViewAsType(source, R.id.activity_changephone_et_auth, "field 'et_auth'", EditText.class);
    target.tv_tipphone = Utils.findRequiredViewAsType(source, R.id.activity_changephone_tv_tipphone, "field 'tv_tipphone'", TextView.class);
    target.tv_tipauth = Utils.findRequiredViewAsType(source, R.id.activity_changephone_tv_tipauth, "field 'tv_tipauth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_changephone_tv_send, "field 'tv_send' and method 'click'");
    target.tv_send = Utils.castView(view, R.id.activity_changephone_tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener drops rapid repeat taps before passing the view to click, which
    // then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_changephone_tv_sure, "field 'tv_sure' and method 'click'");
    target.tv_sure = Utils.castView(view, R.id.activity_changephone_tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field in the activity; it is looked up only so the click listener can
    // be attached.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    ibBackView = view;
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
    ChangePhoneActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_nowPhone = null;
    target.et_newphone = null;
    target.et_auth = null;
    target.tv_tipphone = null;
    target.tv_tipauth = null;
    target.tv_send = null;
    target.tv_sure = null;

    // Listeners are removed so the views stop referring to the activity through the anonymous
    // listener classes.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
