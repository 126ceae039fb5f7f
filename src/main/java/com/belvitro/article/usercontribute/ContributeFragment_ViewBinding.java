/*
 * Butter Knife binding for ContributeFragment. The constructor finds four required views in source
 * and stores them in the fragment's fields. It also routes clicks on ib_back to onViewClicked
 * through a debouncing listener. unbind nulls the fields and detaches that listener, and it throws
 * if called a second time.
 */
package com.belvitro.article.usercontribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.article.R;

public class ContributeFragment_ViewBinding implements Unbinder {
  private ContributeFragment target;

  /**
   * Holds the back view separately so unbind can still remove its click listener after
   * target.ibBack has been nulled.
   */
  private View ibBackView;

  @UiThread
  public ContributeFragment_ViewBinding(final ContributeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.shop_framgent_userorder_vp_viewpager, "field 'viewPager'", ViewPager.class);
    target.tab_layout_subject = Utils.findRequiredViewAsType(source, R.id.tab_layout_subject, "field 'tab_layout_subject'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibBack = null;
    target.tvTitle = null;
    target.viewPager = null;
    target.tab_layout_subject = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
