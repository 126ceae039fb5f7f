/*
 * Connects CheckTeacherActivity's annotated fields and its click method to views in the inflated
 * layout. The constructor looks up each required view, assigns it to the activity field, and gives
 * four views a listener that forwards to target.click. unbind undoes all of this once, nulling the
 * fields and detaching the listeners so the views no longer reference the activity.
 */
package com.belvitro.questions.apply.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;

public class CheckTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it as a guard.
   */
  private CheckTeacherActivity target;

  /**
   * The clickable views are kept here, including back and copy, which have no field in the
   * activity, so unbind can remove their listeners.
   */
  private View applyOrLookView;

  private View kefuView;

  private View backView;

  private View weixinView;

  @UiThread
  public CheckTeacherActivity_ViewBinding(CheckTeacherActivity target) {
    // Without an explicit source, views are searched in the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckTeacherActivity_ViewBinding(final CheckTeacherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another type, so a layout lacking
    // any of these views fails at bind time, not on first use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.checkteacher_tv_msgtitle = Utils.findRequiredViewAsType(source, R.id.checkteacher_tv_msgtitle, "field 'checkteacher_tv_msgtitle'", TextView.class);
    target.checkteacher_tv_msgcause = Utils.findRequiredViewAsType(source, R.id.checkteacher_tv_msgcause, "field 'checkteacher_tv_msgcause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkteacher_tv_applyorlook, "field 'checkteacher_tv_applyorlook' and method 'click'");
    target.checkteacher_tv_applyorlook = Utils.castView(view, R.id.checkteacher_tv_applyorlook, "field 'checkteacher_tv_applyorlook'", TextView.class);
    applyOrLookView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // dispatching, so a double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkteacher_tv_kefu, "field 'checkteacher_tv_kefu' and method 'click'");
    target.checkteacher_tv_kefu = Utils.castView(view, R.id.checkteacher_tv_kefu, "field 'checkteacher_tv_kefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.checkteacher_iv_icon = Utils.findRequiredViewAsType(source, R.id.checkteacher_iv_icon, "field 'checkteacher_iv_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkteacher_tv_weixin, "method 'click'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTeacherActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.checkteacher_tv_msgtitle = null;
    target.checkteacher_tv_msgcause = null;
    target.checkteacher_tv_applyorlook = null;
    target.checkteacher_tv_kefu = null;
    target.checkteacher_iv_icon = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity alive.
    applyOrLookView.setOnClickListener(null);
    applyOrLookView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    backView.setOnClickListener(null);
    backView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
  }
}
