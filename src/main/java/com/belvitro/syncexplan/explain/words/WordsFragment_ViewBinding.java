/*
 * Connects the fragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type. If a view is
 * missing or of the wrong type, it fails with the quoted field name in the message. unbind nulls
 * the same seven fields and drops the target reference.
 */
package com.belvitro.syncexplan.explain.words;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

public class WordsFragment_ViewBinding implements Unbinder {
  private WordsFragment target;

  @UiThread
  public WordsFragment_ViewBinding(WordsFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.words_recy = Utils.findRequiredViewAsType(source, R.id.words_recy, "field 'words_recy'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlParentCount = Utils.findRequiredViewAsType(source, R.id.rl_parent_count, "field 'rlParentCount'", RelativeLayout.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordsFragment target = this.target;
    // A second unbind throws instead of running again, because the first one cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webView = null;
    target.words_recy = null;
    target.tvTime = null;
    target.rlParentCount = null;
    target.llCountDown = null;
    target.rlCountDown = null;
  }
}
