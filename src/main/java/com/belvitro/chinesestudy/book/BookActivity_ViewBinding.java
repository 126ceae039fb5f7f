/*
 * Connects BookActivity's fields and click handlers to the views in its layout. The constructor
 * looks up each required view and stores it in the matching activity field. It then wraps the
 * confirm and back buttons in DebouncingOnClickListener instances that call onClick and OnClick.
 * unbind reverses all of this: it nulls the fields, removes both click listeners and may run only
 * once.
 */
package com.belvitro.chinesestudy.book;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.MultiLineRadioGroup;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.chinesestudy.R;

public class BookActivity_ViewBinding implements Unbinder {
  private BookActivity target;

  private View sureView;
  private View backView;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(final BookActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ftl_publish = Utils.findRequiredViewAsType(source, R.id.activity_book_ftl_publish, "field 'ftl_publish'", FlowTagLayout.class);
    target.rg_semester = Utils.findRequiredViewAsType(source, R.id.activity_book_rg_semester, "field 'rg_semester'", RadioGroup.class);
    target.rb_up = Utils.findRequiredViewAsType(source, R.id.activity_book_rb_up, "field 'rb_up'", RadioButton.class);
    target.rb_down = Utils.findRequiredViewAsType(source, R.id.activity_book_rb_down, "field 'rb_down'", RadioButton.class);
    target.rg_grade = Utils.findRequiredViewAsType(source, R.id.activity_book_rg_grade, "field 'rg_grade'", MultiLineRadioGroup.class);
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.activity_book_rb_one, "field 'rb_one'", RadioButton.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.activity_book_rb_two, "field 'rb_two'", RadioButton.class);
    target.rb_three = Utils.findRequiredViewAsType(source, R.id.activity_book_rb_three, "field 'rb_three'", RadioButton.class);
    target.rb_four = Utils.findRequiredViewAsType(source, R.id.activity_book_rb_four, "field 'rb_four'", RadioButton.class);
    target.rb_five = Utils.findRequiredViewAsType(source, R.id.activity_book_rb_five, "field 'rb_five'", RadioButton.class);
    target.rb_six = Utils.findRequiredViewAsType(source, R.id.activity_book_rb_six, "field 'rb_six'", RadioButton.class);
    // The button views are kept in fields only so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.activity_book_tv_sure, "method 'onClick'");
    sureView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClick'");
    backView = view;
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
    BookActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ftl_publish = null;
    target.rg_semester = null;
    target.rb_up = null;
    target.rb_down = null;
    target.rg_grade = null;
    target.rb_one = null;
    target.rb_two = null;
    target.rb_three = null;
    target.rb_four = null;
    target.rb_five = null;
    target.rb_six = null;

    // Removing the listeners stops later clicks from reaching a finished activity.
    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
