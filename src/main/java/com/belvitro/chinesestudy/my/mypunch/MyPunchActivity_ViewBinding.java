/*
 * Connects MyPunchActivity's fields and click handler to the views under a root view. The
 * constructor looks up each id, stores the typed view in the activity's field, and gives four of
 * the views a debouncing listener that forwards to target.onClick. unbind reverses all of this: it
 * clears every field and detaches each listener, and it may run only once.
 */
package com.belvitro.chinesestudy.my.mypunch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.PunchView;
import com.belvitro.chinesestudy.R;

public class MyPunchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyPunchActivity target;

  /**
   * Each view that received a click listener is kept in a field so that unbind can remove that
   * listener later.
   */
  private View view2131755262;

  private View view2131755885;

  private View view2131755882;

  private View view2131755887;

  @UiThread
  public MyPunchActivity_ViewBinding(MyPunchActivity target) {
    // Given only the activity, the search root is the window's decor view, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPunchActivity_ViewBinding(final MyPunchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.vp_punch = Utils.findRequiredViewAsType(source, R.id.activity_mypunch_vp_punch, "field 'vp_punch'", ViewPager.class);
    target.pv_punch = Utils.findRequiredViewAsType(source, R.id.layout_punchview_punch, "field 'pv_punch'", PunchView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.activity_mypunch_tv_month, "field 'tv_month'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.activity_mypunch_tv_year, "field 'tv_year'", TextView.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.activity_mypunch_tv_day, "field 'tv_day'", TextView.class);
    // Views that also take a click handler are found as plain Views first. The same instance is
    // then cast into the field, stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_mypunch_iv_left, "field 'iv_left' and method 'onClick'");
    target.iv_left = Utils.castView(view, R.id.activity_mypunch_iv_left, "field 'iv_left'", ImageView.class);
    view2131755882 = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession and passes the rest
    // to doClick, which forwards the view to the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mypunch_iv_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.activity_mypunch_iv_right, "field 'iv_right'", ImageView.class);
    view2131755885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mypunch_iv_help, "field 'iv_help' and method 'onClick'");
    target.iv_help = Utils.castView(view, R.id.activity_mypunch_iv_help, "field 'iv_help'", ImageView.class);
    view2131755887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    // The back button has no field. It is found only to attach the listener, so its description
    // names just the method.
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
    MyPunchActivity target = this.target;
    // target was cleared by the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views it no longer owns.
    target.tv_title = null;
    target.vp_punch = null;
    target.pv_punch = null;
    target.tv_month = null;
    target.tv_year = null;
    target.tv_day = null;
    target.iv_left = null;
    target.iv_right = null;
    target.iv_help = null;
    target.fabMonster = null;

    // The listeners capture the activity, so removing them keeps the views from holding it after
    // unbinding.
    view2131755882.setOnClickListener(null);
    view2131755882 = null;
    view2131755885.setOnClickListener(null);
    view2131755885 = null;
    view2131755887.setOnClickListener(null);
    view2131755887 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
