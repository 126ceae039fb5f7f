/*
 * ButterKnife view binding for MyPrivilegeActivity. The constructor looks up each annotated view
 * under the source view, assigns it to the activity's fields, and installs a click listener on the
 * back button that forwards to onclick. unbind undoes this by nulling the fields and removing the
 * listener, and it may run only once per binding.
 */
package com.belvitro.article.myprivilege;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;

public class MyPrivilegeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private MyPrivilegeActivity target;

  /**
   * Kept so unbind can detach the listener installed on it.
   */
  private View ibBackView;

  @UiThread
  public MyPrivilegeActivity_ViewBinding(MyPrivilegeActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrivilegeActivity_ViewBinding(final MyPrivilegeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.my_privilege_con_time_rela_text_time = Utils.findRequiredViewAsType(source, R.id.my_privilege_con_time_rela_text_time, "field 'my_privilege_con_time_rela_text_time'", TextView.class);
    target.my_privilege_con_time_rela_text_pay = Utils.findRequiredViewAsType(source, R.id.my_privilege_con_time_rela_text_pay, "field 'my_privilege_con_time_rela_text_pay'", TextView.class);
    target.my_privilege_con_time_rela_text_price = Utils.findRequiredViewAsType(source, R.id.my_privilege_con_time_rela_text_price, "field 'my_privilege_con_time_rela_text_price'", TextView.class);
    target.activity_my_privilege_text_number = Utils.findRequiredViewAsType(source, R.id.activity_my_privilege_text_number, "field 'activity_my_privilege_text_number'", TextView.class);
    // The back button is looked up once and serves both as the field value and as the listener's
    // host.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick, so a double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", RelativeLayout.class);
    target.activity_privilege_text_give = Utils.findRequiredViewAsType(source, R.id.activity_privilege_text_give, "field 'activity_privilege_text_give'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrivilegeActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above rejects any later call.
    this.target = null;

    target.my_privilege_con_time_rela_text_time = null;
    target.my_privilege_con_time_rela_text_pay = null;
    target.my_privilege_con_time_rela_text_price = null;
    target.activity_my_privilege_text_number = null;
    target.ib_back = null;
    target.app_title = null;
    target.activity_privilege_text_give = null;

    // Removing the listener drops the view's path back to the activity through the anonymous
    // class.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
