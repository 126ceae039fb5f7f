/*
 * ButterKnife binding for WordInfoActivity. The constructor finds the tab layout, the pager and
 * the WebView in the given root view, assigns them to the activity's fields, and wires the back
 * button to back(). unbind clears those fields and the click listener, and it can succeed only
 * once.
 */
package com.belvitro.syncexplan.explain.words.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.belvitro.syncexplan.R;

public class WordInfoActivity_ViewBinding implements Unbinder {
  private WordInfoActivity target;

  private View ibBackView;

  @UiThread
  public WordInfoActivity_ViewBinding(WordInfoActivity target) {
    // The single-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WordInfoActivity_ViewBinding(final WordInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, and the
    // error message names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_wordinfo_tablayout, "field 'mTabLayout'", AutoTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_wordinfo_viewpager, "field 'viewPager'", ViewPager.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", AdvancedWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'back'");
    ibBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordInfoActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.mWebView = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
