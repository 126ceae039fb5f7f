/*
 * Binds HomeWork3Fragment's views by id and routes clicks on the delete, cancel and next views to
 * its onclick, which tells them apart by id. The constructor fills the target's fields and keeps
 * the three clickable views in view7f0c01c9, view7f0c01ca and view7f0c01be so their listeners can
 * be removed later. unbind nulls the fields and detaches those listeners, and it may run only
 * once.
 */
package com.belvitro.homework.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.homework.R;

public class HomeWork3Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private HomeWork3Fragment target;

  private View view7f0c01c9;

  private View view7f0c01ca;

  private View view7f0c01be;

  @UiThread
  public HomeWork3Fragment_ViewBinding(final HomeWork3Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or its view has another type, so layout
    // ids and field types must agree.
    target.listView = Utils.findRequiredViewAsType(source, R.id.homework3_listview, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.homework3_refresh, "field 'refreshLayout'", SwipeRefreshLoadMoreLayout.class);
    target.homework3_lin = Utils.findRequiredViewAsType(source, R.id.homework3_lin, "field 'homework3_lin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.homework3_text_delete, "field 'homework3_text_delete' and method 'onclick'");
    target.homework3_text_delete = Utils.castView(view, R.id.homework3_text_delete, "field 'homework3_text_delete'", TextView.class);
    view7f0c01c9 = view;
    // DebouncingOnClickListener drops clicks that follow each other too closely, so a quick double
    // tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.homework3_text_no, "field 'homework3_text_no' and method 'onclick'");
    target.homework3_text_no = Utils.castView(view, R.id.homework3_text_no, "field 'homework3_text_no'", TextView.class);
    view7f0c01ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.homework3_rela_no = Utils.findRequiredViewAsType(source, R.id.homework3_rela_no, "field 'homework3_rela_no'", RelativeLayout.class);
    target.homework3_rela_no_text_error = Utils.findRequiredViewAsType(source, R.id.homework3_rela_no_text_error, "field 'homework3_rela_no_text_error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homework3_image_next, "field 'homework3_image_next' and method 'onclick'");
    target.homework3_image_next = Utils.castView(view, R.id.homework3_image_next, "field 'homework3_image_next'", ImageView.class);
    view7f0c01be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWork3Fragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.homework3_lin = null;
    target.homework3_text_delete = null;
    target.homework3_text_no = null;
    target.homework3_rela_no = null;
    target.homework3_rela_no_text_error = null;
    target.homework3_image_next = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    view7f0c01c9.setOnClickListener(null);
    view7f0c01c9 = null;
    view7f0c01ca.setOnClickListener(null);
    view7f0c01ca = null;
    view7f0c01be.setOnClickListener(null);
    view7f0c01be = null;
  }
}
