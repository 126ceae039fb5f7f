/*
 * Wires ReadaloudActivity's annotated fields and click handler to views: the list and title are
 * looked up in the given root view, and the back button forwards clicks to onViewClicked through a
 * debouncing listener. unbind reverses this exactly once.
 */
package com.belvitro.chinesestudy.reference.readaloud;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ReadaloudActivity_ViewBinding implements Unbinder {
  private ReadaloudActivity target;

  private View view2131755262;

  @UiThread
  public ReadaloudActivity_ViewBinding(ReadaloudActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadaloudActivity_ViewBinding(final ReadaloudActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.readaloud_listview, "field 'listView'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131755262 = view;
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
    ReadaloudActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTitle = null;

    // Removing the listener drops the click closure's hold on the activity.
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
