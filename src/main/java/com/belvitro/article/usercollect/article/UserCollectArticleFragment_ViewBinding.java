/*
 * Connects the fragment's two annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.belvitro.article.usercollect.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;

public class UserCollectArticleFragment_ViewBinding implements Unbinder {
  private UserCollectArticleFragment target;

  @UiThread
  public UserCollectArticleFragment_ViewBinding(UserCollectArticleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.listviewUserCollcet = Utils.findRequiredViewAsType(source, R.id.listview_user_collcet, "field 'listviewUserCollcet'", SwipeMenuListView.class);
    target.swiperefreshUserCollcet = Utils.findRequiredViewAsType(source, R.id.swiperefresh_user_collcet, "field 'swiperefreshUserCollcet'", SwipeRefreshLoadMoreLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectArticleFragment target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listviewUserCollcet = null;
    target.swiperefreshUserCollcet = null;
  }
}
