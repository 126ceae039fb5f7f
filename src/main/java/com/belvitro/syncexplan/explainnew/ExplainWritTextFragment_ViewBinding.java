/*
 * Assigns the four @BindView fields of ExplainWritTextFragment (theme banner, headline, theme
 * image and WebView) from the inflated layout, and clears them on unbind.
 */
package com.belvitro.syncexplan.explainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class ExplainWritTextFragment_ViewBinding implements Unbinder {
    private ExplainWritTextFragment target;

    /**
     * Throws IllegalStateException, quoting the field, when an id is missing from source or its
     * view has a different type.
     */
    @UiThread
    public ExplainWritTextFragment_ViewBinding(ExplainWritTextFragment target, View source) {
        this.target = target;

        target.ll_theme = Utils.findRequiredViewAsType(source, R.id.explain_ll_theme, "field 'll_theme'", LinearLayout.class);
        target.tv_headline = Utils.findRequiredViewAsType(source, R.id.explain_tv_headline, "field 'tv_headline'", TextView.class);
        target.iv_theme = Utils.findRequiredViewAsType(source, R.id.explain_iv_theme, "field 'iv_theme'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.explain_writtext_webView, "field 'webView'", WebView.class);
    }

    /**
     * target is cleared first, so a second call throws. Nulling the fields drops the fragment's
     * references to its old views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExplainWritTextFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_theme = null;
        target.tv_headline = null;
        target.iv_theme = null;
        target.webView = null;
    }
}
