/*
 * Wires HandpickFragment to its layout: the constructor finds each view by id in source, stores it
 * in the matching fragment field, and routes clicks on the three clickable views to the fragment's
 * click method. unbind undoes this by nulling every field and detaching those listeners. The
 * constructor must run before the fragment touches its view fields, and unbind may run only once.
 */
package com.belvitro.homework.examination.handpick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release all bindings through a single unbind
 * call.
 */
public class HandpickFragment_ViewBinding implements Unbinder {
  private HandpickFragment target;

  /**
   * The three clickable views are held here so that unbind can later remove their click listeners.
   */
  private View view2131493300;

  private View view2131493103;

  private View view2131493104;

  @UiThread
  public HandpickFragment_ViewBinding(final HandpickFragment target, View source) {
    this.target = target;

    View view;
    // Both the id and the expected type are checked. The string names the field in the error when
    // the lookup fails.
    target.examination_recy_filtrate = Utils.findRequiredViewAsType(source, R.id.examination_recy_filtrate, "field 'examination_recy_filtrate'", RecyclerView.class);
    target.handpick_rela_pop = Utils.findRequiredViewAsType(source, R.id.handpick_rela_pop, "field 'handpick_rela_pop'", RelativeLayout.class);
    target.pop_window_recy = Utils.findRequiredViewAsType(source, R.id.pop_window_recy, "field 'pop_window_recy'", RecyclerView.class);
    target.handpick_recy = Utils.findRequiredViewAsType(source, R.id.handpick_recy, "field 'handpick_recy'", RecyclerView.class);
    // Looked up as a plain View first because it serves both as a field and as a click source,
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.handpick_image_pop_bg, "field 'handpick_image_pop_bg' and method 'click'");
    target.handpick_image_pop_bg = Utils.castView(view, R.id.handpick_image_pop_bg, "field 'handpick_image_pop_bg'", ImageView.class);
    view2131493300 = view;
    // Each of the three listeners forwards the tapped view to click, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rela = Utils.findRequiredViewAsType(source, R.id.rela, "field 'rela'", RelativeLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.pop_window_recy_know_left = Utils.findRequiredViewAsType(source, R.id.pop_window_recy_know_left, "field 'pop_window_recy_know_left'", RecyclerView.class);
    target.pop_window_recy_know_center = Utils.findRequiredViewAsType(source, R.id.pop_window_recy_know_center, "field 'pop_window_recy_know_center'", RecyclerView.class);
    target.pop_window_recy_know_right = Utils.findRequiredViewAsType(source, R.id.pop_window_recy_know_right, "field 'pop_window_recy_know_right'", RecyclerView.class);
    // These two fields are declared as plain View, so no cast is needed.
    target.pop_window_view_know_center = Utils.findRequiredView(source, R.id.pop_window_view_know_center, "field 'pop_window_view_know_center'");
    target.pop_window_view_know_right = Utils.findRequiredView(source, R.id.pop_window_view_know_right, "field 'pop_window_view_know_right'");
    target.pop_window_lin = Utils.findRequiredViewAsType(source, R.id.pop_window_lin, "field 'pop_window_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.examination_pop_text_no, "field 'examination_pop_text_no' and method 'click'");
    target.examination_pop_text_no = Utils.castView(view, R.id.examination_pop_text_no, "field 'examination_pop_text_no'", TextView.class);
    view2131493103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination_pop_text_yes, "field 'examination_pop_text_yes' and method 'click'");
    target.examination_pop_text_yes = Utils.castView(view, R.id.examination_pop_text_yes, "field 'examination_pop_text_yes'", TextView.class);
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and nulled first, so a second call finds null and throws.
    HandpickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.examination_recy_filtrate = null;
    target.handpick_rela_pop = null;
    target.pop_window_recy = null;
    target.handpick_recy = null;
    target.handpick_image_pop_bg = null;
    target.rela = null;
    target.toolBar = null;
    target.pop_window_recy_know_left = null;
    target.pop_window_recy_know_center = null;
    target.pop_window_recy_know_right = null;
    target.pop_window_view_know_center = null;
    target.pop_window_view_know_right = null;
    target.pop_window_lin = null;
    target.examination_pop_text_no = null;
    target.examination_pop_text_yes = null;

    // Listeners are removed so the views stop holding a reference to the fragment through target.
    view2131493300.setOnClickListener(null);
    view2131493300 = null;
    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
  }
}
