/*
 * Connects InviteActivity's @BindView fields and @OnClick handler to the layout's views, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one looks up each required view by id, failing with the given description if it is
 * missing or of another type. ib_back and invite_text both route to onclick through a
 * DebouncingOnClickListener, which drops repeated clicks in quick succession. unbind clears the
 * fields and listeners; calling it twice throws IllegalStateException.
 */
package com.belvitro.chinesestudy.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.belvitro.chinesestudy.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View viewIbBack;

  private View viewInviteText;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.invite_xbanner = Utils.findRequiredViewAsType(source, R.id.invite_xbanner, "field 'invite_xbanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.invite_text, "field 'invite_text' and method 'onclick'");
    target.invite_text = Utils.castView(view, R.id.invite_text, "field 'invite_text'", TextView.class);
    viewInviteText = view;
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
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ib_back = null;
    target.invite_xbanner = null;
    target.invite_text = null;

    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewInviteText.setOnClickListener(null);
    viewInviteText = null;
  }
}
