/*
 * Connects AiDetailActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each of the three views by id, casts it into the matching field and routes its
 * clicks to onclick. The view references are kept so that unbind can later clear both the fields
 * and the listeners.
 */
package com.belvitro.article.aimodify.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;

public class AiDetailActivity_ViewBinding implements Unbinder {
  private AiDetailActivity target;

  private View ibBackView;

  private View aiDetailRightView;

  private View aiDetailWebViewView;

  @UiThread
  public AiDetailActivity_ViewBinding(AiDetailActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiDetailActivity_ViewBinding(final AiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description string names the field and
    // the method, so the error message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // The debouncing listener drops clicks that come in quick succession before they reach
    // onclick, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_detail_right, "field 'ai_detail_right' and method 'onclick'");
    target.ai_detail_right = Utils.castView(view, R.id.ai_detail_right, "field 'ai_detail_right'", TextView.class);
    aiDetailRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_detail_webView, "field 'ai_detail_webView' and method 'onclick'");
    target.ai_detail_webView = Utils.castView(view, R.id.ai_detail_webView, "field 'ai_detail_webView'", WebView.class);
    aiDetailWebViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDetailActivity target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.ai_detail_right = null;
    target.ai_detail_webView = null;

    // The listeners are removed because each one captures target, so a view that outlived the
    // activity would otherwise keep it reachable.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    aiDetailRightView.setOnClickListener(null);
    aiDetailRightView = null;
    aiDetailWebViewView.setOnClickListener(null);
    aiDetailWebViewView = null;
  }
}
