/*
 * Links BookInfoActivity's annotated fields and click handler to views found under a root view,
 * and undoes that in unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument one looks up each required view, casts it to TextView where a field needs
 * that, and wires the change and back views to target.click through debouncing listeners. Those
 * two views are kept in fields so unbind can detach their listeners; unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.belvitro.chinesestudy.my.bookinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class BookInfoActivity_ViewBinding implements Unbinder {
  private BookInfoActivity target;

  private View view2131755262;

  private View view2131755385;

  @UiThread
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookInfoActivity_ViewBinding(final BookInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the member in the error raised when the id is missing or the view has
    // the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.activity_bookinfo_tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_press = Utils.findRequiredViewAsType(source, R.id.activity_bookinfo_tv_press, "field 'tv_press'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_bookinfo_tv_change, "field 'tv_change' and method 'click'");
    target.tv_change = Utils.castView(view, R.id.activity_bookinfo_tv_change, "field 'tv_change'", TextView.class);
    view2131755385 = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending,
    // so rapid taps reach click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    view2131755262 = view;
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
    BookInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.tv_title = null;
    target.tv_grade = null;
    target.tv_press = null;
    target.tv_change = null;

    view2131755385.setOnClickListener(null);
    view2131755385 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
  }
}
