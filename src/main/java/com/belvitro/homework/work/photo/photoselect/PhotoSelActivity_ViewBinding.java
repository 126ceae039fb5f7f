/*
 * Connects PhotoSelActivity's annotated fields and click methods to views in its layout, and
 * releases them in unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup throws if its required view is missing. Both click listeners are debounced, so a rapid
 * repeat click is dropped.
 */
package com.belvitro.homework.work.photo.photoselect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;

public class PhotoSelActivity_ViewBinding implements Unbinder {
  private PhotoSelActivity target;

  /**
   * Kept so unbind can detach the back button's listener; the next field does the same for the
   * commit button.
   */
  private View view2131493347;

  private View view2131493731;

  @UiThread
  public PhotoSelActivity_ViewBinding(PhotoSelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoSelActivity_ViewBinding(final PhotoSelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.photosel_gv, "field 'gridView'", ScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.photosel_tv_commit, "method 'commit'");
    view2131493731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoSelActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.gridView = null;

    view2131493347.setOnClickListener(null);
    view2131493347 = null;
    view2131493731.setOnClickListener(null);
    view2131493731 = null;
  }
}
