/*
 * Fills the five annotated view fields of ArticleThemeFragment from a given source view, and
 * clears them again in unbind. Each lookup throws if the id is missing or the view has another
 * type, and the message names the field. A second unbind throws, because target is nulled first.
 */
package com.belvitro.syncexplan.explain3.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.syncexplan.R;

public class ArticleThemeFragment_ViewBinding implements Unbinder {
  private ArticleThemeFragment target;

  @UiThread
  public ArticleThemeFragment_ViewBinding(ArticleThemeFragment target, View source) {
    this.target = target;

    // The view under this id must be an AdvancedWebView; a plain WebView fails the type check.
    target.webView = Utils.findRequiredViewAsType(source, R.id.explain_writtext_webView, "field 'webView'", AdvancedWebView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlParentCount = Utils.findRequiredViewAsType(source, R.id.rl_parent_count, "field 'rlParentCount'", RelativeLayout.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleThemeFragment target = this.target;
    // Clearing target before the fields turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTime = null;
    target.rlParentCount = null;
    target.llCountDown = null;
    target.rlCountDown = null;
  }
}
