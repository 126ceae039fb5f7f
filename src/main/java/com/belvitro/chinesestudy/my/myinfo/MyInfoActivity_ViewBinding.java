/*
 * Looks up the activity's views by resource id, stores them in the activity's fields, and sends
 * clicks on five views to the activity's single onClick method through debouncing listeners. The
 * constructor must run on the UI thread after the activity's layout is in place, because each
 * lookup is required and fails if the id is missing. unbind undoes the binding: it nulls every
 * field and detaches every listener. A second call to unbind throws.
 */
package com.belvitro.chinesestudy.my.myinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a repeated call.
   */
  private MyInfoActivity target;

  /**
   * Each of these five fields keeps one clicked view so that unbind can remove its listener; for
   * ib_back and myinfo_ll_sex this is the only reference, since the activity has no field for
   * them.
   */
  private View view2131755846;

  private View view2131757767;

  private View view2131757770;

  private View view2131755262;

  private View view2131757765;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole window can be
    // found; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted description only feeds that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched once as a plain View because the same instance both fills the field and receives the
    // click listener, which is why the description names the field and the method.
    view = Utils.findRequiredView(source, R.id.activity_myinfo_iv_icon, "field 'iv_icon' and method 'onClick'");
    target.iv_icon = Utils.castView(view, R.id.activity_myinfo_iv_icon, "field 'iv_icon'", ImageView.class);
    view2131755846 = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so onClick is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_v = Utils.findRequiredViewAsType(source, R.id.myinfo_iv_v, "field 'iv_v'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_myinfo_ll_birthday, "field 'll_birthday' and method 'onClick'");
    target.ll_birthday = Utils.castView(view, R.id.activity_myinfo_ll_birthday, "field 'll_birthday'", LinearLayout.class);
    view2131757767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_myinfo_ll_class, "field 'll_class' and method 'onClick'");
    target.ll_class = Utils.castView(view, R.id.activity_myinfo_ll_class, "field 'll_class'", LinearLayout.class);
    view2131757770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_tv_name, "field 'tv_name'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_tv_school, "field 'tv_school'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_tv_class, "field 'tv_class'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_tv_num, "field 'tv_num'", TextView.class);
    target.et_myintroduce = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_ed_myintroduce, "field 'et_myintroduce'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.activity_myinfo_tv_count, "field 'tv_count'", TextView.class);
    // The back button is bound for clicks only; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinfo_ll_sex, "method 'onClick'");
    view2131757765 = view;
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
    MyInfoActivity target = this.target;
    // The first unbind clears target, so any later call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_icon = null;
    target.iv_v = null;
    target.ll_birthday = null;
    target.ll_class = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_school = null;
    target.tv_class = null;
    target.tv_num = null;
    target.et_myintroduce = null;
    target.tv_count = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131755846.setOnClickListener(null);
    view2131755846 = null;
    view2131757767.setOnClickListener(null);
    view2131757767 = null;
    view2131757770.setOnClickListener(null);
    view2131757770 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131757765.setOnClickListener(null);
    view2131757765 = null;
  }
}
