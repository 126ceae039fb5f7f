/*
 * Wires the catalog fragment's list, button and level text to its fields, and routes clicks on the
 * change-book and back buttons to its onClick, which tells them apart by view id. The constructor
 * binds everything, and unbind undoes every field and listener. unbind can run only once; a second
 * call throws IllegalStateException.
 */
package com.belvitro.homework.test.afterclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class TestCatograyFragment_ViewBinding implements Unbinder {
  private TestCatograyFragment target;

  private View btnChangeBookView;

  /**
   * Reference to the back button, held only so unbind can clear its listener, since the fragment
   * has no field for this view.
   */
  private View ibBackView;

  @UiThread
  public TestCatograyFragment_ViewBinding(final TestCatograyFragment target, View source) {
    this.target = target;

    View view;
    target.expandlvCatagory = Utils.findRequiredViewAsType(source, R.id.expandlv_catagory, "field 'expandlvCatagory'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_book, "field 'btnChangeBook' and method 'onClick'");
    target.btnChangeBook = Utils.castView(view, R.id.btn_change_book, "field 'btnChangeBook'", Button.class);
    btnChangeBookView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread runs
    // again, so a quick double tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBookLevel = Utils.findRequiredViewAsType(source, R.id.tv_book_level, "field 'tvBookLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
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
    TestCatograyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.expandlvCatagory = null;
    target.btnChangeBook = null;
    target.tvBookLevel = null;

    btnChangeBookView.setOnClickListener(null);
    btnChangeBookView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
