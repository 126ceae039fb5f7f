/*
 * Binds the fragment's listView and showAnswer fields to views in the inflated layout and clears
 * them on unbind; the superclass binding handles the fields the fragment inherits.
 */
package com.belvitro.homework.work.primary.result.judge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.CustomListView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class DuicuoPanduanResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  private DuicuoPanduanResultFragment target;

  @UiThread
  public DuicuoPanduanResultFragment_ViewBinding(DuicuoPanduanResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.panduan_duicuo_result_lv, "field 'listView'", CustomListView.class);
    target.showAnswer = Utils.findRequiredViewAsType(source, R.id.panduan_duicuo_answer, "field 'showAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    DuicuoPanduanResultFragment target = this.target;
    // A second unbind throws. target is cleared before the fields are nulled, and super.unbind
    // runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.showAnswer = null;

    super.unbind();
  }
}
