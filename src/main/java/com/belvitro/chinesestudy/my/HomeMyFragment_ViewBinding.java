/*
 * Binds the "my" home fragment's views and click handlers with ButterKnife, on top of what the
 * base home-fragment binding already attaches. The constructor resolves each view by id inside
 * `source`, writes typed references into the fragment's fields, and hooks debounced click
 * listeners that forward to the fragment's `jump` or `onClick`. Every clickable view is also kept
 * in a private field here, so `unbind` can detach its listener without going through the fragment.
 * `unbind` must run at most once after construction: it clears the fragment's fields, detaches all
 * listeners, then hands off to the base binding.
 */
package com.belvitro.chinesestudy.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.SwipeRefreshLoadMoreLayout;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.base.BaseHomeFragment_ViewBinding;

public class HomeMyFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
  /**
   * Fragment that receives the bound views and click callbacks; set in the constructor and nulled
   * first thing in `unbind`, which is how a second `unbind` call is detected.
   */
  private HomeMyFragment target;

  /**
   * Each of the following 21 fields holds one clickable view only so `unbind` can remove its
   * listener; some of these views have no matching field on the fragment at all.
   */
  private View tvClassView;

  private View llBookView;

  private View llLocusView;

  private View llGradeView;

  private View llSyllabusView;

  private View llAddressView;

  private View llPunchView;

  private View llLevelView;

  private View llStoreView;

  private View llMsgView;

  private View llSignView;

  private View llXieyiView;

  private View llVipView;

  private View rlInfoView;

  private View hotlineView;

  private View llFeedbackView;

  private View llActivityView;

  private View llQuestionView;

  private View llContributionView;

  private View llCollectionsView;

  private View llPostView;

  /**
   * Must run on the UI thread because it touches views and installs listeners. Any id that is
   * missing from `source`, or any view of the wrong type, makes ButterKnife throw an
   * IllegalStateException; the quoted description string (for example "field 'tv_class' and method
   * 'jump'") is what appears in that message.
   */
  @UiThread
  public HomeMyFragment_ViewBinding(HomeMyFragment target, View source) {
    // The base binding attaches its own views to the same fragment before any of the lookups below
    // run.
    super(target, source);

    this.target = target;

    // Scratch reference reused for each clickable view: it is cast into the fragment's field and
    // also stored in a private field here.
    View view;
    // These seven lookups only populate fields and install no listener, so `unbind` only needs to
    // null them on the fragment.
    target.flush = Utils.findRequiredViewAsType(source, R.id.fragment_my_srlml_flush, "field 'flush'", SwipeRefreshLoadMoreLayout.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.fragment_my_tv_level, "field 'tv_level'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.fragment_my_iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_v = Utils.findRequiredViewAsType(source, R.id.fragment_my_v, "field 'iv_v'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.fragment_my_tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.fragment_my_iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.fragment_my_tv_school, "field 'tv_school'", TextView.class);
    // Looked up as a plain View first, then cast, because the same instance is needed twice: typed
    // for the fragment's field and untyped for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.fragment_my_tv_class, "field 'tv_class' and method 'jump'");
    target.tv_class = Utils.castView(view, R.id.fragment_my_tv_class, "field 'tv_class'", TextView.class);
    tvClassView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do not
    // call `jump` repeatedly; the clicked view is passed on so `jump` can tell which entry was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    // `tv_book` is display-only; the tap target for the book entry is the enclosing `ll_book`
    // bound next.
    target.tv_book = Utils.findRequiredViewAsType(source, R.id.fragment_my_tv_bookname, "field 'tv_book'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_book, "field 'll_book' and method 'jump'");
    target.ll_book = Utils.castView(view, R.id.fragment_my_ll_book, "field 'll_book'", LinearLayout.class);
    llBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_locus, "field 'll_locus' and method 'jump'");
    target.ll_locus = Utils.castView(view, R.id.fragment_my_ll_locus, "field 'll_locus'", LinearLayout.class);
    llLocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_grade, "field 'll_grade' and method 'jump'");
    target.ll_grade = Utils.castView(view, R.id.fragment_my_ll_grade, "field 'll_grade'", LinearLayout.class);
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_syllabus, "field 'll_syllabus' and method 'jump'");
    target.ll_syllabus = Utils.castView(view, R.id.fragment_my_ll_syllabus, "field 'll_syllabus'", LinearLayout.class);
    llSyllabusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_address, "field 'll_address' and method 'jump'");
    target.ll_address = Utils.castView(view, R.id.fragment_my_ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_punch, "field 'll_punch' and method 'jump'");
    target.ll_punch = Utils.castView(view, R.id.fragment_my_ll_punch, "field 'll_punch'", LinearLayout.class);
    llPunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_level, "field 'll_level' and method 'jump'");
    target.ll_level = Utils.castView(view, R.id.fragment_my_ll_level, "field 'll_level'", LinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_store, "field 'll_store' and method 'jump'");
    target.ll_store = Utils.castView(view, R.id.fragment_my_ll_store, "field 'll_store'", LinearLayout.class);
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    // Bound only as a field with no listener; taps on the hotline are wired separately through
    // `R.id.my_hotline` further down.
    target.linearHotLine = Utils.findRequiredViewAsType(source, R.id.linear_hot_line, "field 'linearHotLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_msg, "field 'll_msg' and method 'jump'");
    // Unlike the other entries, this one is cast to RelativeLayout, so the fragment's `ll_msg`
    // field must be declared with a compatible type or `castView` throws.
    target.ll_msg = Utils.castView(view, R.id.fragment_my_ll_msg, "field 'll_msg'", RelativeLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    // Display-only text with no listener, bound between the store and sign entries.
    target.tvStoreTips = Utils.findRequiredViewAsType(source, R.id.tv_store_tips, "field 'tvStoreTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_setting_ll_sign, "field 'll_sign' and method 'jump'");
    target.ll_sign = Utils.castView(view, R.id.activity_setting_ll_sign, "field 'll_sign'", LinearLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_xieyi, "field 'fragment_my_ll_xieyi' and method 'jump'");
    target.fragment_my_ll_xieyi = Utils.castView(view, R.id.fragment_my_ll_xieyi, "field 'fragment_my_ll_xieyi'", LinearLayout.class);
    llXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_vip, "field 'fragment_my_ll_vip' and method 'jump'");
    target.fragment_my_ll_vip = Utils.castView(view, R.id.fragment_my_ll_vip, "field 'fragment_my_ll_vip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    // The remaining views have no field on the fragment; they exist in this binding only to carry
    // a click listener. This one is the only view routed to `onClick` rather than `jump`.
    view = Utils.findRequiredView(source, R.id.fragment_my_rl_info, "method 'onClick'");
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of the constructor, each view forwards to `jump`, just like the entries
    // above.
    view = Utils.findRequiredView(source, R.id.my_hotline, "method 'jump'");
    hotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_feedback, "method 'jump'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_activity, "method 'jump'");
    llActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_question, "method 'jump'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_contribution, "method 'jump'");
    llContributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_collections, "method 'jump'");
    llCollectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_my_ll_post, "method 'jump'");
    llPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump(p0);
      }
    });
  }

  /**
   * Releases everything the constructor attached so the fragment's view tree can be collected.
   * Calling it a second time throws, because `target` is already null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment can still be cleared after `this.target` is nulled on the
    // next lines.
    HomeMyFragment target = this.target;
    // A null `target` means an earlier `unbind` already ran. Throwing here stops the listener
    // removal below from running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other cleanup, so even if a later step throws, a retry fails fast instead
    // of clearing things twice.
    this.target = null;

    // Nulls exactly the 23 fields assigned in the constructor. The views kept only in this binding
    // are handled in the next block instead.
    target.flush = null;
    target.tv_level = null;
    target.iv_icon = null;
    target.iv_v = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_school = null;
    target.tv_class = null;
    target.tv_book = null;
    target.ll_book = null;
    target.ll_locus = null;
    target.ll_grade = null;
    target.ll_syllabus = null;
    target.ll_address = null;
    target.ll_punch = null;
    target.ll_level = null;
    target.ll_store = null;
    target.linearHotLine = null;
    target.ll_msg = null;
    target.tvStoreTips = null;
    target.ll_sign = null;
    target.fragment_my_ll_xieyi = null;
    target.fragment_my_ll_vip = null;

    // Removing each listener breaks the link from the view back to this binding and the fragment.
    // Each private reference is then dropped, so a view that outlives the fragment does not keep
    // it reachable.
    tvClassView.setOnClickListener(null);
    tvClassView = null;
    llBookView.setOnClickListener(null);
    llBookView = null;
    llLocusView.setOnClickListener(null);
    llLocusView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llSyllabusView.setOnClickListener(null);
    llSyllabusView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llPunchView.setOnClickListener(null);
    llPunchView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    llXieyiView.setOnClickListener(null);
    llXieyiView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    // The `onClick` view and the views without fragment fields are detached here in the same way,
    // since they are held only by this binding.
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    hotlineView.setOnClickListener(null);
    hotlineView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llContributionView.setOnClickListener(null);
    llContributionView = null;
    llCollectionsView.setOnClickListener(null);
    llCollectionsView = null;
    llPostView.setOnClickListener(null);
    llPostView = null;

    // Runs last so the base binding clears what it attached in `super(target, source)` only after
    // this subclass has finished its own cleanup.
    super.unbind();
  }
}
