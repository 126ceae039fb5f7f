/*
 * Binds the fragment's listView and showAnswer fields to views in the inflated layout and clears
 * them on unbind; the inherited fields are handled by the superclass binding.
 */
package com.belvitro.homework.work.primary.result.judge;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.CustomListView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class DuoxuanPanduanResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  private DuoxuanPanduanResultFragment target;

  @UiThread
  public DuoxuanPanduanResultFragment_ViewBinding(DuoxuanPanduanResultFragment target,
      View source) {
    // The superclass is bound first. Each lookup throws if the id is absent or the view has
    // another type.
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.panduan_duoxuan_result_lv, "field 'listView'", CustomListView.class);
    target.showAnswer = Utils.findRequiredViewAsType(source, R.id.panduan_duoxuan_answer, "field 'showAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    DuoxuanPanduanResultFragment target = this.target;
    // Guards against a second unbind. target is cleared first, then the two fields are nulled, and
    // the superclass is unbound last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.showAnswer = null;

    super.unbind();
  }
}
