/*
 * Wires ProjectionActivity's annotated view fields and click method to views found under a source
 * view, and undoes that later. The one-argument constructor uses the activity window's decor view,
 * so the activity's content must already be set. Both buttons route through debouncing listeners
 * to the single onclick method. unbind nulls the fields and detaches the listeners, and it throws
 * if it is called a second time.
 */
package com.belvitro.syncexplan.explain3.projection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class ProjectionActivity_ViewBinding implements Unbinder {
  private ProjectionActivity target;

  /**
   * This field is kept only so that unbind can detach the back button's listener.
   */
  private View view2131493459;

  /**
   * This field is kept only so that unbind can detach the share button's listener.
   */
  private View view2131493461;

  @UiThread
  public ProjectionActivity_ViewBinding(ProjectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectionActivity_ViewBinding(final ProjectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error message.
    target.projection_recy = Utils.findRequiredViewAsType(source, R.id.projection_recy, "field 'projection_recy'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.projection_rela_error = Utils.findRequiredViewAsType(source, R.id.projection_rela_error, "field 'projection_rela_error'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    view2131493459 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onclick'");
    view2131493461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectionActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projection_recy = null;
    target.toolBar = null;
    target.projection_rela_error = null;

    view2131493459.setOnClickListener(null);
    view2131493459 = null;
    view2131493461.setOnClickListener(null);
    view2131493461 = null;
  }
}
