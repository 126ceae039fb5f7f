/*
 * Binds the fragment's two FlowTagLayout fields to views in the inflated layout and clears them on
 * unbind; inherited fields go through the superclass binding.
 */
package com.belvitro.homework.work.primary.result.judge;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class ImgPanduanResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  private ImgPanduanResultFragment target;

  @UiThread
  public ImgPanduanResultFragment_ViewBinding(ImgPanduanResultFragment target, View source) {
    // The superclass is bound first. Each lookup throws if the id is missing or the view is not a
    // FlowTagLayout.
    super(target, source);

    this.target = target;

    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.imgpanduan_result_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
    target.normFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.imgpanduan_result_ftl_norm, "field 'normFlowTagLayout'", FlowTagLayout.class);
  }

  @Override
  public void unbind() {
    ImgPanduanResultFragment target = this.target;
    // A repeated unbind throws. target is cleared before both layout fields are nulled, and the
    // superclass is unbound last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.normFlowTagLayout = null;

    super.unbind();
  }
}
