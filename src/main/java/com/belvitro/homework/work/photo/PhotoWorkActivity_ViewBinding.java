/*
 * Looks up this page's views by id, assigns them to PhotoWorkActivity's fields and routes clicks
 * on three views to onViewClicked. Each required lookup fails with an exception naming the field
 * or method when the id is missing from the layout. unbind reverses all of it. The instance keeps
 * the clickable views so unbind can detach their listeners after the target is gone.
 */
package com.belvitro.homework.work.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class PhotoWorkActivity_ViewBinding implements Unbinder {
  private PhotoWorkActivity target;

  private View photoworkTvOtherView;
  private View photoworkLlPhotographView;
  private View ibBackView;

  @UiThread
  public PhotoWorkActivity_ViewBinding(PhotoWorkActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoWorkActivity_ViewBinding(final PhotoWorkActivity target, View source) {
    this.target = target;

    View view;
    target.photoworkTvName = Utils.findRequiredViewAsType(source, R.id.photowork_tv_name, "field 'photoworkTvName'", TextView.class);
    target.photoworkTvClass = Utils.findRequiredViewAsType(source, R.id.photowork_tv_class, "field 'photoworkTvClass'", TextView.class);
    target.photoworkTvContent = Utils.findRequiredViewAsType(source, R.id.photowork_tv_content, "field 'photoworkTvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One view serves both as a field and as a click source, so it is found once, cast and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.photowork_tv_other, "field 'photowork_tv_other' and method 'onViewClicked'");
    target.photowork_tv_other = Utils.castView(view, R.id.photowork_tv_other, "field 'photowork_tv_other'", TextView.class);
    photoworkTvOtherView = view;
    // DebouncingOnClickListener drops a second click that arrives right after one it has just
    // handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photowork_ll_photograph, "method 'onViewClicked'");
    photoworkLlPhotographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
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
    PhotoWorkActivity target = this.target;
    // A second call throws because target is cleared to null on the first, so unbind may run only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoworkTvName = null;
    target.photoworkTvClass = null;
    target.photoworkTvContent = null;
    target.tvTitle = null;
    target.photowork_tv_other = null;

    // Listeners are removed as well as fields cleared, since the anonymous listeners hold the
    // activity through target.
    photoworkTvOtherView.setOnClickListener(null);
    photoworkTvOtherView = null;
    photoworkLlPhotographView.setOnClickListener(null);
    photoworkLlPhotographView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
