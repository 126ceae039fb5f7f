/*
 * Assigns the list fragment's two view fields from views found by id in the given root, and clears
 * them on unbind. The constructor needs the inflated layout as source. unbind drops its target on
 * the first call, so a second call throws.
 */
package com.belvitro.article.usercontribute.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;

public class UserContributeListFragment_ViewBinding implements Unbinder {
  private UserContributeListFragment target;

  @UiThread
  public UserContributeListFragment_ViewBinding(UserContributeListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that message.
    target.listviewUserCollcet = Utils.findRequiredViewAsType(source, R.id.listview_user_contribute, "field 'listviewUserCollcet'", SwipeMenuListView.class);
    target.swiperefreshUserCollcet = Utils.findRequiredViewAsType(source, R.id.swiperefresh_user_contribute, "field 'swiperefreshUserCollcet'", SwipeRefreshLoadMoreLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContributeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewUserCollcet = null;
    target.swiperefreshUserCollcet = null;
  }
}
