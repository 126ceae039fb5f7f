/*
 * Connects ScanActivity's photo, flash and exit buttons to its onViewClicked handler, and removes
 * those listeners again on unbind.
 */
package com.belvitro.chinesestudy.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View scanPhotoView;
  private View scanLightView;
  private View scanExitView;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // When no view is given, the activity's decor view is the root under which the three ids are
    // looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so all three buttons must exist in the view
    // tree under source when binding runs.
    view = Utils.findRequiredView(source, R.id.scan_photo, "method 'onViewClicked'");
    scanPhotoView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_light, "method 'onViewClicked'");
    scanLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_exit, "method 'onViewClicked'");
    scanExitView = view;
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
    // Calling unbind a second time throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    scanPhotoView.setOnClickListener(null);
    scanPhotoView = null;
    scanLightView.setOnClickListener(null);
    scanLightView = null;
    scanExitView.setOnClickListener(null);
    scanExitView = null;
  }
}
