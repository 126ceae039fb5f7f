/*
 * Finds the fragment's list, commit text and commit container in the inflated layout and assigns
 * them to its fields, then clears them on unbind. findRequiredViewAsType fails when an id is
 * absent or has the wrong type. unbind may run only once; a second call throws because target has
 * already been set to null.
 */
package com.belvitro.homework.work.primary.question.judge.duoxuanpanduan;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.base.widget.CustomListView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class DuoxuanPanduanFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private DuoxuanPanduanFragment target;

  @UiThread
  public DuoxuanPanduanFragment_ViewBinding(DuoxuanPanduanFragment target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.panduan_duoxuan_lv, "field 'listView'", CustomListView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DuoxuanPanduanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the binding as used, so a repeated unbind is
    // detected.
    this.target = null;

    target.listView = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    // The superclass clears the inherited bindings after this class clears its own.
    super.unbind();
  }
}
