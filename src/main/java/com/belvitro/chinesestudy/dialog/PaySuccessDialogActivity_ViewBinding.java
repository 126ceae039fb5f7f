/*
 * Binds the views of the pay-success screen's layout into fields of a PaySuccessDialogActivity and
 * routes taps on eight of them to that activity's single onViewClicked(View) handler. The
 * constructor looks up each view by id, casts it to the declared field type and, for clickable
 * ones, attaches a debounced listener and keeps the view in a private field. unbind() later clears
 * the activity's fields and detaches those listeners. Build one binding per activity after its
 * content view is set, and call unbind() at most once.
 */
package com.belvitro.chinesestudy.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.TextEditTextView;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class PaySuccessDialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind(), which is also how a repeated unbind() is
   * detected.
   */
  private PaySuccessDialogActivity target;

  /**
   * Each of these eight fields holds one view that got a click listener, so unbind() can detach
   * it; the digits in the names are used only to keep the names distinct.
   */
  private View view2131756222;

  private View view2131756749;

  private View view2131756219;

  private View view2131756755;

  private View view2131756756;

  private View view2131755433;

  private View view2131755440;

  private View view2131756760;

  @UiThread
  public PaySuccessDialogActivity_ViewBinding(PaySuccessDialogActivity target) {
    // Convenience form that searches the whole window through its decor view, so the activity's
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessDialogActivity_ViewBinding(final PaySuccessDialogActivity target, View source) {
    // Stored so the anonymous listeners below and unbind() can reach the activity.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only feeds that error message.
    target.relative_root = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relative_root'", RelativeLayout.class);
    // Views that also get a listener are fetched untyped first, so the same instance can be both
    // cast into the field and kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_select_grade, "field 'tvSelectGrade' and method 'onViewClicked'");
    target.tvSelectGrade = Utils.castView(view, R.id.tv_select_grade, "field 'tvSelectGrade'", TextView.class);
    view2131756222 = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances, so two
    // taps in the same frame, even on different views, fire only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same handler, which gets the tapped view as its only clue to
        // which one fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_semester, "field 'tvSelectSemester' and method 'onViewClicked'");
    target.tvSelectSemester = Utils.castView(view, R.id.tv_select_semester, "field 'tvSelectSemester'", TextView.class);
    view2131756749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit fields and containers are bound without listeners, so unbind() only has to null
    // them.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", TextEditTextView.class);
    target.frameUserName = Utils.findRequiredViewAsType(source, R.id.frame_user_name, "field 'frameUserName'", FrameLayout.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", TextEditTextView.class);
    target.framePhoneNum = Utils.findRequiredViewAsType(source, R.id.frame_phone_num, "field 'framePhoneNum'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method 'onViewClicked'");
    target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
    view2131756219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDetailArea = Utils.findRequiredViewAsType(source, R.id.et_detail_area, "field 'etDetailArea'", TextView.class);
    target.frameDetailArea = Utils.findRequiredViewAsType(source, R.id.frame_detail_area, "field 'frameDetailArea'", FrameLayout.class);
    target.relativeContent = Utils.findRequiredViewAsType(source, R.id.relative_content, "field 'relativeContent'", AutoLinearLayout.class);
    target.relativeHead = Utils.findRequiredViewAsType(source, R.id.relative_head, "field 'relativeHead'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tip_first, "field 'tvTipFirst' and method 'onViewClicked'");
    target.tvTipFirst = Utils.castView(view, R.id.tv_tip_first, "field 'tvTipFirst'", TextView.class);
    view2131756755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip_second, "field 'tvTipSecond' and method 'onViewClicked'");
    target.tvTipSecond = Utils.castView(view, R.id.tv_tip_second, "field 'tvTipSecond'", TextView.class);
    view2131756756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTipButton = Utils.findRequiredViewAsType(source, R.id.tv_tip_button, "field 'tvTipButton'", AutoLinearLayout.class);
    target.questions_info_di_pinglun = Utils.findRequiredViewAsType(source, R.id.questions_info_di_pinglun, "field 'questions_info_di_pinglun'", RelativeLayout.class);
    target.questions_info_et_box = Utils.findRequiredViewAsType(source, R.id.questions_info_et_box, "field 'questions_info_et_box'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_layout_address_yes, "field 'confirm_layout_address_yes' and method 'onViewClicked'");
    target.confirm_layout_address_yes = Utils.castView(view, R.id.confirm_layout_address_yes, "field 'confirm_layout_address_yes'", ConstraintLayout.class);
    view2131755433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_layout_address_no, "field 'confirm_layout_address_no' and method 'onViewClicked'");
    target.confirm_layout_address_no = Utils.castView(view, R.id.confirm_layout_address_no, "field 'confirm_layout_address_no'", ConstraintLayout.class);
    view2131755440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.confirm_address_yes_text_name_phone = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_name_phone, "field 'confirm_address_yes_text_name_phone'", TextView.class);
    target.confirm_address_yes_text_city = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_city, "field 'confirm_address_yes_text_city'", TextView.class);
    target.confirm_address_yes_text_address = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_text_address, "field 'confirm_address_yes_text_address'", TextView.class);
    target.confirm_address_yes_image_moren = Utils.findRequiredViewAsType(source, R.id.confirm_address_yes_image_moren, "field 'confirm_address_yes_image_moren'", ImageView.class);
    // This send view has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.questions_info_tv_sendpinglun, "method 'onViewClicked'");
    view2131756760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the views are released.
    PaySuccessDialogActivity target = this.target;
    // A second unbind() finds a null target and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the view tree after unbinding.
    target.relative_root = null;
    target.tvSelectGrade = null;
    target.tvSelectSemester = null;
    target.etUserName = null;
    target.frameUserName = null;
    target.etPhoneNum = null;
    target.framePhoneNum = null;
    target.tvSelectArea = null;
    target.etDetailArea = null;
    target.frameDetailArea = null;
    target.relativeContent = null;
    target.relativeHead = null;
    target.tvTipFirst = null;
    target.tvTipSecond = null;
    target.tvTipButton = null;
    target.questions_info_di_pinglun = null;
    target.questions_info_et_box = null;
    target.confirm_layout_address_yes = null;
    target.confirm_layout_address_no = null;
    target.confirm_address_yes_text_name_phone = null;
    target.confirm_address_yes_text_city = null;
    target.confirm_address_yes_text_address = null;
    target.confirm_address_yes_image_moren = null;

    // Each listener captures the activity, so detaching them drops the last references from the
    // views back to it.
    view2131756222.setOnClickListener(null);
    view2131756222 = null;
    view2131756749.setOnClickListener(null);
    view2131756749 = null;
    view2131756219.setOnClickListener(null);
    view2131756219 = null;
    view2131756755.setOnClickListener(null);
    view2131756755 = null;
    view2131756756.setOnClickListener(null);
    view2131756756 = null;
    view2131755433.setOnClickListener(null);
    view2131755433 = null;
    view2131755440.setOnClickListener(null);
    view2131755440 = null;
    view2131756760.setOnClickListener(null);
    view2131756760 = null;
  }
}
