/*
 * Assigns the fragment's annotated view fields from the inflated layout and attaches the click
 * handler for the sheet button, then reverses all of it in unbind. Each lookup is required, so a
 * missing view id or a wrong view type fails during construction rather than later.
 */
package com.belvitro.homework.testjunior;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.homework.R;

public class TestJuniorFragment_ViewBinding implements Unbinder {
  private TestJuniorFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's fields are
   * cleared.
   */
  private View testjuniorSheetView;

  @UiThread
  public TestJuniorFragment_ViewBinding(final TestJuniorFragment target, View source) {
    this.target = target;

    View view;
    target.testjuniorTvIndex = Utils.findRequiredViewAsType(source, R.id.testjunior_tv_index, "field 'testjuniorTvIndex'", TextView.class);
    target.testjuniorTvHas = Utils.findRequiredViewAsType(source, R.id.testjunior_tv_has, "field 'testjuniorTvHas'", TextView.class);
    target.testjuniorTvTotal = Utils.findRequiredViewAsType(source, R.id.testjunior_tv_total, "field 'testjuniorTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.testjunior_sheet, "field 'testjuniorSheet' and method 'sheet'");
    target.testjuniorSheet = Utils.castView(view, R.id.testjunior_sheet, "field 'testjuniorSheet'", LinearLayout.class);
    testjuniorSheetView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the fragment's sheet
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sheet();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.testjunior_dohomework_vp, "field 'viewPager'", ViewPager.class);
    target.appTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'appTitle'", RelativeLayout.class);
    target.testjunior = Utils.findRequiredViewAsType(source, R.id.testjunior, "field 'testjunior'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorLayout'", ErrorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestJuniorFragment target = this.target;
    // Bindings can be cleared only once, because target is nulled here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testjuniorTvIndex = null;
    target.testjuniorTvHas = null;
    target.testjuniorTvTotal = null;
    target.testjuniorSheet = null;
    target.viewPager = null;
    target.appTitle = null;
    target.testjunior = null;
    target.tvTitle = null;
    target.errorLayout = null;

    // Detaching the listener drops the anonymous class's reference to the fragment.
    testjuniorSheetView.setOnClickListener(null);
    testjuniorSheetView = null;
  }
}
