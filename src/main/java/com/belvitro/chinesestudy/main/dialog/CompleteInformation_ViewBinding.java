/*
 * Binds the CompleteInformation dialog's views to its fields and routes taps on five of them to
 * its onClick. The constructor looks up each id in the given source view and fails with a message
 * naming the field when a view is absent or of the wrong type. unbind reverses this: it clears the
 * target's fields, detaches the click listeners and may run only once.
 */
package com.belvitro.chinesestudy.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class CompleteInformation_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CompleteInformation target;

  /**
   * Each clickable view is kept so that unbind can remove its listener after the target's fields
   * are cleared.
   */
  private View ivCloseDialogView;
  private View rlRegionChoseView;
  private View rlSchoolChoseView;
  private View enterSchoolNameNoView;
  private View buttonOkView;

  @UiThread
  public CompleteInformation_ViewBinding(final CompleteInformation target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "field 'ivCloseDialog' and method 'onClick'");
    target.ivCloseDialog = Utils.castView(view, R.id.iv_close_dialog, "field 'ivCloseDialog'", TextView.class);
    ivCloseDialogView = view;
    // Butter Knife's debouncing listener ignores further clicks on debounced views until the main
    // thread has handled the current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region_chose, "field 'rlRegionChose' and method 'onClick'");
    target.rlRegionChose = Utils.castView(view, R.id.rl_region_chose, "field 'rlRegionChose'", LinearLayout.class);
    rlRegionChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_chose, "field 'rlSchoolChose' and method 'onClick'");
    target.rlSchoolChose = Utils.castView(view, R.id.rl_school_chose, "field 'rlSchoolChose'", LinearLayout.class);
    rlSchoolChoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onClick'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", Button.class);
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only looked up and cast; they get no click routing because they are not in
    // the target's @OnClick list.
    target.tvRegionName = Utils.findRequiredViewAsType(source, R.id.tv_region_name, "field 'tvRegionName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.enterSchoolNameYes = Utils.findRequiredViewAsType(source, R.id.enter_school_name_yes, "field 'enterSchoolNameYes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enter_school_name_no, "field 'enterSchoolNameNo' and method 'onClick'");
    target.enterSchoolNameNo = Utils.castView(view, R.id.enter_school_name_no, "field 'enterSchoolNameNo'", TextView.class);
    enterSchoolNameNoView = view;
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
    CompleteInformation target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseDialog = null;
    target.rlRegionChose = null;
    target.rlSchoolChose = null;
    target.buttonOk = null;
    target.tvRegionName = null;
    target.tvSchoolName = null;
    target.enterSchoolNameYes = null;
    target.enterSchoolNameNo = null;

    // Removing the listeners stops the views from calling back into a target whose fields are now
    // null.
    ivCloseDialogView.setOnClickListener(null);
    ivCloseDialogView = null;
    rlRegionChoseView.setOnClickListener(null);
    rlRegionChoseView = null;
    rlSchoolChoseView.setOnClickListener(null);
    rlSchoolChoseView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    enterSchoolNameNoView.setOnClickListener(null);
    enterSchoolNameNoView = null;
  }
}
