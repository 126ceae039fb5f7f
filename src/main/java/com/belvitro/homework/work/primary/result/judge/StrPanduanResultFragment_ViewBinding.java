/*
 * Binds the two flow tag layouts of StrPanduanResultFragment after the base fragment's bindings
 * and clears them again on unbind.
 */
package com.belvitro.homework.work.primary.result.judge;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class StrPanduanResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  private StrPanduanResultFragment target;

  @UiThread
  public StrPanduanResultFragment_ViewBinding(StrPanduanResultFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name is used in that message.
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.strpanduan_result_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
    target.normFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.strpanduan_result_ftl_norm, "field 'normFlowTagLayout'", FlowTagLayout.class);
  }

  @Override
  public void unbind() {
    StrPanduanResultFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.normFlowTagLayout = null;

    super.unbind();
  }
}
