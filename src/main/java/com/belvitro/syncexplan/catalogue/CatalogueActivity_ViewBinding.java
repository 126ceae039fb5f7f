/*
 * Connects CatalogueActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view by id and fails with the quoted field description if one is
 * missing or of the wrong type. It also attaches debouncing click listeners to the edition row and
 * the back button. unbind clears those fields and listeners, and it can run only once.
 */
package com.belvitro.syncexplan.catalogue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class CatalogueActivity_ViewBinding implements Unbinder {
  private CatalogueActivity target;

  /**
   * The edition row view, kept so that unbind can remove its listener.
   */
  private View view2131492915;

  /**
   * The back button view, kept for the same reason.
   */
  private View view2131493459;

  @UiThread
  public CatalogueActivity_ViewBinding(CatalogueActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogueActivity_ViewBinding(final CatalogueActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_catalogue_elv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_catalogue_linear_edition, "field 'linearEdtion' and method 'onClick'");
    target.linearEdtion = Utils.castView(view, R.id.activity_catalogue_linear_edition, "field 'linearEdtion'", LinearLayout.class);
    view2131492915 = view;
    // The debouncing listener drops a click that quickly follows another, so a double tap does not
    // open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEdition = Utils.findRequiredViewAsType(source, R.id.activity_catalogue_tv_selected, "field 'tvEdition'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClick'");
    view2131493459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;
    target.linearEdtion = null;
    target.tvEdition = null;

    view2131492915.setOnClickListener(null);
    view2131492915 = null;
    view2131493459.setOnClickListener(null);
    view2131493459 = null;
  }
}
