/*
 * ButterKnife binder for MyLocusActivity. The constructor finds the title, the radio group and its
 * three buttons, and the ViewPager, then wires the back and shopping views to click and shopping.
 * It keeps the two clicked views so unbind can remove their listeners as well as null the
 * activity's fields.
 */
package com.belvitro.chinesestudy.my.mylocus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoLayoutRadioGroup;

public class MyLocusActivity_ViewBinding implements Unbinder {
  private MyLocusActivity target;

  /**
   * Holds the back view so unbind can detach its click listener.
   */
  private View view2131755262;

  /**
   * Holds the shopping view so unbind can detach its click listener.
   */
  private View view2131755870;

  @UiThread
  public MyLocusActivity_ViewBinding(MyLocusActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLocusActivity_ViewBinding(final MyLocusActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.mylocus_rg, "field 'radioGroup'", AutoLayoutRadioGroup.class);
    target.mylocusRbFlower = Utils.findRequiredViewAsType(source, R.id.mylocus_rb_flower, "field 'mylocusRbFlower'", RadioButton.class);
    target.mylocusRbRank = Utils.findRequiredViewAsType(source, R.id.mylocus_rb_rank, "field 'mylocusRbRank'", RadioButton.class);
    target.mylocusRbLocus = Utils.findRequiredViewAsType(source, R.id.mylocus_rb_locus, "field 'mylocusRbLocus'", RadioButton.class);
    target.mylocusVp = Utils.findRequiredViewAsType(source, R.id.mylocus_vp, "field 'mylocusVp'", ViewPager.class);
    // The description string names the bound method, so a missing back view reports 'click' in the
    // error.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    view2131755262 = view;
    // The debouncing listener ignores a second click that arrives before clicks are enabled again
    // on the main thread, so one tap cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping, "method 'shopping'");
    view2131755870 = view;
    // Same debouncing as the back button, so one tap opens the store only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopping();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocusActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.radioGroup = null;
    target.mylocusRbFlower = null;
    target.mylocusRbRank = null;
    target.mylocusRbLocus = null;
    target.mylocusVp = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // anonymous classes that refer to the activity.
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755870.setOnClickListener(null);
    view2131755870 = null;
  }
}
