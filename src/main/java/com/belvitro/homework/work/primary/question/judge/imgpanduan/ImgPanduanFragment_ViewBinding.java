/*
 * Binds the fragment's three view fields to their ids in the inflated layout after the base
 * binding runs, and clears them again on unbind. findRequiredViewAsType throws an exception naming
 * the field if a view is missing or has another type.
 */
package com.belvitro.homework.work.primary.question.judge.imgpanduan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class ImgPanduanFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private ImgPanduanFragment target;

  @UiThread
  public ImgPanduanFragment_ViewBinding(ImgPanduanFragment target, View source) {
    super(target, source);
    this.target = target;

    target.flowTagLayout = Utils.findRequiredViewAsType(source, R.id.panduan_img_ftl, "field 'flowTagLayout'", FlowTagLayout.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImgPanduanFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTagLayout = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
