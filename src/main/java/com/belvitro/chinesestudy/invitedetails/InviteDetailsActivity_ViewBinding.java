/*
 * Wires InviteDetailsActivity's fields to views found under a root view and routes two clicks to
 * its onclick method; unbind reverses both. The constructor must run after the activity's layout
 * is set, since every lookup is required, and unbind may run only once.
 */
package com.belvitro.chinesestudy.invitedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import uk.co.senab.photoview.PhotoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

/**
 * Binds InviteDetailsActivity's views; the back button and the make-poster text both go to onclick.
 */
public class InviteDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it; a null target marks the bindings as cleared.
   */
  private InviteDetailsActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view_ib_back;

  private View view_invite_detail_text;

  @UiThread
  public InviteDetailsActivity_ViewBinding(InviteDetailsActivity target) {
    // With no root given, the lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteDetailsActivity_ViewBinding(final InviteDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted text names the field in that error.
    target.bitmap_auto_photo = Utils.findRequiredViewAsType(source, R.id.bitmap_auto_photo, "field 'bitmap_auto_photo'", PhotoView.class);
    target.bitmap_auto_image = Utils.findRequiredViewAsType(source, R.id.bitmap_auto_image, "field 'bitmap_auto_image'", ImageView.class);
    target.bitmap_auto = Utils.findRequiredViewAsType(source, R.id.bitmap_auto, "field 'bitmap_auto'", AutoRelativeLayout.class);
    target.invite_detail_image = Utils.findRequiredViewAsType(source, R.id.invite_detail_image, "field 'invite_detail_image'", ImageView.class);
    target.invite_detail_recy = Utils.findRequiredViewAsType(source, R.id.invite_detail_recy, "field 'invite_detail_recy'", RecyclerView.class);
    target.invite_detail_auto = Utils.findRequiredViewAsType(source, R.id.invite_detail_auto, "field 'invite_detail_auto'", AutoRelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    view_ib_back = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap does
    // not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.gestureImageViewer = Utils.findRequiredViewAsType(source, R.id.gestureImageViewer, "field 'gestureImageViewer'", GestureImageViewer.class);
    // Only the click is bound for the make-poster text, so the activity reaches this view solely
    // through onclick's argument.
    view = Utils.findRequiredView(source, R.id.invite_detail_text, "method 'onclick'");
    view_invite_detail_text = view;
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
    InviteDetailsActivity target = this.target;
    // A second unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bitmap_auto_photo = null;
    target.bitmap_auto_image = null;
    target.bitmap_auto = null;
    target.invite_detail_image = null;
    target.invite_detail_recy = null;
    target.invite_detail_auto = null;
    target.toolBar = null;
    target.ib_back = null;
    target.gestureImageViewer = null;

    // Clearing the listeners drops their hold on the activity, since each anonymous listener
    // captures target.
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_invite_detail_text.setOnClickListener(null);
    view_invite_detail_text = null;
  }
}
