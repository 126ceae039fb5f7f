/*
 * Butter Knife view binding for ImgTianciResultFragment. The constructor lets the base binding
 * bind its views, then assigns the two flow layouts by id. unbind clears them and then runs the
 * base cleanup.
 */
package com.belvitro.homework.work.primary.result.handwriting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment_ViewBinding;

public class ImgTianciResultFragment_ViewBinding extends BaseDoHomeAnalyzeWorkFragment_ViewBinding {
  private ImgTianciResultFragment target;

  @UiThread
  public ImgTianciResultFragment_ViewBinding(ImgTianciResultFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type; the quoted text
    // names the field in that error.
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.imgtianci_result_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
    target.flowTagLayoutNorm = Utils.findRequiredViewAsType(source, R.id.imgtianci_result_ftl_norm, "field 'flowTagLayoutNorm'", FlowTagLayout.class);
  }

  @Override
  public void unbind() {
    ImgTianciResultFragment target = this.target;
    // Since the first unbind clears target, a second call throws here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.flowTagLayoutNorm = null;

    super.unbind();
  }
}
