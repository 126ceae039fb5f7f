/*
 * Binds the views of LiveOrderActivity's layout to the activity's fields by id and sends clicks
 * from six views to the activity's onViewClicked. unbind later undoes all of it. The constructor
 * looks up each view under a source view and fails if a required one is missing. It keeps each
 * clickable view in a private field so unbind can remove that view's listener. unbind may run once
 * per binding; a second call throws.
 */
package com.belvitro.shopping.order.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.shopping.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LiveOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private LiveOrderActivity target;

  /**
   * Each of the six view fields keeps one view that got a click listener, only so unbind can
   * detach that listener; nothing else in this class reads them.
   */
  private View view2131493509;

  private View view2131493368;

  private View view2131493335;

  private View view2131493263;

  private View view2131493244;

  private View view2131493246;

  @UiThread
  public LiveOrderActivity_ViewBinding(LiveOrderActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's full view tree. The content view has to be set before this runs, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveOrderActivity_ViewBinding(final LiveOrderActivity target, View source) {
    this.target = target;

    // Scratch variable for clickable views, which need both the raw View (for the listener) and
    // the typed field.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text only names the field in the exception thrown when the view is missing or of another
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.ivRecordType = Utils.findRequiredViewAsType(source, R.id.iv_record_type, "field 'ivRecordType'", ImageView.class);
    target.itemShoplistTitle = Utils.findRequiredViewAsType(source, R.id.item_shoplist_title, "field 'itemShoplistTitle'", TextView.class);
    target.itemShoplistDescribe = Utils.findRequiredViewAsType(source, R.id.item_shoplist_describe, "field 'itemShoplistDescribe'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", ImageView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", TextView.class);
    target.itemShoplistMoney = Utils.findRequiredViewAsType(source, R.id.item_shoplist_money, "field 'itemShoplistMoney'", TextView.class);
    target.itemShoplistAgomoney = Utils.findRequiredViewAsType(source, R.id.item_shoplist_agomoney, "field 'itemShoplistAgomoney'", TextView.class);
    target.itemShoplistSection = Utils.findRequiredViewAsType(source, R.id.item_shoplist_section, "field 'itemShoplistSection'", TextView.class);
    // For clickable fields the plain lookup comes first, so the same View object can be cast into
    // the field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.relative_content, "field 'relativeContent' and method 'onViewClicked'");
    target.relativeContent = Utils.castView(view, R.id.relative_content, "field 'relativeContent'", AutoRelativeLayout.class);
    view2131493509 = view;
    // The debouncing listener ignores clicks that arrive before an earlier debounced click has
    // been released, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, so the activity must tell them apart by
        // the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.textviewOrderNumber = Utils.findRequiredViewAsType(source, R.id.textview_order_number, "field 'textviewOrderNumber'", TextView.class);
    target.textviewOrderTime = Utils.findRequiredViewAsType(source, R.id.textview_order_time, "field 'textviewOrderTime'", TextView.class);
    target.recyclerviewCatalog = Utils.findRequiredViewAsType(source, R.id.recyclerview_catalog, "field 'recyclerviewCatalog'", RecyclerView.class);
    target.mViewStubParent = Utils.findRequiredViewAsType(source, R.id.relative_viewstub_parent, "field 'mViewStubParent'", RelativeLayout.class);
    target.relative_root = Utils.findRequiredViewAsType(source, R.id.relative_root, "field 'relative_root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.live_order_layout_rela, "field 'live_order_layout_rela' and method 'onViewClicked'");
    target.live_order_layout_rela = Utils.castView(view, R.id.live_order_layout_rela, "field 'live_order_layout_rela'", RelativeLayout.class);
    view2131493368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'iv_pause' and method 'onViewClicked'");
    target.iv_pause = Utils.castView(view, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    view2131493335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_viewstub = Utils.findRequiredViewAsType(source, R.id.linear_viewstub, "field 'linear_viewstub'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_projection, "field 'image_projection' and method 'onViewClicked'");
    target.image_projection = Utils.castView(view, R.id.image_projection, "field 'image_projection'", ImageView.class);
    view2131493263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ib_back and ib_image_back bind no field, only a click handler, so unbind clears just their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_image_back, "method 'onViewClicked'");
    view2131493246 = view;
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
    LiveOrderActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference leaves the activity holding no views after unbinding; the
    // activity must not use these fields afterwards.
    target.toolBar = null;
    target.ivCourseCover = null;
    target.ivOrderType = null;
    target.ivRecordType = null;
    target.itemShoplistTitle = null;
    target.itemShoplistDescribe = null;
    target.tvOrderStatus = null;
    target.itemMoney = null;
    target.itemShoplistMoney = null;
    target.itemShoplistAgomoney = null;
    target.itemShoplistSection = null;
    target.relativeContent = null;
    target.textviewOrderNumber = null;
    target.textviewOrderTime = null;
    target.recyclerviewCatalog = null;
    target.mViewStubParent = null;
    target.relative_root = null;
    target.live_order_layout_rela = null;
    target.iv_background = null;
    target.iv_pause = null;
    target.linear_viewstub = null;
    target.image_projection = null;

    // Listeners are removed so the views stop calling back into the activity, then the stored
    // references are dropped as well.
    view2131493509.setOnClickListener(null);
    view2131493509 = null;
    view2131493368.setOnClickListener(null);
    view2131493368 = null;
    view2131493335.setOnClickListener(null);
    view2131493335 = null;
    view2131493263.setOnClickListener(null);
    view2131493263 = null;
    view2131493244.setOnClickListener(null);
    view2131493244 = null;
    view2131493246.setOnClickListener(null);
    view2131493246 = null;
  }
}
