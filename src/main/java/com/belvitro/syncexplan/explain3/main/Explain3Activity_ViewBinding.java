/*
 * Connects an Explain3Activity to the views of its window and routes their clicks to three handler
 * methods on it. The two-argument constructor looks up each view by resource id. It stores the
 * view in the activity's field when the activity has one. For clickable views it installs a
 * debouncing listener that passes the clicked view to onViewClicked, onViewClicked2 or
 * onViewClicked3, and keeps a private reference so the listener can later be removed. unbind
 * reverses this and can run only once: it clears every view field it set on the activity, then
 * detaches each of the 25 listeners and drops its reference.
 */
package com.belvitro.syncexplan.explain3.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.syncexplan.R;

/**
 * Implements Unbinder so whoever creates the binding can later release the activity's views and
 * listeners through that one interface.
 */
public class Explain3Activity_ViewBinding implements Unbinder {
  /**
   * Activity the bindings were made for; set in the constructor and nulled by unbind, which uses
   * the null value to detect a second call.
   */
  private Explain3Activity target;

  /**
   * Each field of this kind holds one view that received a click listener, whether or not the
   * activity also keeps that view in a field, so unbind can detach the listener; they are written
   * only in the constructor and cleared only in unbind.
   */
  private View view2131493228;

  private View view2131493226;

  private View view2131493224;

  private View view2131493714;

  private View view2131493728;

  private View view2131493729;

  private View view2131494208;

  private View view2131494209;

  private View view2131494337;

  private View view2131494314;

  private View view2131494305;

  private View view2131494331;

  private View view2131493478;

  private View view2131493479;

  private View view2131492995;

  private View view2131492993;

  private View view2131493717;

  private View view2131493230;

  private View view2131494223;

  private View view2131494219;

  private View view2131494220;

  private View view2131494333;

  private View view2131493741;

  private View view2131493726;

  private View view2131494354;

