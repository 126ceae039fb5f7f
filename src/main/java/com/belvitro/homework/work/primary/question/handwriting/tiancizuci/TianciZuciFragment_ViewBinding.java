/*
 * Binds the fragment's four views after the base binding runs. Each view is required, so a missing
 * id fails at bind time. unbind nulls the same fields before handing off to the base unbind.
 */
package com.belvitro.homework.work.primary.question.handwriting.tiancizuci;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.handwriting.BaseWriteFragment_ViewBinding;

public class TianciZuciFragment_ViewBinding extends BaseWriteFragment_ViewBinding {
  private TianciZuciFragment target;

  @UiThread
  public TianciZuciFragment_ViewBinding(TianciZuciFragment target, View source) {
    // The base binding runs first, so the inherited fields are set before these four.
    super(target, source);

    this.target = target;

    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.tiancizuci_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tiancizuci_scrollview, "field 'scrollView'", ScrollView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela_ccc, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TianciZuciFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.scrollView = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    // The base fields are released last, after this class's own fields.
    super.unbind();
  }
}
