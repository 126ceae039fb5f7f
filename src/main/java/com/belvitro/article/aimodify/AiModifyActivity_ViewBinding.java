/*
 * Wires the views of AiModifyActivity's layout into the activity's fields and sends clicks on six
 * of them to the activity's onclick method. unbind undoes all of this. The constructor finds each
 * view by id under a root view. If a required view is missing or has the wrong type, the lookup
 * throws, and the message names the field. Each clickable view is also kept in a private field of
 * this class so that unbind can later remove its listener. unbind is meant to run once; a second
 * call throws IllegalStateException.
 */
package com.belvitro.article.aimodify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.article.TSwipeRefreshLayout;

public class AiModifyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private AiModifyActivity target;

  /**
   * This field and the next five keep the clickable views only so unbind can detach their
   * listeners; the activity's own fields are cleared separately.
   */
  private View ibBackView;

  private View shareView;

  private View uploadingView;

  private View shiyongView;

  private View privilegeNoView;

  private View privilegeYesView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content view can
   * be found.
   */
  @UiThread
  public AiModifyActivity_ViewBinding(AiModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiModifyActivity_ViewBinding(final AiModifyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first, so the same instance can
    // be cast into the field and also get the listener.
    View view;
    target.activity_ai_image_conver = Utils.findRequiredViewAsType(source, R.id.activity_ai_image_conver, "field 'activity_ai_image_conver'", ImageView.class);
    target.activity_ai_text_name = Utils.findRequiredViewAsType(source, R.id.activity_ai_text_name, "field 'activity_ai_text_name'", TextView.class);
    target.activity_ai_text_number = Utils.findRequiredViewAsType(source, R.id.activity_ai_text_number, "field 'activity_ai_text_number'", TextView.class);
    target.activity_ai_text_score = Utils.findRequiredViewAsType(source, R.id.activity_ai_text_score, "field 'activity_ai_text_score'", TextView.class);
    target.activity_ai_text_total = Utils.findRequiredViewAsType(source, R.id.activity_ai_text_total, "field 'activity_ai_text_total'", TextView.class);
    target.activity_ai_recy = Utils.findRequiredViewAsType(source, R.id.activity_ai_recy, "field 'activity_ai_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // A debouncing listener drops a click that comes right after another one, so a quick double
    // tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six click handlers call the same onclick, so the activity must tell them apart by
        // the clicked view's id.
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ai_lin_text_share, "field 'activity_ai_lin_text_share' and method 'onclick'");
    target.activity_ai_lin_text_share = Utils.castView(view, R.id.activity_ai_lin_text_share, "field 'activity_ai_lin_text_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ai_lin_text_uploading, "field 'activity_ai_lin_text_uploading' and method 'onclick'");
    target.activity_ai_lin_text_uploading = Utils.castView(view, R.id.activity_ai_lin_text_uploading, "field 'activity_ai_lin_text_uploading'", TextView.class);
    uploadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The yes and no containers are different layout types; if the layout's view types change,
    // these casts must change with them or the lookup throws.
    target.activity_ai_lin_neirong_con_yes = Utils.findRequiredViewAsType(source, R.id.activity_ai_lin_neirong_con_yes, "field 'activity_ai_lin_neirong_con_yes'", LinearLayout.class);
    target.activity_ai_lin_neirong_con_no = Utils.findRequiredViewAsType(source, R.id.activity_ai_lin_neirong_con_no, "field 'activity_ai_lin_neirong_con_no'", RelativeLayout.class);
    target.activity_ai_no_text_totalnum = Utils.findRequiredViewAsType(source, R.id.activity_ai_no_text_totalnum, "field 'activity_ai_no_text_totalnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_ai_text_shiyong, "field 'activity_ai_text_shiyong' and method 'onclick'");
    target.activity_ai_text_shiyong = Utils.castView(view, R.id.activity_ai_text_shiyong, "field 'activity_ai_text_shiyong'", TextView.class);
    shiyongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.activity_ai_lin_wei = Utils.findRequiredViewAsType(source, R.id.activity_ai_lin_wei, "field 'activity_ai_lin_wei'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ai_modify_privilege_text_no, "field 'ai_modify_privilege_text_no' and method 'onclick'");
    target.ai_modify_privilege_text_no = Utils.castView(view, R.id.ai_modify_privilege_text_no, "field 'ai_modify_privilege_text_no'", TextView.class);
    privilegeNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_modify_privilege_text_yes, "field 'ai_modify_privilege_text_yes' and method 'onclick'");
    target.ai_modify_privilege_text_yes = Utils.castView(view, R.id.ai_modify_privilege_text_yes, "field 'ai_modify_privilege_text_yes'", TextView.class);
    privilegeYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The field name and the layout id are spelled the same; renaming one side without the other
    // makes this required lookup fail.
    target.ctivity_ai_refresh_layout = Utils.findRequiredViewAsType(source, R.id.ctivity_ai_refresh_layout, "field 'ctivity_ai_refresh_layout'", TSwipeRefreshLayout.class);
    target.activity_ai_error = Utils.findRequiredViewAsType(source, R.id.activity_ai_error, "field 'activity_ai_error'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before anything else, so a second unbind call
    // hits the throw below instead of running again.
    AiModifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the finished layout.
    target.activity_ai_image_conver = null;
    target.activity_ai_text_name = null;
    target.activity_ai_text_number = null;
    target.activity_ai_text_score = null;
    target.activity_ai_text_total = null;
    target.activity_ai_recy = null;
    target.ib_back = null;
    target.activity_ai_lin_text_share = null;
    target.activity_ai_lin_text_uploading = null;
    target.activity_ai_lin_neirong_con_yes = null;
    target.activity_ai_lin_neirong_con_no = null;
    target.activity_ai_no_text_totalnum = null;
    target.activity_ai_text_shiyong = null;
    target.activity_ai_lin_wei = null;
    target.ai_modify_privilege_text_no = null;
    target.ai_modify_privilege_text_yes = null;
    target.ctivity_ai_refresh_layout = null;
    target.activity_ai_error = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // target.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    uploadingView.setOnClickListener(null);
    uploadingView = null;
    shiyongView.setOnClickListener(null);
    shiyongView = null;
    privilegeNoView.setOnClickListener(null);
    privilegeNoView = null;
    privilegeYesView.setOnClickListener(null);
    privilegeYesView = null;
  }
}