  @UiThread
  public Explain3Activity_ViewBinding(Explain3Activity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole window;
    // the activity's content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds all views in one pass, in layout-independent order; any single missing or mistyped view
   * aborts the whole constructor with an exception, leaving no partial binding object behind for
   * the caller.
   */
  @UiThread
  public Explain3Activity_ViewBinding(final Explain3Activity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it receives the found view, is cast into
    // the activity's field when there is one, copied into the matching private field and given its
    // listener.
    View view;
    // Plain field bindings find and cast in one call; if the id is absent under source or the view
    // has another class, an IllegalStateException is thrown whose message includes the quoted
    // description, so a layout change surfaces here at bind time rather than as a later
    // NullPointerException.
    target.mCCPlayer = Utils.findRequiredViewAsType(source, R.id.bfplayer, "field 'mCCPlayer'", FrameLayout.class);
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    target.ivBlueBg = Utils.findRequiredViewAsType(source, R.id.iv_blue_bg, "field 'ivBlueBg'", ImageView.class);
    target.explainnewIvWord = Utils.findRequiredViewAsType(source, R.id.explainnew_iv_word, "field 'explainnewIvWord'", ImageView.class);
    // Views that also have a handler are looked up untyped first, so the same reference can be
    // both cast into the field and given a listener; the description names the field and the
    // method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.explainnew_relative_word, "field 'explainnewRelativeWord' and method 'onViewClicked3'");
    target.explainnewRelativeWord = Utils.castView(view, R.id.explainnew_relative_word, "field 'explainnewRelativeWord'", RelativeLayout.class);
    // Kept so unbind can remove the listener; the activity field alone would not do, since unbind
    // clears those first and some clickable views have no activity field at all.
    view2131493228 = view;
    // DebouncingOnClickListener drops a rapid repeat click before doClick runs, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers receive the clicked view, so one method can serve several controls by telling
        // them apart by that view; onViewClicked3 serves the word, exercise, aim and work items.
        target.onViewClicked3(p0);
      }
    });
    target.explainnewIvExercise = Utils.findRequiredViewAsType(source, R.id.explainnew_iv_exercise, "field 'explainnewIvExercise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.explainnew_relative_exercise, "field 'explainnewRelativeExercise' and method 'onViewClicked3'");
    target.explainnewRelativeExercise = Utils.castView(view, R.id.explainnew_relative_exercise, "field 'explainnewRelativeExercise'", RelativeLayout.class);
    view2131493226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked3(p0);
      }
    });
    target.explainnewIvAim = Utils.findRequiredViewAsType(source, R.id.explainnew_iv_aim, "field 'explainnewIvAim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.explainnew_relative_aim, "field 'explainnewRelativeAim' and method 'onViewClicked3'");
    target.explainnewRelativeAim = Utils.castView(view, R.id.explainnew_relative_aim, "field 'explainnewRelativeAim'", RelativeLayout.class);
    view2131493224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked3(p0);
      }
    });
    target.explainewTablay = Utils.findRequiredViewAsType(source, R.id.explainew_tablay, "field 'explainewTablay'", LinearLayout.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.relativeExlainNew = Utils.findRequiredViewAsType(source, R.id.relative_exlain_new, "field 'relativeExlainNew'", RelativeLayout.class);
    // onViewClicked2 handles twelve controls in all: the article section and follow-read icons,
    // both back buttons, the pay prompt, both projection icons, the two cast-screen buttons, the
    // follow-read control and the two title copies.
    view = Utils.findRequiredView(source, R.id.iv_article_section, "field 'ivArticleSection' and method 'onViewClicked2'");
    target.ivArticleSection = Utils.castView(view, R.id.iv_article_section, "field 'ivArticleSection'", ImageView.class);
    view2131493714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow_read, "field 'ivFollowRead' and method 'onViewClicked2'");
    target.ivFollowRead = Utils.castView(view, R.id.iv_follow_read, "field 'ivFollowRead'", ImageView.class);
    view2131493728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // onViewClicked takes the other nine: full-screen follow read, article click, aim, course
    // node, network replay, definition, new word, exercise and speed buttons.
    view = Utils.findRequiredView(source, R.id.iv_follow_read_fullscreen, "field 'ivFollowReadFullScreen' and method 'onViewClicked'");
    target.ivFollowReadFullScreen = Utils.castView(view, R.id.iv_follow_read_fullscreen, "field 'ivFollowReadFullScreen'", ImageView.class);
    view2131493729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, background and container views in this run are bound without listeners, so clicks
    // on them reach no handler from this class.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_iv_title, "field 'ivTitle'", ImageView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_linear_title, "field 'linearTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_videoTitle, "field 'tvTitle'", TextView.class);
    target.defaultBg = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_default_bg, "field 'defaultBg'", RelativeLayout.class);
    target.frameExplainContainer = Utils.findRequiredViewAsType(source, R.id.frame_explain_container, "field 'frameExplainContainer'", FrameLayout.class);
    // The back button and its copy share onViewClicked2 but are separate required views, each with
    // its own listener and stored reference; removing either from the layout makes binding fail
    // even if the other remains.
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_back_button, "field 'sycnActivityExplain3BackButton' and method 'onViewClicked2'");
    target.sycnActivityExplain3BackButton = Utils.castView(view, R.id.sycn_activity_explain3_back_button, "field 'sycnActivityExplain3BackButton'", ImageView.class);
    view2131494208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_back_button_copy, "field 'sycnActivityExplain3BackButtonCopy' and method 'onViewClicked2'");
    target.sycnActivityExplain3BackButtonCopy = Utils.castView(view, R.id.sycn_activity_explain3_back_button_copy, "field 'sycnActivityExplain3BackButtonCopy'", ImageView.class);
    view2131494209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // The two tip views here and the pay button below are bound together; only the pay button
    // reports clicks, to onViewClicked2.
    target.noVipRelative = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_linear_no_vip, "field 'noVipRelative'", RelativeLayout.class);
    target.noVipTips1 = Utils.findRequiredViewAsType(source, R.id.play_video_no_vip_tips1, "field 'noVipTips1'", TextView.class);
    target.noVipTips2 = Utils.findRequiredViewAsType(source, R.id.play_video_no_vip_tips2, "field 'noVipTips2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "field 'noVipGoPay' and method 'onViewClicked2'");
    target.noVipGoPay = Utils.castView(view, R.id.tv_go_pay, "field 'noVipGoPay'", TextView.class);
    view2131494337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlParentCount = Utils.findRequiredViewAsType(source, R.id.rl_parent_count, "field 'rlParentCount'", RelativeLayout.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'rlCountDown'", RelativeLayout.class);
    // castView checks the view's runtime class against ImageView, so the element with this id must
    // be an ImageView or a subclass of it, or binding fails.
    view = Utils.findRequiredView(source, R.id.tv_article_click, "field 'ivArticleClick' and method 'onViewClicked'");
    target.ivArticleClick = Utils.castView(view, R.id.tv_article_click, "field 'ivArticleClick'", ImageView.class);
    view2131494314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearExplain = Utils.findRequiredViewAsType(source, R.id.linear_explain, "field 'linearExplain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_aim, "field 'tvAim' and method 'onViewClicked'");
    target.tvAim = Utils.castView(view, R.id.tv_aim, "field 'tvAim'", TextView.class);
    view2131494305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_node, "field 'tvCourseNode' and method 'onViewClicked'");
    target.tvCourseNode = Utils.castView(view, R.id.tv_course_node, "field 'tvCourseNode'", TextView.class);
    view2131494331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sycn_activity_explain3_novip_pause = Utils.findRequiredViewAsType(source, R.id.sycn_activity_explain3_novip_pause, "field 'sycn_activity_explain3_novip_pause'", RelativeLayout.class);
    target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_projection, "field 'image_projection' and method 'onViewClicked2'");
    target.image_projection = Utils.castView(view, R.id.image_projection, "field 'image_projection'", ImageView.class);
    view2131493478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_projection_heng, "field 'image_projection_heng' and method 'onViewClicked2'");
    target.image_projection_heng = Utils.castView(view, R.id.image_projection_heng, "field 'image_projection_heng'", ImageView.class);
    view2131493479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.cast_screen_tv_text_rela = Utils.findRequiredViewAsType(source, R.id.cast_screen_tv_text_rela, "field 'cast_screen_tv_text_rela'", RelativeLayout.class);
    target.cast_screen_tv_text_name = Utils.findRequiredViewAsType(source, R.id.cast_screen_tv_text_name, "field 'cast_screen_tv_text_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cast_screen_tv_text_quit, "field 'cast_screen_tv_text_quit' and method 'onViewClicked2'");
    target.cast_screen_tv_text_quit = Utils.castView(view, R.id.cast_screen_tv_text_quit, "field 'cast_screen_tv_text_quit'", TextView.class);
    view2131492995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cast_screen_tv_text_change, "field 'cast_screen_tv_text_change' and method 'onViewClicked2'");
    target.cast_screen_tv_text_change = Utils.castView(view, R.id.cast_screen_tv_text_change, "field 'cast_screen_tv_text_change'", TextView.class);
    view2131492993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message_textview, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_play_network, "field 'ivCenterPlayNetwork' and method 'onViewClicked'");
    target.ivCenterPlayNetwork = Utils.castView(view, R.id.iv_center_play_network, "field 'ivCenterPlayNetwork'", ImageView.class);
    view2131493717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views get a listener only and no activity field, so the activity reaches them
    // only through the View passed to its handler; the description therefore names just the
    // method.
    view = Utils.findRequiredView(source, R.id.explainnew_relative_work, "method 'onViewClicked3'");
    view2131493230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sync_activity_explain_follow_read_iv_control, "method 'onViewClicked2'");
    view2131494223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_linear_title_copy, "method 'onViewClicked2'");
    view2131494219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sycn_activity_explain3_linear_title_copy_copy, "method 'onViewClicked2'");
    view2131494220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_definition, "method 'onViewClicked'");
    view2131494333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_word, "method 'onViewClicked'");
    view2131493741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exercise, "method 'onViewClicked'");
    view2131493726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; any view given a listener in this constructor must also get a matching clear
    // in unbind, or its listener stays attached after unbinding.
    view = Utils.findRequiredView(source, R.id.tv_speed_play, "method 'onViewClicked'");
    view2131494354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the check and every clear below work on
    // the same instance.
    Explain3Activity target = this.target;
    // A second call finds the field null and throws instead of silently doing nothing, which
    // exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even if a later step throws, a retry reports the bindings
    // as already cleared rather than running half-repeated cleanup.
    this.target = null;

    // Nulling the activity's view fields keeps it from holding the view hierarchy after unbinding;
    // code that reads these fields after unbind gets null.
    target.mCCPlayer = null;
    target.frameContainer = null;
    target.ivBlueBg = null;
    target.explainnewIvWord = null;
    target.explainnewRelativeWord = null;
    target.explainnewIvExercise = null;
    target.explainnewRelativeExercise = null;
    target.explainnewIvAim = null;
    target.explainnewRelativeAim = null;
    target.explainewTablay = null;
    target.relativeTitle = null;
    target.relativeExlainNew = null;
    target.ivArticleSection = null;
    target.ivFollowRead = null;
    target.ivFollowReadFullScreen = null;
    target.ivTitle = null;
    target.linearTitle = null;
    target.tvTitle = null;
    target.defaultBg = null;
    target.frameExplainContainer = null;
    target.sycnActivityExplain3BackButton = null;
    target.sycnActivityExplain3BackButtonCopy = null;
    target.noVipRelative = null;
    target.noVipTips1 = null;
    target.noVipTips2 = null;
    target.noVipGoPay = null;
    target.tvTime = null;
    target.rlParentCount = null;
    target.llCountDown = null;
    target.rlCountDown = null;
    target.ivArticleClick = null;
    target.linearExplain = null;
    target.tvAim = null;
    target.tvCourseNode = null;
    target.sycn_activity_explain3_novip_pause = null;
    target.fabMonster = null;
    target.image_projection = null;
    target.image_projection_heng = null;
    target.cast_screen_tv_text_rela = null;
    target.cast_screen_tv_text_name = null;
    target.cast_screen_tv_text_quit = null;
    target.cast_screen_tv_text_change = null;
    target.tvErrorMessage = null;
    target.ivCenterPlayNetwork = null;

    // Each listener holds the activity through the captured target parameter, so removing it from
    // its view breaks the link from the view back to the activity; the private reference is then
    // dropped as well.
    view2131493228.setOnClickListener(null);
    view2131493228 = null;
    view2131493226.setOnClickListener(null);
    view2131493226 = null;
    view2131493224.setOnClickListener(null);
    view2131493224 = null;
    view2131493714.setOnClickListener(null);
    view2131493714 = null;
    view2131493728.setOnClickListener(null);
    view2131493728 = null;
    view2131493729.setOnClickListener(null);
    view2131493729 = null;
    view2131494208.setOnClickListener(null);
    view2131494208 = null;
    view2131494209.setOnClickListener(null);
    view2131494209 = null;
    view2131494337.setOnClickListener(null);
    view2131494337 = null;
    view2131494314.setOnClickListener(null);
    view2131494314 = null;
    view2131494305.setOnClickListener(null);
    view2131494305 = null;
    view2131494331.setOnClickListener(null);
    view2131494331 = null;
    view2131493478.setOnClickListener(null);
    view2131493478 = null;
    view2131493479.setOnClickListener(null);
    view2131493479 = null;
    view2131492995.setOnClickListener(null);
    view2131492995 = null;
    view2131492993.setOnClickListener(null);
    view2131492993 = null;
    view2131493717.setOnClickListener(null);
    view2131493717 = null;
    // These last eight views have no activity field, so this is the only place their listeners are
    // removed.
    view2131493230.setOnClickListener(null);
    view2131493230 = null;
    view2131494223.setOnClickListener(null);
    view2131494223 = null;
    view2131494219.setOnClickListener(null);
    view2131494219 = null;
    view2131494220.setOnClickListener(null);
    view2131494220 = null;
    view2131494333.setOnClickListener(null);
    view2131494333 = null;
    view2131493741.setOnClickListener(null);
    view2131493741 = null;
    view2131493726.setOnClickListener(null);
    view2131493726 = null;
    // Ends the teardown; nothing in this class sets target again, so this object cannot be reused
    // to bind the activity a second time.
    view2131494354.setOnClickListener(null);
    view2131494354 = null;
  }
}
