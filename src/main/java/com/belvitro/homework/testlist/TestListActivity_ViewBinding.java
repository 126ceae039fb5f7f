/*
 * Binds TestListActivity's views. The constructor finds the toolbar, back button, title, tab
 * layout and pager by id, casting each to its field type. It also attaches a debounced click
 * listener that forwards back-button taps to onclick. unbind clears every field and the listener,
 * and it may be called only once.
 */
package com.belvitro.homework.testlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.homework.R;

public class TestListActivity_ViewBinding implements Unbinder {
  private TestListActivity target;

  private View ibBackView;

  @UiThread
  public TestListActivity_ViewBinding(TestListActivity target) {
    // Looks views up in the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestListActivity_ViewBinding(final TestListActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.now_toolbar, "field 'toolBar'", RelativeLayout.class);
    // The raw view is held in ibBackView so that unbind can later remove the click listener from
    // it.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.test_list_tab = Utils.findRequiredViewAsType(source, R.id.test_list_tab, "field 'test_list_tab'", CommonTabLayout.class);
    // Fails with an exception if the layout holds no view with this id, or if that view is not a
    // CustomViewPager.
    target.text_list_viewpager = Utils.findRequiredViewAsType(source, R.id.text_list_viewpager, "field 'text_list_viewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestListActivity target = this.target;
    // The first unbind sets target to null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ib_back = null;
    target.tv_title = null;
    target.test_list_tab = null;
    target.text_list_viewpager = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
