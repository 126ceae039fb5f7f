/*
 * Butter Knife binding for UserContributeArticleFragment. The constructor finds the required tab
 * layout and pager in source and assigns them to the fragment. unbind nulls both fields and throws
 * if the bindings were already cleared.
 */
package com.belvitro.article.usercontribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.autolayout.AutoTabLayout;

public class UserContributeArticleFragment_ViewBinding implements Unbinder {
  private UserContributeArticleFragment target;

  @UiThread
  public UserContributeArticleFragment_ViewBinding(UserContributeArticleFragment target,
      View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.shop_framgent_userorder_tl_selector, "field 'mTabLayout'", AutoTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.shop_framgent_userorder_vp_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContributeArticleFragment target = this.target;
    // A null target means unbind already ran. Failing here stops a second call from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
