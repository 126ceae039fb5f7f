/*
 * Fills PatriarchMessageFragment's listView and refreshLayout from the given root view by id,
 * failing if either view is missing or of another type. unbind nulls both fields and can run only
 * once: it clears target first and throws if target is already cleared.
 */
package com.belvitro.chinesestudy.my.mymessage.patriarchmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;
import com.belvitro.chinesestudy.R;

public class PatriarchMessageFragment_ViewBinding implements Unbinder {
  private PatriarchMessageFragment target;

  @UiThread
  public PatriarchMessageFragment_ViewBinding(PatriarchMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, so changing the layout to another widget type
    // fails here instead of later.
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_fragment_patriarchmsg_lv, "field 'listView'", SwipeMenuListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.patriarchmessage_refresh, "field 'refreshLayout'", SwipeRefreshLoadMoreLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatriarchMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
