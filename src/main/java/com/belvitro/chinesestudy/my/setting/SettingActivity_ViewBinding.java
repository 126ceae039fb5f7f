/*
 * Connects SettingActivity's fields and its click handler to views found under a root view, and
 * later disconnects them. The constructor looks up each id and stores thirteen views in the
 * activity's fields. It also gives thirteen views a DebouncingOnClickListener that forwards to
 * SettingActivity.onClick. unbind clears those fields and removes the listeners, and it may only
 * run once per binding.
 */
package com.belvitro.chinesestudy.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to reject a second call.
   */
  private SettingActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, so that unbind can remove
   * exactly those listeners later.
   */
  private View view2131755262;

  private View view2131756153;

  private View view2131756156;

  private View view2131756157;

  private View view2131756160;

  private View view2131756166;

  private View view2131756161;

  private View view2131756163;

  private View view2131756164;

  private View view2131756155;

  private View view2131756154;

  private View view2131756159;

  private View view2131756162;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form searches from the window's decor view, so every id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field description is only used in the error message when the id is missing or the
    // view has the wrong type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.new_toolBar, "field 'toolBar'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast to the field's type
    // and stored, then given their listener.
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_myinfo, "field 'll_myinfo' and method 'onClick'");
    target.ll_myinfo = Utils.castView(view, R.id.activity_setting_ll_myinfo, "field 'll_myinfo'", LinearLayout.class);
    view2131756153 = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // debounced, so a quick double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_guanyu, "field 'll_guanyu' and method 'onClick'");
    target.ll_guanyu = Utils.castView(view, R.id.activity_setting_ll_guanyu, "field 'll_guanyu'", LinearLayout.class);
    view2131756156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.activity_setting_tv_cache, "field 'tv_cache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_del, "field 'll_del' and method 'onClick'");
    target.ll_del = Utils.castView(view, R.id.activity_setting_ll_del, "field 'll_del'", LinearLayout.class);
    view2131756157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_tv_logout, "field 'tv_logout' and method 'onClick'");
    target.tv_logout = Utils.castView(view, R.id.activity_setting_tv_logout, "field 'tv_logout'", TextView.class);
    view2131756166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_revocation, "field 'activity_setting_ll_revocation' and method 'onClick'");
    target.activity_setting_ll_revocation = Utils.castView(view, R.id.activity_setting_ll_revocation, "field 'activity_setting_ll_revocation'", LinearLayout.class);
    view2131756163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_gather, "field 'activity_setting_ll_gather' and method 'onClick'");
    target.activity_setting_ll_gather = Utils.castView(view, R.id.activity_setting_ll_gather, "field 'activity_setting_ll_gather'", LinearLayout.class);
    view2131756160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_message, "field 'activity_setting_ll_message' and method 'onClick'");
    target.activity_setting_ll_message = Utils.castView(view, R.id.activity_setting_ll_message, "field 'activity_setting_ll_message'", LinearLayout.class);
    view2131756161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_checkupdate, "field 'llCheckupdate' and method 'onClick'");
    target.llCheckupdate = Utils.castView(view, R.id.ll_checkupdate, "field 'llCheckupdate'", LinearLayout.class);
    view2131756164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_address, "field 'activity_setting_ll_addressl' and method 'onClick'");
    target.activity_setting_ll_addressl = Utils.castView(view, R.id.activity_setting_ll_address, "field 'activity_setting_ll_addressl'", LinearLayout.class);
    view2131756155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button and the brightness, privacy and security rows are click targets only; no
    // activity field receives these four views.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_brightness, "method 'onClick'");
    view2131756154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_privacy, "method 'onClick'");
    view2131756159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_security, "method 'onClick'");
    view2131756162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views so they are not used after
    // unbinding.
    target.toolBar = null;
    target.tv_title = null;
    target.ll_myinfo = null;
    target.ll_guanyu = null;
    target.tv_cache = null;
    target.ll_del = null;
    target.tv_logout = null;
    target.activity_setting_ll_revocation = null;
    target.activity_setting_ll_gather = null;
    target.activity_setting_ll_message = null;
    target.tvVersion = null;
    target.llCheckupdate = null;
    target.activity_setting_ll_addressl = null;

    // Listeners are removed through the saved view references, because the four click-only views
    // have no activity field to reach them through.
    view2131756153.setOnClickListener(null);
    view2131756153 = null;
    view2131756156.setOnClickListener(null);
    view2131756156 = null;
    view2131756157.setOnClickListener(null);
    view2131756157 = null;
    view2131756166.setOnClickListener(null);
    view2131756166 = null;
    view2131756163.setOnClickListener(null);
    view2131756163 = null;
    view2131756160.setOnClickListener(null);
    view2131756160 = null;
    view2131756161.setOnClickListener(null);
    view2131756161 = null;
    view2131756164.setOnClickListener(null);
    view2131756164 = null;
    view2131756155.setOnClickListener(null);
    view2131756155 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131756154.setOnClickListener(null);
    view2131756154 = null;
    view2131756159.setOnClickListener(null);
    view2131756159 = null;
    view2131756162.setOnClickListener(null);
    view2131756162 = null;
  }
}
