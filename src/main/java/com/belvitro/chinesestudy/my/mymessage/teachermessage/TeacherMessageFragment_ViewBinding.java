/*
 * Fills the fragment's refresh layout and swipe list fields with views found by id in the given
 * root view, and clears both fields again in unbind.
 */
package com.belvitro.chinesestudy.my.mymessage.teachermessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;
import com.belvitro.chinesestudy.R;

public class TeacherMessageFragment_ViewBinding implements Unbinder {
    private TeacherMessageFragment target;

    @UiThread
    public TeacherMessageFragment_ViewBinding(TeacherMessageFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the stated type; the quoted field name is
        // used in the error raised when it doesn't.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.teachermessage_refresh, "field 'refreshLayout'", SwipeRefreshLoadMoreLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.activity_fragment_teachermsg_lv, "field 'listView'", SwipeMenuListView.class);
    }

    @CallSuper @Override
    public void unbind() {
        TeacherMessageFragment target = this.target;
        // unbind may run once; a second call throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listView = null;
    }
}
