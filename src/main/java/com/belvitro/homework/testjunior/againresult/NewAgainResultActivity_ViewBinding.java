/*
 * Binds NewAgainResultActivity's tvTitle field and its back button, which calls onBack through a
 * DebouncingOnClickListener. The lookups fail at once if either view is missing from the source.
 * unbind clears both bindings and may run only once.
 */
package com.belvitro.homework.testjunior.againresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class NewAgainResultActivity_ViewBinding implements Unbinder {
  private NewAgainResultActivity target;

  private View view2131493347;

  @UiThread
  public NewAgainResultActivity_ViewBinding(NewAgainResultActivity target) {
    // Uses the window's decor view as the root, so both ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAgainResultActivity_ViewBinding(final NewAgainResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBack'");
    view2131493347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAgainResultActivity target = this.target;
    // target doubles as a marker that unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removes the click listener so the button no longer holds a reference to the activity.
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
  }
}
