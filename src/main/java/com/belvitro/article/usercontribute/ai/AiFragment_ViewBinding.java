/*
 * Butter Knife binding for AiFragment. The constructor finds the required RecyclerView, refresh
 * layout and error view in source and assigns them to the fragment. unbind nulls all three fields
 * and throws if called twice.
 */
package com.belvitro.article.usercontribute.ai;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;

public class AiFragment_ViewBinding implements Unbinder {
  private AiFragment target;

  @UiThread
  public AiFragment_ViewBinding(AiFragment target, View source) {
    this.target = target;

    target.fragment_ai_recy = Utils.findRequiredViewAsType(source, R.id.fragment_ai_recy, "field 'fragment_ai_recy'", RecyclerView.class);
    target.fragment_ai_load = Utils.findRequiredViewAsType(source, R.id.fragment_ai_load, "field 'fragment_ai_load'", SwipeRefreshLoadMoreLayout.class);
    target.fragment_ai_error = Utils.findRequiredViewAsType(source, R.id.fragment_ai_error, "field 'fragment_ai_error'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the check above and throws.
    this.target = null;

    target.fragment_ai_recy = null;
    target.fragment_ai_load = null;
    target.fragment_ai_error = null;
  }
}
