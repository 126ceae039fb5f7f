/*
 * Connects SysMessageFragment's three bound fields to views in the source layout by id, and unbind
 * sets them back to null. Utils.findRequiredViewAsType looks each view up and casts it. It uses
 * the field description in its error when the view is absent or has the wrong type.
 */
package com.belvitro.chinesestudy.my.mymessage.selfmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.base.widget.slidelistview.SwipeMenuListView;
import com.belvitro.chinesestudy.R;

public class SysMessageFragment_ViewBinding implements Unbinder {
    private SysMessageFragment target;

    @UiThread
    public SysMessageFragment_ViewBinding(SysMessageFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sysmessage_refresh, "field 'refreshLayout'", SwipeRefreshLoadMoreLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.activity_fragment_sysmsg_lv, "field 'listView'", SwipeMenuListView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.item_sysmessage_tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysMessageFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.listView = null;
        target.tv_tip = null;
    }
}
