/*
 * ButterKnife binding: after the base class binds its views, it looks up the four views by id and
 * casts each to the field's type. findRequiredViewAsType throws if a view is missing. unbind nulls
 * the four fields and then calls the base unbind.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinci;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.handwriting.BaseWriteFragment_ViewBinding;

public class PinciFragment_ViewBinding extends BaseWriteFragment_ViewBinding {
  private PinciFragment target;

  @UiThread
  public PinciFragment_ViewBinding(PinciFragment target, View source) {
    super(target, source);

    this.target = target;

    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.pinci_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.pinci_scrollview, "field 'scrollView'", ScrollView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela_ccc, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PinciFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.scrollView = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    super.unbind();
  }
}
