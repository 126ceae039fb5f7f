/*
 * ButterKnife binding for ChoiceListFragment: the constructor lets the base binding attach its
 * views, then looks up the list, the commit text and its container by id and stores them in the
 * fragment's fields; unbind clears them again before the base binding clears its own.
 */
package com.belvitro.homework.work.primary.question.choice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment_ViewBinding;

public class ChoiceListFragment_ViewBinding extends BaseDoHomeWorkFragment_ViewBinding {
  private ChoiceListFragment target;

  @UiThread
  public ChoiceListFragment_ViewBinding(ChoiceListFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or the view has another
    // type, so the layout must hold all three.
    target.listView = Utils.findRequiredViewAsType(source, R.id.choicelist_listview, "field 'listView'", RecyclerView.class);
    target.recommend_text_commit = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit, "field 'recommend_text_commit'", TextView.class);
    target.recommend_text_commit_rela = Utils.findRequiredViewAsType(source, R.id.recommend_text_commit_rela, "field 'recommend_text_commit_rela'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChoiceListFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.recommend_text_commit = null;
    target.recommend_text_commit_rela = null;

    super.unbind();
  }
}
