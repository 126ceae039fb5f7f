/*
 * Looks up the seven @BindView views of ExplainNewWebFragment2 in a layout root and assigns them
 * to its fields. unbind clears them again, so the fragment holds no view references once its views
 * are gone.
 */
package com.belvitro.syncexplan.explainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.belvitro.syncexplan.R;

public class ExplainNewWebFragment2_ViewBinding implements Unbinder {
    private ExplainNewWebFragment2 target;

    /**
     * Each lookup throws IllegalStateException naming the field when the id is missing from source
     * or the view has another type. A layout change therefore fails here rather than as a later
     * null.
     */
    @UiThread
    public ExplainNewWebFragment2_ViewBinding(ExplainNewWebFragment2 target, View source) {
        this.target = target;

        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorLayout'", ErrorLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.explainweb2_tl, "field 'mTabLayout'", AutoTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.explainweb2_vp, "field 'viewPager'", CustomViewPager.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlParentCount = Utils.findRequiredViewAsType(source, R.id.rl_parent_count, "field 'rlParentCount'", RelativeLayout.class);
        target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
        target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", RelativeLayout.class);
    }

    /**
     * A second call throws because the first one cleared target. The fields are nulled so the
     * fragment stops referencing its old views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExplainNewWebFragment2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorLayout = null;
        target.mTabLayout = null;
        target.viewPager = null;
        target.tvTime = null;
        target.rlParentCount = null;
        target.llCountDown = null;
        target.rlCountDown = null;
    }
}
