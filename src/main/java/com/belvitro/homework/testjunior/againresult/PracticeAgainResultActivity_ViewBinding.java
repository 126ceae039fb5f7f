/*
 * Connects PracticeAgainResultActivity's tvTitle field and back button to the views in its layout,
 * and routes back clicks to onBack with debouncing. Both views are required, so a missing id fails
 * during binding. unbind releases the activity and the click listener, and calling it twice
 * throws.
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

public class PracticeAgainResultActivity_ViewBinding implements Unbinder {
  private PracticeAgainResultActivity target;

  private View view2131493347;

  @UiThread
  public PracticeAgainResultActivity_ViewBinding(PracticeAgainResultActivity target) {
    // Searches the whole window by using the decor view as the source root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeAgainResultActivity_ViewBinding(final PracticeAgainResultActivity target, View source) {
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
    PracticeAgainResultActivity target = this.target;
    // A null target shows that the bindings were already released, so a repeated unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Detaching the listener stops the button from keeping the activity reachable after unbind.
    view2131493347.setOnClickListener(null);
    view2131493347 = null;
  }
}
