/*
 * Finds the six views that GoldenFruitActivity marks with @BindView by id under a root view and
 * stores them in the activity's package-private fields. unbind clears those fields and can run
 * only once per binder. A missing id or a view of the wrong type fails in the constructor, not
 * later when the field is used.
 */
package com.belvitro.chinesestudy.goldenfruit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class GoldenFruitActivity_ViewBinding implements Unbinder {
  private GoldenFruitActivity target;

  @UiThread
  public GoldenFruitActivity_ViewBinding(GoldenFruitActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldenFruitActivity_ViewBinding(GoldenFruitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ib_notify, "field 'ivShare'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", RelativeLayout.class);
    target.ib_share_leaning = Utils.findRequiredViewAsType(source, R.id.ib_share_leaning, "field 'ib_share_leaning'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldenFruitActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mFrameLayout = null;
    target.mTitleTV = null;
    target.ivShare = null;
    target.mToolBar = null;
    target.ib_share_leaning = null;
  }
}
