/*
 * Butter Knife binding for WordResultActivity. The one-argument constructor searches the
 * activity's decor view. The other constructor fills tvTitle and mWebView and wires ib_back to
 * onViewClicked. unbind clears both fields and detaches the click listener, and it may run only
 * once.
 */
package com.belvitro.syncexplan.wordlist.wordresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class WordResultActivity_ViewBinding implements Unbinder {
  private WordResultActivity target;

  /**
   * Kept so that unbind can remove the listener from the back button after the activity's fields
   * are cleared.
   */
  private View ibBackView;

  @UiThread
  public WordResultActivity_ViewBinding(WordResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordResultActivity_ViewBinding(final WordResultActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.word_result_webView, "field 'mWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been let
    // through, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordResultActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here before touching ibBackView,
    // which by then is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mWebView = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
