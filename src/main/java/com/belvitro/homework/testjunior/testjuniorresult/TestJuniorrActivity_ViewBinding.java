/*
 * Connects TestJuniorrActivity to its layout. The constructor looks up each view by id, casts it
 * and assigns it to the matching field, and it wires the back button to onViewClicked; unbind
 * undoes all of this. The one-argument constructor searches the window's decor view, so it can
 * only run once the content view exists.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class TestJuniorrActivity_ViewBinding implements Unbinder {
  private TestJuniorrActivity target;

  private View ibBackView;

  @UiThread
  public TestJuniorrActivity_ViewBinding(TestJuniorrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestJuniorrActivity_ViewBinding(final TestJuniorrActivity target, View source) {
    this.target = target;

    View view;
    target.workresultVp = Utils.findRequiredViewAsType(source, R.id.workresult_vp, "field 'workresultVp'", ViewPager.class);
    target.wrongTvHas = Utils.findRequiredViewAsType(source, R.id.wrong_tv_has, "field 'wrongTvHas'", TextView.class);
    target.wrongTvTotal = Utils.findRequiredViewAsType(source, R.id.wrong_tv_total, "field 'wrongTvTotal'", TextView.class);
    // findRequiredView throws if the id is absent, naming the field and method in its message; the
    // view is kept in ibBackView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onViewClicked'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestJuniorrActivity target = this.target;
    // A second unbind fails here, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workresultVp = null;
    target.wrongTvHas = null;
    target.wrongTvTotal = null;
    target.ib_back = null;
    target.tv_title = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
