/*
 * Binds the pause overlay and cover image fields of SwtichVideoFragment and sends clicks on the
 * pause button to click(). unbind nulls both fields, removes the listener, and throws if called a
 * second time.
 */
package com.belvitro.shopping.detail.switchs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class SwtichVideoFragment_ViewBinding implements Unbinder {
  private SwtichVideoFragment target;

  private View view2131493335;

  @UiThread
  public SwtichVideoFragment_ViewBinding(final SwtichVideoFragment target, View source) {
    this.target = target;

    View view;
    target.relativePause = Utils.findRequiredViewAsType(source, R.id.relative_pause, "field 'relativePause'", RelativeLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // The pause button has no field in the fragment, so the reference kept here is the only way
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_pause, "method 'click'");
    view2131493335 = view;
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
    SwtichVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativePause = null;
    target.ivBackground = null;

    view2131493335.setOnClickListener(null);
    view2131493335 = null;
  }
}
