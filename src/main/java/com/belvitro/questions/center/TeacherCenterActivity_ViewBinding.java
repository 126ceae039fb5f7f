/*
 * Links TeacherCenterActivity's annotated fields and its back-button handler to views found under
 * a given root view, and clears them all in unbind.
 */
package com.belvitro.questions.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.belvitro.questions.R;

public class TeacherCenterActivity_ViewBinding implements Unbinder {
  private TeacherCenterActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131493109;

  @UiThread
  public TeacherCenterActivity_ViewBinding(TeacherCenterActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCenterActivity_ViewBinding(final TeacherCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a
    // changed layout fails here, at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.shop_framgent_userorder_tl_selector, "field 'mTabLayout'", AutoTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.shop_framgent_userorder_vp_viewpager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493109 = view;
    // DebouncingOnClickListener drops quick repeat taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCenterActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mTabLayout = null;
    target.viewPager = null;

    view2131493109.setOnClickListener(null);
    view2131493109 = null;
  }
}
