/*
 * Connects the fragment's two annotated fields to views in its layout, and clears them on unbind.
 */
package com.belvitro.article.usercollect.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;

public class UserCollectQuestionFragment_ViewBinding implements Unbinder {
    private UserCollectQuestionFragment target;

    @UiThread
    public UserCollectQuestionFragment_ViewBinding(UserCollectQuestionFragment target,
                                                   View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is of another
        // type. The quoted text names the field in that error.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview_user_collcet, "field 'listView'", SwipeMenuListView.class);
        target.swiperefreshUserCollcet = Utils.findRequiredViewAsType(source, R.id.swiperefresh_user_collcet, "field 'swiperefreshUserCollcet'", SwipeRefreshLoadMoreLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCollectQuestionFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.swiperefreshUserCollcet = null;
    }
}
