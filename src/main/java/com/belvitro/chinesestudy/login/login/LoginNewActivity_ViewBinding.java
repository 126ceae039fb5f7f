/*
 * Connects the login screen's views to fields of LoginNewActivity and sends every click to the
 * activity's single onClick(View). The constructor looks up each view by id in a source view tree
 * and assigns it to the activity. For each clickable view it also keeps the view in a private
 * field and attaches a debouncing listener. unbind() reverses this by clearing the activity's
 * fields and detaching every listener. It can succeed only once per binding.
 */
package com.belvitro.chinesestudy.login.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null also marks the
   * bindings as already cleared.
   */
  private LoginNewActivity target;

  /**
   * Each of these ten fields holds a view that was given a click listener, so unbind can detach
   * it. Two of them, for activity_rl and login_text_user, have no matching field on the activity.
   */
  private View view2131296499;

  private View view2131296785;

  private View view2131296787;

  private View view2131296789;

  private View view2131296788;

  private View view2131297065;

  private View view2131297599;

  private View view2131297658;

  private View view2131297664;

  private View view2131297566;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has the wrong type. A mismatched layout therefore fails here instead
    // of leaving a null field.
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", RelativeLayout.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.activity_login_et_account, "field 'et_account'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.activity_login_et_pwd, "field 'et_pwd'", EditText.class);
    target.tv_tipaccount = Utils.findRequiredViewAsType(source, R.id.activity_login_tv_tipaccount, "field 'tv_tipaccount'", TextView.class);
    // Clickable views are first found untyped so that one View can be cast for the field, kept for
    // unbind and given a listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.activity_login_iv_showorhide, "field 'iv_showorhide' and method 'onClick'");
    target.iv_showorhide = Utils.castView(view, R.id.activity_login_iv_showorhide, "field 'iv_showorhide'", ImageView.class);
    view2131296499 = view;
    // Each listener forwards to the activity's one onClick, which must tell views apart by
    // v.getId(). The debouncing base class ignores a further click that arrives before the
    // previous click's reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_forget, "field 'tv_forget' and method 'onClick'");
    target.tv_forget = Utils.castView(view, R.id.activity_login_tv_forget, "field 'tv_forget'", TextView.class);
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.activity_login_tv_login, "field 'tv_login'", TextView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = Utils.castView(view, R.id.activity_login_tv_register, "field 'tv_register'", TextView.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_tv_kefu, "field 'kefuPhone' and method 'onClick'");
    target.kefuPhone = Utils.castView(view, R.id.activity_login_tv_kefu, "field 'kefuPhone'", ImageView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The checkbox is only bound as a field and gets no listener here, so the activity has to read
    // its checked state itself.
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_text_agreement, "field 'login_text_agreement' and method 'onClick'");
    target.login_text_agreement = Utils.castView(view, R.id.login_text_agreement, "field 'login_text_agreement'", TextView.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_text_next, "field 'activity_login_text_next' and method 'onClick'");
    target.activity_login_text_next = Utils.castView(view, R.id.activity_login_text_next, "field 'activity_login_text_next'", LinearLayout.class);
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_agreement_child, "field 'login_text_agreement_child' and method 'onClick'");
    target.login_text_agreement_child = Utils.castView(view, R.id.login_text_agreement_child, "field 'login_text_agreement_child'", TextView.class);
    view2131297658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and login_text_user are bound only for clicks. The activity has no field for
    // either, so they reach it only as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.activity_rl, "method 'onClick'");
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_text_user, "method 'onClick'");
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target before any other work makes a second call throw
    // instead of clearing twice.
    LoginNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree.
    target.total = null;
    target.et_account = null;
    target.et_pwd = null;
    target.tv_tipaccount = null;
    target.iv_showorhide = null;
    target.tv_forget = null;
    target.tv_login = null;
    target.tv_register = null;
    target.kefuPhone = null;
    target.login_button = null;
    target.login_text_agreement = null;
    target.activity_login_text_next = null;
    target.login_text_agreement_child = null;

    // Removing each listener cuts the link from the view to the anonymous listener that captures
    // target, and the stored field is then cleared too.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297658.setOnClickListener(null);
    view2131297658 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
  }
}
