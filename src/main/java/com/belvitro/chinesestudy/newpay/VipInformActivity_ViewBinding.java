/*
 * Looks up vip_inform_image in the source view, stores it in the activity and routes its clicks to
 * onclick. unbind reverses this once and throws on a repeated call.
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

public class VipInformActivity_ViewBinding implements Unbinder {
  /**
   * A null value here marks the bindings as already cleared.
   */
  private VipInformActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View view2131756229;

  @UiThread
  public VipInformActivity_ViewBinding(VipInformActivity target) {
    // The decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipInformActivity_ViewBinding(final VipInformActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is missing.
    view = Utils.findRequiredView(source, R.id.vip_inform_image, "field 'vip_inform_image' and method 'onclick'");
    target.vip_inform_image = Utils.castView(view, R.id.vip_inform_image, "field 'vip_inform_image'", ImageView.class);
    view2131756229 = view;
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
    VipInformActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vip_inform_image = null;

    view2131756229.setOnClickListener(null);
    view2131756229 = null;
  }
}
