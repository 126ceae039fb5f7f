/*
 * Binds and releases the fragment's three views for ButterKnife. The constructor looks each one up
 * by id in the source view, and unbind clears them.
 */
package com.belvitro.chinesestudy.reference.wrongtopic.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class HomeworkCollectionsFragment_ViewBinding implements Unbinder {
  private HomeworkCollectionsFragment target;

  @UiThread
  public HomeworkCollectionsFragment_ViewBinding(HomeworkCollectionsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and names
    // the field in its message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.homework_wrong_listview, "field 'listView'", ListView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorLayout'", ErrorLayout.class);
    target.tblx_error = Utils.findRequiredViewAsType(source, R.id.tblx_error, "field 'tblx_error'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkCollectionsFragment target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.errorLayout = null;
    target.tblx_error = null;
  }
}
