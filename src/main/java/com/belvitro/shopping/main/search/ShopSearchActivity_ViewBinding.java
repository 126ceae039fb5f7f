/*
 * Binds the search activity's views from a layout, wires five of them to its onclick handler, and
 * undoes both in unbind. Each lookup fails fast when a view with the required id is absent. Each
 * click passes through a debouncing listener into target.onclick, which tells the views apart by
 * id. The views that got listeners are kept in fields so that unbind can detach them after
 * clearing the activity's view fields, and unbind may run only once.
 */
package com.belvitro.shopping.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.shopping.R;
import com.belvitro.shopping.widget.TSwipeRefreshLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  /**
   * These fields keep the views that carry click listeners, including the shop and order images,
   * which have no field in the activity, so unbind can remove each listener.
   */
  private View view2131493244;

  private View view2131492925;

  private View view2131493607;

  private View view2131492919;

  private View view2131493608;

  @UiThread
  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class. The string
    // names the field in the error raised when the view is missing or of another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    // Views bound to both a field and the click method are found first and cast after, so the same
    // view can also be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    view2131493244 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has processed the
    // current one, then passes the clicked view to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.activity_shop_search_edit = Utils.findRequiredViewAsType(source, R.id.activity_shop_search_edit, "field 'activity_shop_search_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_shop_search_text, "field 'activity_shop_search_text' and method 'onclick'");
    target.activity_shop_search_text = Utils.castView(view, R.id.activity_shop_search_text, "field 'activity_shop_search_text'", TextView.class);
    view2131492925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.activity_shop_search_recy = Utils.findRequiredViewAsType(source, R.id.activity_shop_search_recy, "field 'activity_shop_search_recy'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", TSwipeRefreshLayout.class);
    target.activity_shop_search_flow = Utils.findRequiredViewAsType(source, R.id.activity_shop_search_flow, "field 'activity_shop_search_flow'", FlowTagLayout.class);
    target.activity_shop_search_record = Utils.findRequiredViewAsType(source, R.id.activity_shop_search_record, "field 'activity_shop_search_record'", RelativeLayout.class);
    target.activity_shop_search_record_top = Utils.findRequiredViewAsType(source, R.id.activity_shop_search_record_top, "field 'activity_shop_search_record_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_shop_search_image_delete, "field 'activity_shop_search_image_delete' and method 'onclick'");
    target.activity_shop_search_image_delete = Utils.castView(view, R.id.activity_shop_search_image_delete, "field 'activity_shop_search_image_delete'", ImageView.class);
    view2131492919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.shopping_go_shop_rela = Utils.findRequiredViewAsType(source, R.id.shopping_go_shop_rela, "field 'shopping_go_shop_rela'", RelativeLayout.class);
    target.bottom_shopping_num = Utils.findRequiredViewAsType(source, R.id.bottom_shopping_num, "field 'bottom_shopping_num'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.activity_shop_search_rela_recy = Utils.findRequiredViewAsType(source, R.id.activity_shop_search_rela_recy, "field 'activity_shop_search_rela_recy'", RelativeLayout.class);
    // Shop and order images are bound only for their clicks and are not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.shopping_image_shop, "method 'onclick'");
    view2131493608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_image_order, "method 'onclick'");
    view2131493607 = view;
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
    ShopSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled so the activity no longer holds the views after unbinding.
    target.toolBar = null;
    target.ib_back = null;
    target.activity_shop_search_edit = null;
    target.activity_shop_search_text = null;
    target.activity_shop_search_recy = null;
    target.refresh_layout = null;
    target.activity_shop_search_flow = null;
    target.activity_shop_search_record = null;
    target.activity_shop_search_record_top = null;
    target.activity_shop_search_image_delete = null;
    target.shopping_go_shop_rela = null;
    target.bottom_shopping_num = null;
    target.loadingView = null;
    target.activity_shop_search_rela_recy = null;

    // Listeners are removed from the stored views so they no longer call back into the activity.
    view2131493244.setOnClickListener(null);
    view2131493244 = null;
    view2131492925.setOnClickListener(null);
    view2131492925 = null;
    view2131493607.setOnClickListener(null);
    view2131493607 = null;
    view2131492919.setOnClickListener(null);
    view2131492919 = null;
    view2131493608.setOnClickListener(null);
    view2131493608 = null;
  }
}
