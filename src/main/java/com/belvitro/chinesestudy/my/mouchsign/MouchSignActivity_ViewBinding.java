/*
 * Connects MouchSignActivity to its layout. The constructor fills the five TextView fields from
 * the view tree and routes clicks on three views to onViewClicked, each through a debouncing
 * listener; unbind clears the fields and listeners. Construction must happen before the fields are
 * used, and unbind may run only once.
 */
package com.belvitro.chinesestudy.my.mouchsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class MouchSignActivity_ViewBinding implements Unbinder {
  private MouchSignActivity target;

  /**
   * Each view field keeps a click target so unbind can remove its listener: view2131755804 and
   * view2131755805 are the two cancel views and view2131755262 is the back button.
   */
  private View view2131755804;

  private View view2131755805;

  private View view2131755262;

  @UiThread
  public MouchSignActivity_ViewBinding(MouchSignActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MouchSignActivity_ViewBinding(final MouchSignActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view is not a TextView, naming the quoted
    // field in the message.
    target.mouchsignTime = Utils.findRequiredViewAsType(source, R.id.mouchsign_time, "field 'mouchsignTime'", TextView.class);
    target.mouchsignThirdtype = Utils.findRequiredViewAsType(source, R.id.mouchsign_thirdtype, "field 'mouchsignThirdtype'", TextView.class);
    target.mouchsignOldPrice = Utils.findRequiredViewAsType(source, R.id.mouchsign_old_price, "field 'mouchsignOldPrice'", TextView.class);
    target.mouchsignPrice = Utils.findRequiredViewAsType(source, R.id.mouchsign_price, "field 'mouchsignPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mouchsign_cancle, "method 'onViewClicked'");
    view2131755804 = view;
    // Every listener holds target, so unbind removes the listeners along with the field
    // references.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mouchsign__text_cancle, "method 'onViewClicked'");
    view2131755805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131755262 = view;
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
    MouchSignActivity target = this.target;
    // target doubles as the bound flag: the first call nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mouchsignTime = null;
    target.mouchsignThirdtype = null;
    target.mouchsignOldPrice = null;
    target.mouchsignPrice = null;
    target.tvTitle = null;

    view2131755804.setOnClickListener(null);
    view2131755804 = null;
    view2131755805.setOnClickListener(null);
    view2131755805 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
