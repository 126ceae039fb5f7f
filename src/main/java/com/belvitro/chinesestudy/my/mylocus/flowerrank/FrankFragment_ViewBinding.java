/*
 * Binds FrankFragment's views. The constructor looks up the list, the total and the rank views
 * into the fragment's fields, and each required lookup throws if the view is missing or of the
 * wrong type. It also wires frank_surprised to the fragment's click method through a debouncing
 * listener. unbind clears those fields and the listener, and may run only once per binding.
 */
package com.belvitro.chinesestudy.my.mylocus.flowerrank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class FrankFragment_ViewBinding implements Unbinder {
  private FrankFragment target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view2131757015;

  @UiThread
  public FrankFragment_ViewBinding(final FrankFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.frank_listview, "field 'listView'", ListView.class);
    target.frank_num = Utils.findRequiredViewAsType(source, R.id.frank_num, "field 'frank_num'", TextView.class);
    target.frank_rank = Utils.findRequiredViewAsType(source, R.id.frank_rank, "field 'frank_rank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frank_surprised, "method 'click'");
    view2131757015 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so click opens one
    // dialog per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrankFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.frank_num = null;
    target.frank_rank = null;

    // Clearing the listener drops its hold on the target, so the view no longer reaches the
    // fragment.
    view2131757015.setOnClickListener(null);
    view2131757015 = null;
  }
}
