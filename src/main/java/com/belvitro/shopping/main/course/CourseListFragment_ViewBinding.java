/*
 * Connects CourseListFragment's annotated view fields to views found by id in its layout, and
 * routes clicks on the category panel and the look button to the fragment's click method. The
 * constructor fills the fields and keeps both clickable views so that unbind can detach their
 * listeners later. unbind clears every field and listener, and it works only once.
 */
package com.belvitro.shopping.main.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.shopping.R;

public class CourseListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CourseListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the category panel view.
   */
  private View view2131493214;

  /**
   * Kept so that unbind can remove the click listener from the look button.
   */
  private View view2131493215;

  @UiThread
  public CourseListFragment_ViewBinding(final CourseListFragment target, View source) {
    this.target = target;

    View view;
    // Each required view lookup fails at once if the id is missing or the view has a different
    // type, instead of leaving the field null.
    target.mOrderListRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_fragment_order_list_recyclerview, "field 'mOrderListRecyclerView'", RecyclerView.class);
    target.activity_shop_search_flow = Utils.findRequiredViewAsType(source, R.id.activity_shop_search_flow, "field 'activity_shop_search_flow'", FlowTagLayout.class);
    // The category panel is both a bound field and a click source, so the same view is cast into
    // the field and given a debounced listener.
    view = Utils.findRequiredView(source, R.id.fragment_course_rela_category, "field 'fragment_course_rela_category' and method 'click'");
    target.fragment_course_rela_category = Utils.castView(view, R.id.fragment_course_rela_category, "field 'fragment_course_rela_category'", RelativeLayout.class);
    view2131493214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.fragment_course_recy_category = Utils.findRequiredViewAsType(source, R.id.fragment_course_recy_category, "field 'fragment_course_recy_category'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The look button has no field and is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.fragment_course_rela_look, "method 'click'");
    view2131493215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListFragment target = this.target;
    // A second call throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderListRecyclerView = null;
    target.activity_shop_search_flow = null;
    target.fragment_course_rela_category = null;
    target.fragment_course_recy_category = null;
    target.swipeRefreshLayout = null;

    view2131493214.setOnClickListener(null);
    view2131493214 = null;
    view2131493215.setOnClickListener(null);
    view2131493215 = null;
  }
}
