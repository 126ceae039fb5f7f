/*
 * Connects MyLevelActivity's annotated fields and click handlers to the views of its layout, and
 * tears the connections down again. The constructor looks each id up under a source view, assigns
 * the activity's fields and installs listeners that call lucky, click or more. The views that get
 * listeners are also kept here so unbind can detach them. unbind clears the activity fields and
 * the listeners once, and refuses a second call.
 */
package com.belvitro.chinesestudy.my.mylevel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private MyLevelActivity target;

  /**
   * These five fields hold the views that received click listeners, so unbind can remove the
   * listeners without looking the views up again.
   */
  private View view2131755262;

  private View view2131755853;

  private View view2131755863;

  private View view2131755866;

  private View view2131755869;

  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_iv_icon, "field 'iv_icon'", ImageView.class);
    target.pb_level = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_pb_level, "field 'pb_level'", ProgressBar.class);
    target.tv_f1 = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_tv_finish1, "field 'tv_f1'", TextView.class);
    target.tv_f2 = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_tv_finish2, "field 'tv_f2'", TextView.class);
    target.tv_f3 = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_tv_finish3, "field 'tv_f3'", TextView.class);
    target.tv_f4 = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_tv_finish4, "field 'tv_f4'", TextView.class);
    target.activityMylevelTvNow = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_tv_now, "field 'activityMylevelTvNow'", TextView.class);
    target.activityMylevelTvSum = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_tv_sum, "field 'activityMylevelTvSum'", TextView.class);
    target.activityMylevelTvLevel = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_tv_level, "field 'activityMylevelTvLevel'", TextView.class);
    target.activityMylevelRlLevel = Utils.findRequiredViewAsType(source, R.id.activity_mylevel_rl_level, "field 'activityMylevelRlLevel'", RelativeLayout.class);
    // Clickable views are found first and cast afterwards, so the same view can both fill the
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.activity_mylevel_tv_award1, "field 'activityMylevelTvAward1' and method 'lucky'");
    target.activityMylevelTvAward1 = Utils.castView(view, R.id.activity_mylevel_tv_award1, "field 'activityMylevelTvAward1'", TextView.class);
    view2131755863 = view;
    // The debouncing listener drops a tap that comes too soon after one still being handled, then
    // passes the tapped view on to lucky.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lucky(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mylevel_tv_award2, "field 'activityMylevelTvAward2' and method 'lucky'");
    target.activityMylevelTvAward2 = Utils.castView(view, R.id.activity_mylevel_tv_award2, "field 'activityMylevelTvAward2'", TextView.class);
    view2131755866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lucky(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_mylevel_tv_award3, "field 'activityMylevelTvAward3' and method 'lucky'");
    target.activityMylevelTvAward3 = Utils.castView(view, R.id.activity_mylevel_tv_award3, "field 'activityMylevelTvAward3'", TextView.class);
    view2131755869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lucky(p0);
      }
    });
    // These prize-name labels only fill fields and get no listener.
    target.mylevelLucky1 = Utils.findRequiredViewAsType(source, R.id.mylevel_lucky1, "field 'mylevelLucky1'", TextView.class);
    target.mylevelLucky2 = Utils.findRequiredViewAsType(source, R.id.mylevel_lucky2, "field 'mylevelLucky2'", TextView.class);
    target.mylevelLucky3 = Utils.findRequiredViewAsType(source, R.id.mylevel_lucky3, "field 'mylevelLucky3'", TextView.class);
    // The back and more views only get listeners, with no field, because the activity declares no
    // field for them.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
    view2131755262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_iv_more, "method 'more'");
    view2131755853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    // Reading target and setting it to null first makes a second unbind fail with this exception
    // instead of working on bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later use of these fields in the activity, such as a late setData,
    // hits null.
    target.tv_title = null;
    target.iv_icon = null;
    target.pb_level = null;
    target.tv_f1 = null;
    target.tv_f2 = null;
    target.tv_f3 = null;
    target.tv_f4 = null;
    target.activityMylevelTvNow = null;
    target.activityMylevelTvSum = null;
    target.activityMylevelTvLevel = null;
    target.activityMylevelRlLevel = null;
    target.activityMylevelTvAward1 = null;
    target.activityMylevelTvAward2 = null;
    target.activityMylevelTvAward3 = null;
    target.mylevelLucky1 = null;
    target.mylevelLucky2 = null;
    target.mylevelLucky3 = null;

    // Removing each listener cuts the link from the view back to target that the anonymous
    // listener held.
    view2131755863.setOnClickListener(null);
    view2131755863 = null;
    view2131755866.setOnClickListener(null);
    view2131755866 = null;
    view2131755869.setOnClickListener(null);
    view2131755869 = null;
    view2131755262.setOnClickListener(null);
    view2131755262 = null;
    view2131755853.setOnClickListener(null);
    view2131755853 = null;
  }
}
