/*
 * Connects the fragment's four view fields to views found by id inside the given root view.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets the fields
 * to null and drops the target, and a second call throws IllegalStateException.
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

public class ExplainWritTextWebFragment_ViewBinding implements Unbinder {
  private ExplainWritTextWebFragment target;

  @UiThread
  public ExplainWritTextWebFragment_ViewBinding(ExplainWritTextWebFragment target, View source) {
    this.target = target;

    target.ll_theme = Utils.findRequiredViewAsType(source, R.id.explain_ll_theme, "field 'll_theme'", LinearLayout.class);
    target.tv_headline = Utils.findRequiredViewAsType(source, R.id.explain_tv_headline, "field 'tv_headline'", TextView.class);
    target.iv_theme = Utils.findRequiredViewAsType(source, R.id.explain_iv_theme, "field 'iv_theme'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.explain_writtext_webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainWritTextWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail fast instead of nulling fields
    // twice.
    this.target = null;

    target.ll_theme = null;
    target.tv_headline = null;
    target.iv_theme = null;
    target.webView = null;
  }
}
