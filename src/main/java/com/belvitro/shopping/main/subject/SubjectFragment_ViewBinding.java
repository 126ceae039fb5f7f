/*
 * Looks up the fragment's four bound views by id in the given root view, writes them into its
 * fields, and clears them again in unbind. Each lookup is required, so a missing id or a view of
 * the wrong type fails when binding happens and not later.
 */
package com.belvitro.shopping.main.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.shopping.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  @UiThread
  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", AutoRelativeLayout.class);
    target.tabLayoutSubject1 = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject, "field 'tabLayoutSubject1'", CommonTabLayout.class);
    target.tabLayoutSubject2 = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject_2, "field 'tabLayoutSubject2'", CommonTabLayout.class);
    target.shopFramgentMainViewpager = Utils.findRequiredViewAsType(source, R.id.shop_framgent_main_viewpager, "field 'shopFramgentMainViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment target = this.target;
    // Because the first call clears target, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.errorView = null;
    target.tabLayoutSubject1 = null;
    target.tabLayoutSubject2 = null;
    target.shopFramgentMainViewpager = null;
  }
}
