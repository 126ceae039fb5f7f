/*
 * Butter Knife binding for ExplainBookTextWebFragment. The constructor finds the
 * explain_booktext_webView view in the source view and stores it in the fragment's webView field.
 * unbind sets the field back to null.
 */
package com.belvitro.syncexplan.explainnew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class ExplainBookTextWebFragment_ViewBinding implements Unbinder {
  private ExplainBookTextWebFragment target;

  @UiThread
  public ExplainBookTextWebFragment_ViewBinding(ExplainBookTextWebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.explain_booktext_webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainBookTextWebFragment target = this.target;
    // target is nulled by the first unbind, so each binding can be unbound only once; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
