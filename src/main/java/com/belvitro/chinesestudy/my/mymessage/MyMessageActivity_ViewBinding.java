/*
 * Connects MyMessageActivity to its layout: the constructor finds the tab layout, view pager,
 * more-button and three count labels by id and stores them in the activity's fields. It also
 * routes clicks on the more-button and back-button to the activity's click method. unbind reverses
 * this and may run only once per binding.
 */
package com.belvitro.chinesestudy.my.mymessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.belvitro.chinesestudy.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  private View ivMoreView;
  private View ibBackView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    // With no explicit source, views are searched for in the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from the layout or the view is not
    // of the given class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_message_tl, "field 'tabLayout'", AutoTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_my_message_vp, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.activity_my_message_iv_more, "field 'iv_more' and method 'click'");
    target.iv_more = Utils.castView(view, R.id.activity_my_message_iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // The more-button and the back-button both call the same click method, so it must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.activity_my_message_num_jiazhang = Utils.findRequiredViewAsType(source, R.id.activity_my_message_num_jiazhang, "field 'activity_my_message_num_jiazhang'", TextView.class);
    target.activity_my_message_num_teacher = Utils.findRequiredViewAsType(source, R.id.activity_my_message_num_teacher, "field 'activity_my_message_num_teacher'", TextView.class);
    target.activity_my_message_num_sys = Utils.findRequiredViewAsType(source, R.id.activity_my_message_num_sys, "field 'activity_my_message_num_sys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.iv_more = null;
    target.activity_my_message_num_jiazhang = null;
    target.activity_my_message_num_teacher = null;
    target.activity_my_message_num_sys = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which keep a
    // reference to the activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
