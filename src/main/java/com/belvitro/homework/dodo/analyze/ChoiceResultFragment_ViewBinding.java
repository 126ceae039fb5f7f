/*
 * Binds the fragment's three annotated fields to views under the given root and clears them again
 * on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class fails
 * at bind time, and the error message names the field.
 */
package com.belvitro.homework.dodo.analyze;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.NoScrollListView;
import com.belvitro.homework.R;

public class ChoiceResultFragment_ViewBinding implements Unbinder {
  private ChoiceResultFragment target;

  @UiThread
  public ChoiceResultFragment_ViewBinding(ChoiceResultFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewChoice = Utils.findRequiredViewAsType(source, R.id.recyclerview_choice, "field 'recyclerviewChoice'", NoScrollListView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceResultFragment target = this.target;
    // unbind works once: target is nulled straight after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that belong to the destroyed
    // layout.
    target.tvTitle = null;
    target.recyclerviewChoice = null;
    target.linearContent = null;
  }
}
