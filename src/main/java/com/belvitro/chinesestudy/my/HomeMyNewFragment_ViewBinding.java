/*
 * Binds the views of HomeMyNewFragment's layout to the fragment's fields and click handlers, and
 * later undoes that binding. The constructor lets the base binding attach its views first. It then
 * looks up each id in source, stores typed views into the fragment's fields, and keeps each
 * clickable view in a private field of this class. The avatar icon routes to onClick and every
 * other clickable view routes to jump. unbind must run once, after construction: it clears the
 * fragment's fields, detaches each listener, and finally hands off to the base unbind.
 */
package com.belvitro.chinesestudy.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.base.BaseHomeFragment_ViewBinding;

public class HomeMyNewFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private HomeMyNewFragment target;

  /**
   * Each ...Click field holds a view whose listener this class installed, kept so unbind can
   * detach that listener. Those from settingClick through welfareClick have no matching fragment
   * field.
   */
  private View iconClick;

  private View classClick;

  private View bookClick;

  private View locusClick;

  private View gradeClick;

  private View syllabusClick;

  private View yaoqingClick;

  private View paperClick;

  private View msgClick;

  private View xieyiClick;

  private View vipGoClick;

  private View feedbackClick;

  private View settingClick;

  private View hotlineClick;

  private View activityClick;

  private View changeClassClick;

  private View courseClick;

  private View contributionClick;

  private View collectionsClick;

  private View userXieyiClick;

  private View welfareClick;

  /**
   * Every id looked up here must exist in source. A missing id makes findRequiredView throw, with
   * the quoted field/method text in the message, and a view of the wrong class makes castView
   * throw. Layout changes must therefore be mirrored here.
   */
  @UiThread
  public HomeMyNewFragment_ViewBinding(final HomeMyNewFragment target, View source) {
    // Runs before any lookup here, so the base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    // Looked up once as a plain View, so the same instance can be cast into the fragment field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_my_iv_icon, "field 'iv_icon' and method 'onClick'");
    target.iv_icon = Utils.castView(view, R.id.fragment_my_iv_icon, "field 'iv_icon'", ImageView.class);
    iconClick = view;
    // The debouncing listener drops rapid repeat taps instead of calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the avatar icon goes to onClick. Every other clickable view calls the same jump(v),
        // so jump must tell them apart by the view passed in, for example by its id.
        target.onClick(v);
      }
    });
    // Display-only views get no listener, so no field in this class tracks them.
    target.iv_v = Utils.findRequiredViewAsType(source, R.id.fragment_my_v, "field 'iv_v'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.fragment_my_tv_name, "field 'tv_name'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.fragment_my_tv_school, "field 'tv_school'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_tv_class, "field 'tv_class' and method 'jump'");
    target.tv_class = Utils.castView(view, R.id.fragment_my_tv_class, "field 'tv_class'", TextView.class);
    classClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_book, "field 'll_book' and method 'jump'");
    target.ll_book = Utils.castView(view, R.id.fragment_my_ll_book, "field 'll_book'", RelativeLayout.class);
    bookClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_locus, "field 'll_locus' and method 'jump'");
    target.ll_locus = Utils.castView(view, R.id.fragment_my_ll_locus, "field 'll_locus'", RelativeLayout.class);
    locusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_grade, "field 'll_grade' and method 'jump'");
    target.ll_grade = Utils.castView(view, R.id.fragment_my_ll_grade, "field 'll_grade'", RelativeLayout.class);
    gradeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_syllabus, "field 'll_syllabus' and method 'jump'");
    target.ll_syllabus = Utils.castView(view, R.id.fragment_my_ll_syllabus, "field 'll_syllabus'", RelativeLayout.class);
    syllabusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_yaoqing, "field 'fragment_my_ll_yaoqing' and method 'jump'");
    target.fragment_my_ll_yaoqing = Utils.castView(view, R.id.fragment_my_ll_yaoqing, "field 'fragment_my_ll_yaoqing'", RelativeLayout.class);
    yaoqingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_paper, "field 'fragment_my_ll_paper' and method 'jump'");
    target.fragment_my_ll_paper = Utils.castView(view, R.id.fragment_my_ll_paper, "field 'fragment_my_ll_paper'", RelativeLayout.class);
    paperClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_msg, "field 'll_msg' and method 'jump'");
    target.ll_msg = Utils.castView(view, R.id.fragment_my_ll_msg, "field 'll_msg'", RelativeLayout.class);
    msgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_xieyi, "field 'fragment_my_ll_xieyi' and method 'jump'");
    target.fragment_my_ll_xieyi = Utils.castView(view, R.id.fragment_my_ll_xieyi, "field 'fragment_my_ll_xieyi'", RelativeLayout.class);
    xieyiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    // The VIP container takes no clicks; only the view with id fragment_new_my_image_vip_go does.
    target.fragment_new_my_vip = Utils.findRequiredViewAsType(source, R.id.fragment_new_my_vip, "field 'fragment_new_my_vip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_new_my_image_vip_go, "field 'fragment_new_my_image_vip_go' and method 'jump'");
    target.fragment_new_my_image_vip_go = Utils.castView(view, R.id.fragment_new_my_image_vip_go, "field 'fragment_new_my_image_vip_go'", ImageView.class);
    vipGoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_feedback, "field 'fragment_my_ll_feedback' and method 'jump'");
    // Cast to ImageView, so the view with this id in the layout must be an ImageView or a subclass
    // of it.
    target.fragment_my_ll_feedback = Utils.castView(view, R.id.fragment_my_ll_feedback, "field 'fragment_my_ll_feedback'", ImageView.class);
    feedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    // From here on, views carry only a listener and the fragment has no field for them. The
    // reference kept in this class is what unbind uses.
    view = Utils.findRequiredView(source, R.id.fragment_new_my_image_setting, "method 'jump'");
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_hotline, "method 'jump'");
    hotlineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_activity, "method 'jump'");
    activityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_new_my_text_change_class, "method 'jump'");
    changeClassClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_course, "method 'jump'");
    courseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_contribution, "method 'jump'");
    contributionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_collections, "method 'jump'");
    collectionsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_userxieyi, "method 'jump'");
    userXieyiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_welfare, "method 'jump'");
    welfareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jump(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared before anything else.
   * Clearing the fields stops the fragment from holding views. Detaching the listeners drops the
   * anonymous listeners, each of which captures the fragment.
   */
  @Override
  public void unbind() {
    HomeMyNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the sixteen fragment fields assigned in the constructor; the listener-only views
    // have no fragment field to clear.
    target.iv_icon = null;
    target.iv_v = null;
    target.tv_name = null;
    target.tv_school = null;
    target.tv_class = null;
    target.ll_book = null;
    target.ll_locus = null;
    target.ll_grade = null;
    target.ll_syllabus = null;
    target.fragment_my_ll_yaoqing = null;
    target.fragment_my_ll_paper = null;
    target.ll_msg = null;
    target.fragment_my_ll_xieyi = null;
    target.fragment_new_my_vip = null;
    target.fragment_new_my_image_vip_go = null;
    target.fragment_my_ll_feedback = null;

    // Each listener is set to null before its reference is dropped. Nulling the field alone would
    // leave the view's listener still holding the fragment.
    iconClick.setOnClickListener(null);
    iconClick = null;
    classClick.setOnClickListener(null);
    classClick = null;
    bookClick.setOnClickListener(null);
    bookClick = null;
    locusClick.setOnClickListener(null);
    locusClick = null;
    gradeClick.setOnClickListener(null);
    gradeClick = null;
    syllabusClick.setOnClickListener(null);
    syllabusClick = null;
    yaoqingClick.setOnClickListener(null);
    yaoqingClick = null;
    paperClick.setOnClickListener(null);
    paperClick = null;
    msgClick.setOnClickListener(null);
    msgClick = null;
    xieyiClick.setOnClickListener(null);
    xieyiClick = null;
    vipGoClick.setOnClickListener(null);
    vipGoClick = null;
    feedbackClick.setOnClickListener(null);
    feedbackClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    hotlineClick.setOnClickListener(null);
    hotlineClick = null;
    activityClick.setOnClickListener(null);
    activityClick = null;
    changeClassClick.setOnClickListener(null);
    changeClassClick = null;
    courseClick.setOnClickListener(null);
    courseClick = null;
    contributionClick.setOnClickListener(null);
    contributionClick = null;
    collectionsClick.setOnClickListener(null);
    collectionsClick = null;
    userXieyiClick.setOnClickListener(null);
    userXieyiClick = null;
    welfareClick.setOnClickListener(null);
    welfareClick = null;

    // Runs last, mirroring the constructor's order, so the base clears its bindings after this
    // class has cleared its own.
    super.unbind();
  }
}
