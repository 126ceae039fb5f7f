/*
 * The one-argument constructor searches the activity's decor view. The two-argument constructor
 * fills the image field and attaches a listener to the image and to its delete view. unbind first
 * clears the target, so a repeated call throws, then nulls the field, removes both listeners and
 * drops the kept views.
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

/**
 * Binds vip_expire_image and sends clicks on it and on its delete button to onclick.
 */
public class VipExpireActivity_ViewBinding implements Unbinder {
  /**
   * Set to null when unbinding. A null value marks the bindings as released.
   */
  private VipExpireActivity target;

  /**
   * These are kept only so that unbind can reach the two views.
   */
  private View view2131756227;
  private View view2131756228;

  @UiThread
  public VipExpireActivity_ViewBinding(VipExpireActivity target) {
    // Requires the content view to be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipExpireActivity_ViewBinding(final VipExpireActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, and castView throws if the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.vip_expire_image, "field 'vip_expire_image' and method 'onclick'");
    target.vip_expire_image = Utils.castView(view, R.id.vip_expire_image, "field 'vip_expire_image'", ImageView.class);
    view2131756227 = view;
    // Rapid repeated clicks are debounced before onclick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_expire_image_delete, "method 'onclick'");
    view2131756228 = view;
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
    VipExpireActivity target = this.target;
    // Guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vip_expire_image = null;

    // Releasing the listeners drops their references to the activity.
    view2131756227.setOnClickListener(null);
    view2131756227 = null;
    view2131756228.setOnClickListener(null);
    view2131756228 = null;
  }
}
