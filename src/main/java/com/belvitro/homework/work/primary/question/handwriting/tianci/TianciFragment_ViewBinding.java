/*
 * Looks up four views by id in the source view and assigns them to the fragment's fields, after
 * the base class binds its own views. unbind nulls those fields before handing off to the base
 * unbind.
 */
package com.belvitro.homework.work.primary.question.handwriting.tianci;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.handwriting.BaseWriteFragment_ViewBinding;

public class TianciFragment_ViewBinding extends BaseWriteFragment_ViewBinding {
  private TianciFragment target;

  @UiThread
  public TianciFragment_ViewBinding(TianciFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the quoted field name
    // appears in that error.
    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.tianci_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tianci_scrollview, "field 'scrollView'", ScrollView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela_ccc, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TianciFragment target = this.target;
    // A second unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.scrollView = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    super.unbind();
  }
}
