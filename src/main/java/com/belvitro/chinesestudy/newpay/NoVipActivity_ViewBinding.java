/*
 * Connects NoVipActivity to its layout. The constructor looks up the image and its delete view,
 * stores the image in the activity's field and routes clicks on both views to onclick. unbind
 * undoes each of these steps and can succeed only once.
 */
package com.belvitro.chinesestudy.newpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class NoVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value means the bindings are already released.
   */
  private NoVipActivity target;

  /**
   * Both views are kept so that unbind can remove their click listeners.
   */
  private View view2131755979;
  private View view2131755980;

  @UiThread
  public NoVipActivity_ViewBinding(NoVipActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoVipActivity_ViewBinding(final NoVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.no_vip_image, "field 'no_vip_image' and method 'onclick'");
    target.no_vip_image = Utils.castView(view, R.id.no_vip_image, "field 'no_vip_image'", ImageView.class);
    view2131755979 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps do not each reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_vip_image_delete, "method 'onclick'");
    view2131755980 = view;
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
    NoVipActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_vip_image = null;

    view2131755979.setOnClickListener(null);
    view2131755979 = null;
    view2131755980.setOnClickListener(null);
    view2131755980 = null;
  }
}
