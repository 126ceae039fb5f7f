/*
 * Finds the activity's views by id under a root view and writes them into its fields, then hooks
 * three clickable views to back(View). Each lookup throws if its id is missing, so the layout must
 * hold every id used here. unbind reverses both the field writes and the listeners, and it may run
 * only once.
 */
package com.belvitro.chinesestudy.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

/**
 * Binds WebViewActivity's views; back, share and report-share clicks all go to back(View).
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a second unbind call is detected and rejected.
   */
  private WebViewActivity target;

  /**
   * The clicked views are kept apart from the activity's fields so unbind can remove their
   * listeners; ib_back has no activity field at all.
   */
  private View view_ib_back;

  private View view_ib_notify;

  private View view_ib_share_leaning;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTV'", TextView.class);
    // The view with id ib_notify goes into the ivShare field. The quoted text only appears in the
    // exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.ib_notify, "field 'ivShare' and method 'back'");
    target.ivShare = Utils.castView(view, R.id.ib_notify, "field 'ivShare'", ImageView.class);
    view_ib_notify = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive before it re-enables
    // itself on the main thread, so a fast double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_share_leaning, "field 'ib_share_leaning' and method 'back'");
    target.ib_share_leaning = Utils.castView(view, R.id.ib_share_leaning, "field 'ib_share_leaning'", ImageView.class);
    view_ib_share_leaning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    view_ib_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.ivShare = null;
    target.mWebView = null;
    target.mToolBar = null;
    target.ib_share_leaning = null;
    target.mFrameLayout = null;

    // Detaching the anonymous listeners drops their references to the activity, so these views
    // stop holding it after unbind.
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_ib_notify.setOnClickListener(null);
    view_ib_notify = null;
    view_ib_share_leaning.setOnClickListener(null);
    view_ib_share_leaning = null;
  }
}
