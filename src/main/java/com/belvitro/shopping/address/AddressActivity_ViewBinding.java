/*
 * Connects AddressActivity's view fields and its click handler to the inflated layout. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor finds
 * each id, casts the view to its field's type, and sends clicks on the three clickable views to
 * AddressActivity.onClick through DebouncingOnClickListener. unbind clears every field and
 * listener, and it may run only once per binding.
 */
package com.belvitro.shopping.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * These keep the three views that got click listeners, so that unbind can detach those listeners
   * later.
   */
  private View addTextAddListenedView;
  private View newTextListenedView;
  private View backListenedView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches the decor view, so it must run after setContentView has inflated activity_address,
    // or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type. The string only names the field in
    // that error.
    target.address_con_no = Utils.findRequiredViewAsType(source, R.id.address_con_no, "field 'address_con_no'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.address_text_add, "field 'address_text_add' and method 'onClick'");
    target.address_text_add = Utils.castView(view, R.id.address_text_add, "field 'address_text_add'", TextView.class);
    addTextAddListenedView = view;
    // DebouncingOnClickListener drops a click that arrives right after the previous one, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address_con_yes = Utils.findRequiredViewAsType(source, R.id.address_con_yes, "field 'address_con_yes'", ConstraintLayout.class);
    target.address_recy = Utils.findRequiredViewAsType(source, R.id.address_recy, "field 'address_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.address_text_new, "field 'address_text_new' and method 'onClick'");
    target.address_text_new = Utils.castView(view, R.id.address_text_new, "field 'address_text_new'", TextView.class);
    newTextListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onClick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    backListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // Setting target to null marks this binding as spent, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_con_no = null;
    target.address_text_add = null;
    target.address_con_yes = null;
    target.address_recy = null;
    target.address_text_new = null;
    target.toolBar = null;
    target.ib_back = null;

    // Each anonymous listener holds the activity as target. Clearing the listeners releases those
    // references along with the stored views.
    addTextAddListenedView.setOnClickListener(null);
    addTextAddListenedView = null;
    newTextListenedView.setOnClickListener(null);
    newTextListenedView = null;
    backListenedView.setOnClickListener(null);
    backListenedView = null;
  }
}
