/*
 * Finds SchemeListActivity's five annotated views by id and stores them in its fields, then routes
 * back-button clicks to onViewClicked, which finishes the activity. unbind undoes both steps.
 */
package com.belvitro.chinesestudy.scheme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.FlyBanner;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;

public class SchemeListActivity_ViewBinding implements Unbinder {
  private SchemeListActivity target;

  private View ibBackView;

  @UiThread
  public SchemeListActivity_ViewBinding(SchemeListActivity target) {
    // When no view is passed, the activity's decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchemeListActivity_ViewBinding(final SchemeListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must supply all five views with these types.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.scheme_flush, "field 'refreshLayout'", SwipeRefreshLoadMoreLayout.class);
    target.schemeBanner = Utils.findRequiredViewAsType(source, R.id.scheme_banner, "field 'schemeBanner'", FlyBanner.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.scheme_lv, "field 'listView'", ListView.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'appTitle'", TextView.class);
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // Debounced, so a quick double tap on back calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be cleared first while the activity's
    // fields can still be reached for nulling.
    SchemeListActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.schemeBanner = null;
    target.listView = null;
    target.appTitle = null;
    target.fabMonster = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
