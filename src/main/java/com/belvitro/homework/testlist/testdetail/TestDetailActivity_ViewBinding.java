/*
 * Binds TestDetailActivity's header, list, time row and bottom card, and routes clicks on back, ok
 * and jump to its onclick method. Each view is looked up by id under a root view. The three
 * clickable views are kept so that unbind can detach their listeners. unbind clears the activity's
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.belvitro.homework.testlist.testdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class TestDetailActivity_ViewBinding implements Unbinder {
  private TestDetailActivity target;

  private View ibBackView;

  private View testDetailLinTextOkView;

  private View testDetailLinTextJumpView;

  @UiThread
  public TestDetailActivity_ViewBinding(TestDetailActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDetailActivity_ViewBinding(final TestDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if a required id is missing from the layout, so a layout mismatch fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // The debouncing listener drops a rapid repeat click, so one double tap does not run onclick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.test_detail_recy = Utils.findRequiredViewAsType(source, R.id.test_detail_recy, "field 'test_detail_recy'", RecyclerView.class);
    target.test_detail_rela_time = Utils.findRequiredViewAsType(source, R.id.test_detail_rela_time, "field 'test_detail_rela_time'", RelativeLayout.class);
    target.evaluation_crad_bottom = Utils.findRequiredViewAsType(source, R.id.evaluation_crad_bottom, "field 'evaluation_crad_bottom'", CardView.class);
    // The ok and jump views have no activity field; only a listener is bound, and this binding
    // keeps the view reference so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.test_detail_lin_text_ok, "method 'onclick'");
    testDetailLinTextOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_detail_lin_text_jump, "method 'onclick'");
    testDetailLinTextJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.tv_title = null;
    target.test_detail_recy = null;
    target.test_detail_rela_time = null;
    target.evaluation_crad_bottom = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
    testDetailLinTextOkView.setOnClickListener(null);
    testDetailLinTextOkView = null;
    testDetailLinTextJumpView.setOnClickListener(null);
    testDetailLinTextJumpView = null;
  }
}
