/*
 * Finds the flow layout, commit text and commit bar in the fragment's view and assigns them to its
 * fields, after the base class binds its own views. unbind clears those fields and the target,
 * then the base bindings; a second unbind throws.
 */
package com.belvitro.homework.work.primary.question.judge.strpanduan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class StrPanduanFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private StrPanduanFragment target;

  @UiThread
  public StrPanduanFragment_ViewBinding(StrPanduanFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used in
    // the error message when it doesn't.
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.panduan_str_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StrPanduanFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    super.unbind();
  }
}
