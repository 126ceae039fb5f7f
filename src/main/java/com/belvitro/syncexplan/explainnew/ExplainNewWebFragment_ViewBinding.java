/*
 * Binds the web view, the two title texts and the countdown views of ExplainNewWebFragment by id,
 * and clears those fields in unbind.
 */
package com.belvitro.syncexplan.explainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class ExplainNewWebFragment_ViewBinding implements Unbinder {
    private ExplainNewWebFragment target;

    /**
     * source must contain all seven ids with matching view types. A missing or mismatched view
     * throws with the quoted field description.
     */
    @UiThread
    public ExplainNewWebFragment_ViewBinding(ExplainNewWebFragment target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.explain_webview, "field 'mWebView'", WebView.class);
        target.tv_cname = Utils.findRequiredViewAsType(source, R.id.activity_explain_tv_cname, "field 'tv_cname'", TextView.class);
        target.tv_un = Utils.findRequiredViewAsType(source, R.id.explain_tv_un, "field 'tv_un'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rlParentCount = Utils.findRequiredViewAsType(source, R.id.rl_parent_count, "field 'rlParentCount'", RelativeLayout.class);
        target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
        target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", RelativeLayout.class);
    }

    /**
     * Can run once per binding. target is nulled first, so a repeated call throws before touching
     * any field.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExplainNewWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.tv_cname = null;
        target.tv_un = null;
        target.tvTime = null;
        target.rlParentCount = null;
        target.llCountDown = null;
        target.rlCountDown = null;
    }
}
