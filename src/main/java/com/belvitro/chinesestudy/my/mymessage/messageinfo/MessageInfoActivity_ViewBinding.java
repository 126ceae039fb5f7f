/*
 * Connects MessageInfoActivity's annotated fields and its back-button handler to views under a
 * root view. The constructor looks up each required TextView by id and stores it in the activity.
 * It also wires ib_back, through a DebouncingOnClickListener, to click(). unbind reverses this by
 * nulling the fields and detaching the listener, and it can run only once.
 */
package com.belvitro.chinesestudy.my.mymessage.messageinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  private MessageInfoActivity target;

  private View view2131624084;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    // The decor view is the root of the whole window, so the search covers every view of the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoActivity_ViewBinding(final MessageInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.activity_messageinfo_tv_type, "field 'tv_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.activity_messageinfo_tv_date, "field 'tv_date'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.activity_messageinfo_tv_content, "field 'tv_content'", TextView.class);
    // The description names the method that needs ib_back; it is used in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    // The view is kept so that unbind can remove its click listener later.
    view2131624084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_type = null;
    target.tv_date = null;
    target.tv_content = null;

    view2131624084.setOnClickListener(null);
    view2131624084 = null;
  }
}
