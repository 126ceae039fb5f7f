/*
 * Connects the activity's back button to its onViewClicked handler through a debouncing click
 * listener. unbind detaches that listener and drops both references. A second unbind call finds
 * the target already cleared and throws IllegalStateException.
 */
package com.belvitro.shopping.pay.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class BookPayActivity_ViewBinding implements Unbinder {
  private BookPayActivity target;

  private View view7f0c00cd;

  @UiThread
  public BookPayActivity_ViewBinding(BookPayActivity target) {
    // Looks up the bound view under the window's decor view, which serves as the root of the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookPayActivity_ViewBinding(final BookPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view7f0c00cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0c00cd.setOnClickListener(null);
    view7f0c00cd = null;
  }
}
