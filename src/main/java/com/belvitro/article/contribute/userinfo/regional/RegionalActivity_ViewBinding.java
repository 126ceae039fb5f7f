/*
 * Binds the region screen's title and list into the activity and sends back-button clicks to the
 * no-argument onViewClicked, which moves up one region level. unbind clears both fields and
 * detaches the listener, and it succeeds only once.
 */
package com.belvitro.article.contribute.userinfo.regional;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;

public class RegionalActivity_ViewBinding implements Unbinder {
  private RegionalActivity target;

  private View ibBackView;

  @UiThread
  public RegionalActivity_ViewBinding(RegionalActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionalActivity_ViewBinding(final RegionalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.regional_listview, "field 'listView'", ListView.class);
    // The back button is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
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
    RegionalActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listView = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
