/*
 * Butter Knife binding for ArticleThemeWebFragment. The constructor looks up the
 * explain_writtext_webView view in the source view and stores it as a WebView in the fragment's
 * webView field. unbind clears that field again.
 */
package com.belvitro.syncexplan.explain3.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class ArticleThemeWebFragment_ViewBinding implements Unbinder {
  private ArticleThemeWebFragment target;

  @UiThread
  public ArticleThemeWebFragment_ViewBinding(ArticleThemeWebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.explain_writtext_webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleThemeWebFragment target = this.target;
    // After the first unbind, target is null, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
