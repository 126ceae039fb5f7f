/*
 * Binds EmptyFragment's errorView to the ErrorLayout with id errorView after the base class binds
 * its own views, and clears it again in unbind.
 */
package com.belvitro.base.emptyfragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.R;
import com.belvitro.base.base.BaseFragmentN_ViewBinding;
import com.belvitro.base.widget.ErrorLayout;

public class EmptyFragment_ViewBinding extends BaseFragmentN_ViewBinding {
  private EmptyFragment target;

  @UiThread
  public EmptyFragment_ViewBinding(EmptyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorLayout.class);
  }

  @Override
  public void unbind() {
    EmptyFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice; the base
    // bindings are released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;

    super.unbind();
  }
}
