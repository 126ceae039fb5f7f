/*
 * Connects UserOrderFragment to its tab strip and view pager, both looked up in the given root
 * view, and clears both fields on unbind.
 */
package com.belvitro.shopping.order.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.shopping.R;

public class UserOrderFragment_ViewBinding implements Unbinder {
  private UserOrderFragment target;

  @UiThread
  public UserOrderFragment_ViewBinding(UserOrderFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong view type fails here at bind time, not later when
    // the fragment uses the field.
    target.tabLayoutSubject = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject, "field 'tabLayoutSubject'", CommonTabLayout.class);
    target.shopFramgentMainViewpager = Utils.findRequiredViewAsType(source, R.id.shop_framgent_main_viewpager, "field 'shopFramgentMainViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderFragment target = this.target;
    // Target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutSubject = null;
    target.shopFramgentMainViewpager = null;
  }
}
