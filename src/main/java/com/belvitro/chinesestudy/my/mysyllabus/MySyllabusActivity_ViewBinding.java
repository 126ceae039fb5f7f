/*
 * Connects MySyllabusActivity's fields and click handler to the views under a root view. The
 * constructor looks up each required id, stores the typed view in its field, and gives the two
 * arrows and the back button a debouncing listener that forwards to onClick. unbind clears the
 * fields and listeners and throws if it is called twice.
 */
package com.belvitro.chinesestudy.my.mysyllabus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class MySyllabusActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private MySyllabusActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners.
   */
  private View view2131755262;

  private View view2131755889;

  private View view2131755888;

  @UiThread
  public MySyllabusActivity_ViewBinding(MySyllabusActivity target) {
    // With only the activity, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySyllabusActivity_ViewBinding(final MySyllabusActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Each arrow is fetched as a plain View first, so the same instance serves as the field, the
    // stored view and the click target.
    view = Utils.findRequiredView(source, R.id.activity_mysyllabus_iv_after, "field 'iv_after' and method 'onClick'");
    target.iv_after = Utils.castView(view, R.id.activity_mysyllabus_iv_after, "field 'iv_after'", ImageView.class);
    view2131755889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mysyllabus_iv_before, "field 'iv_before' and method 'onClick'");
    target.iv_before = Utils.castView(view, R.id.activity_mysyllabus_iv_before, "field 'iv_before'", ImageView.class);
    view2131755888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.activity_mysyllabus_tv_date, "field 'tv_date'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_mysyllabus_vp, "field 'viewPager'", ViewPager.class);
    // The back button is only a click target, with no field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySyllabusActivity target = this.target;
    // Only the first call finds a target; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_after = null;
    target.iv_before = null;
    target.tv_date = null;
    target.viewPager = null;

    // The listeners capture the activity, so removing them lets the views drop that reference.
    view2131755889.setOnClickListener(null);
    view2131755889 = null;
    view2131755888.setOnClickListener(null);
    view2131755888 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
