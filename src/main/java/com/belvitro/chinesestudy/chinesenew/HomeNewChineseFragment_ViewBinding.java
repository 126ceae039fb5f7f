/*
 * Binds a HomeNewChineseFragment to its layout. The constructor first lets the base binding handle
 * its own views, then looks up each required view in the source view by id. It stores most of
 * these views in the fragment's fields and gives many of them a click listener that forwards to
 * the fragment's centerClick, topclick or scheme method. Every view that gets a listener is also
 * kept in one of this object's bound fields. unbind uses those fields to remove the listeners,
 * nulls the fragment's fields and then lets the base binding release its part. Each binding must
 * be unbound exactly once.
 */
package com.belvitro.chinesestudy.chinesenew;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.FlyBanner;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.base.BaseHomeFragment_ViewBinding;

public class HomeNewChineseFragment_ViewBinding extends BaseHomeFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private HomeNewChineseFragment target;

  /**
   * Each bound field keeps a view that was given a click listener, including views that have no
   * fragment field. unbind removes the listener through this reference and dereferences every one
   * of these fields, so all of them must still be set when it runs.
   */
  private View boundDredgeOrPayView;
  private View boundDredgeView;
  private View boundScanImageView;
  private View boundMainSchemeView;
  private View boundExplainNameView;
  private View boundReadView;
  private View boundTestImageView;
  private View boundHomeworkImageView;
  private View boundTargetView;
  private View boundDictationView;
  private View boundBeforeView;
  private View boundDetailView;
  private View boundThemeView;
  private View boundTextbookView;
  private View boundAfterView;
  private View boundFieldView;
  private View boundExplainRelaView;
  private View boundQuestionImageView;
  private View boundMistakesImageView;
  private View boundAiImageView;
  private View boundOneToOneImageView;
  private View boundContributeImageView;
  private View boundSynchronizationImageView;
  private View boundModelImageView;
  private View boundDictationImageView;
  private View boundMsgView;
  private View boundInterestImageView;
  private View boundFlowerView;

  /**
   * The annotation marks that the view lookups and listener setup below must run on the main
   * thread.
   */
  @UiThread
  public HomeNewChineseFragment_ViewBinding(final HomeNewChineseFragment target, View source) {
    // The base binding handles its own views before this class binds the rest from the same source
    // view.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view has another type. The quoted text names the field in that error, so a layout without
    // R.id.top fails here instead of leaving a null field to fail later.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    // A reused holder for views that need both a field and a listener. Each view is fetched
    // untyped, cast for the field, kept in its bound field and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_chinese_tv_dredgeorpay, "field 'tv_dredgeOrPay' and method 'centerClick'");
    // castView reuses the view fetched just above and throws if it is not an ImageView, so the
    // field and the listener share one object.
    target.tv_dredgeOrPay = Utils.castView(view, R.id.fragment_chinese_tv_dredgeorpay, "field 'tv_dredgeOrPay'", ImageView.class);
    boundDredgeOrPayView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable it posted after the previous click, so a quick double tap calls the handler once.
    // That guard is shared by all such listeners, so a tap on a second bound view within the same
    // window is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and it is the only thing that tells tv_dredgeOrPay apart
        // from tv_dredge, image_scan and the other views routed to centerClick.
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chinese_tv_dredge, "field 'tv_dredge' and method 'centerClick'");
    target.tv_dredge = Utils.castView(view, R.id.fragment_chinese_tv_dredge, "field 'tv_dredge'", ImageView.class);
    boundDredgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    // rl_scan gets a field but no listener, so it has no bound field. The same holds for every
    // other findRequiredViewAsType line in this constructor.
    target.rl_scan = Utils.findRequiredViewAsType(source, R.id.fragment_chinese_rl_scan, "field 'rl_scan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_scan, "field 'image_scan' and method 'centerClick'");
    target.image_scan = Utils.castView(view, R.id.image_scan, "field 'image_scan'", ImageView.class);
    boundScanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    target.ll_dredge = Utils.findRequiredViewAsType(source, R.id.fragment_chinese_ll_dredge, "field 'll_dredge'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.fragment_chinese_tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_scheme, "field 'mainScheme' and method 'scheme'");
    target.mainScheme = Utils.castView(view, R.id.main_scheme, "field 'mainScheme'", ImageView.class);
    boundMainSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // scheme takes no argument, so unlike the other handlers it is not told which view was
        // clicked.
        target.scheme();
      }
    });
    target.appleNum = Utils.findRequiredViewAsType(source, R.id.chinese_apple_num, "field 'appleNum'", TextView.class);
    // home_banner is cast to FlyBanner, so a layout that uses another view class for this id fails
    // at this line.
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", FlyBanner.class);
    // The description text names both the field and the handler, so a missing id reports both in
    // the thrown error.
    view = Utils.findRequiredView(source, R.id.chinese_text_explain_name, "field 'chinese_text_explain_name' and method 'topclick'");
    target.chinese_text_explain_name = Utils.castView(view, R.id.chinese_text_explain_name, "field 'chinese_text_explain_name'", TextView.class);
    boundExplainNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    target.chinese_text_explain_class = Utils.findRequiredViewAsType(source, R.id.chinese_text_explain_class, "field 'chinese_text_explain_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chinese_rela_read, "field 'chinese_rela_read' and method 'topclick'");
    target.chinese_rela_read = Utils.castView(view, R.id.chinese_rela_read, "field 'chinese_rela_read'", RelativeLayout.class);
    boundReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    target.chinese_rela_zhanwei = Utils.findRequiredViewAsType(source, R.id.chinese_rela_zhanwei, "field 'chinese_rela_zhanwei'", RelativeLayout.class);
    target.chinese_lin_word = Utils.findRequiredViewAsType(source, R.id.chinese_lin_word, "field 'chinese_lin_word'", LinearLayout.class);
    target.chinese_text_field = Utils.findRequiredViewAsType(source, R.id.chinese_text_field, "field 'chinese_text_field'", TextView.class);
    target.chinese_image_banner = Utils.findRequiredViewAsType(source, R.id.chinese_image_banner, "field 'chinese_image_banner'", ImageView.class);
    target.chinese_rela_shop = Utils.findRequiredViewAsType(source, R.id.chinese_rela_shop, "field 'chinese_rela_shop'", RelativeLayout.class);
    target.chinese_recy_shop = Utils.findRequiredViewAsType(source, R.id.chinese_recy_shop, "field 'chinese_recy_shop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chinese_image_test, "field 'chinese_image_test' and method 'centerClick'");
    target.chinese_image_test = Utils.castView(view, R.id.chinese_image_test, "field 'chinese_image_test'", ImageView.class);
    boundTestImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_image_homework, "field 'chinese_image_homework' and method 'centerClick'");
    target.chinese_image_homework = Utils.castView(view, R.id.chinese_image_homework, "field 'chinese_image_homework'", ImageView.class);
    boundHomeworkImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    target.chinese_rela_explain = Utils.findRequiredViewAsType(source, R.id.chinese_rela_explain, "field 'chinese_rela_explain'", RelativeLayout.class);
    target.chinese_rela_explain_image = Utils.findRequiredViewAsType(source, R.id.chinese_rela_explain_image, "field 'chinese_rela_explain_image'", ImageView.class);
    target.chinese_recy = Utils.findRequiredViewAsType(source, R.id.chinese_recy, "field 'chinese_recy'", RecyclerView.class);
    target.chinese_image_finger = Utils.findRequiredViewAsType(source, R.id.chinese_image_finger, "field 'chinese_image_finger'", ImageView.class);
    // From here on, views are bound only for their listener. The fragment gets no field for them,
    // so the bound field is the only reference this binding keeps, and unbind needs it to clear
    // the listener.
    view = Utils.findRequiredView(source, R.id.chinese_rela_target, "method 'topclick'");
    boundTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_rela_dictation, "method 'topclick'");
    boundDictationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_rela_before, "method 'topclick'");
    boundBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_rela_detail, "method 'topclick'");
    boundDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_rela_theme, "method 'topclick'");
    boundThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_rela_textbook, "method 'topclick'");
    boundTextbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_rela_after, "method 'topclick'");
    boundAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_rela_field, "method 'topclick'");
    boundFieldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_rela_explain_rela, "method 'topclick'");
    boundExplainRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topclick(p0);
      }
    });
    // This view and every one after it goes to centerClick, joining the dredge, scan, test and
    // homework views bound earlier.
    view = Utils.findRequiredView(source, R.id.chinese_image_question, "method 'centerClick'");
    boundQuestionImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_image_mistakes, "method 'centerClick'");
    boundMistakesImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_image_ai, "method 'centerClick'");
    boundAiImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_image_one_to_one, "method 'centerClick'");
    boundOneToOneImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_image_contribute, "method 'centerClick'");
    boundContributeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_image_synchronization, "method 'centerClick'");
    boundSynchronizationImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinese_image_model, "method 'centerClick'");
    boundModelImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    // The id is referenced exactly as spelled in the layout, chinses_image_dictation. It is a
    // different view from chinese_rela_dictation above, which goes to topclick instead.
    view = Utils.findRequiredView(source, R.id.chinses_image_dictation, "method 'centerClick'");
    boundDictationImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg, "method 'centerClick'");
    boundMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chinses_image_interest, "method 'centerClick'");
    boundInterestImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
    // This is the last binding. A new view that needs a handler must get its own bound field, a
    // block here and a clearing pair in unbind.
    view = Utils.findRequiredView(source, R.id.chinese_flower, "method 'centerClick'");
    boundFlowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.centerClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and the listeners set by the constructor; call it once
   * for each binding that was built.
   */
  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared at once while the fragment
    // fields below are still reached through the copy.
    HomeNewChineseFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so the guard above trips on a repeat call even if
    // a later step in this call throws.
    this.target = null;

    // Only the fields assigned in the constructor are nulled here. Views bound only for a listener
    // have no fragment field to clear.
    target.top = null;
    target.tv_dredgeOrPay = null;
    target.tv_dredge = null;
    target.rl_scan = null;
    target.image_scan = null;
    target.ll_dredge = null;
    target.tv_tip = null;
    target.mainScheme = null;
    target.appleNum = null;
    target.home_banner = null;
    target.chinese_text_explain_name = null;
    target.chinese_text_explain_class = null;
    target.chinese_rela_read = null;
    target.chinese_rela_zhanwei = null;
    target.chinese_lin_word = null;
    target.chinese_text_field = null;
    target.chinese_image_banner = null;
    target.chinese_rela_shop = null;
    target.chinese_recy_shop = null;
    target.chinese_image_test = null;
    target.chinese_image_homework = null;
    target.chinese_rela_explain = null;
    target.chinese_rela_explain_image = null;
    target.chinese_recy = null;
    target.chinese_image_finger = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that captures the fragment.
    boundDredgeOrPayView.setOnClickListener(null);
    boundDredgeOrPayView = null;
    boundDredgeView.setOnClickListener(null);
    boundDredgeView = null;
    boundScanImageView.setOnClickListener(null);
    boundScanImageView = null;
    boundMainSchemeView.setOnClickListener(null);
    boundMainSchemeView = null;
    boundExplainNameView.setOnClickListener(null);
    boundExplainNameView = null;
    boundReadView.setOnClickListener(null);
    boundReadView = null;
    boundTestImageView.setOnClickListener(null);
    boundTestImageView = null;
    boundHomeworkImageView.setOnClickListener(null);
    boundHomeworkImageView = null;
    boundTargetView.setOnClickListener(null);
    boundTargetView = null;
    boundDictationView.setOnClickListener(null);
    boundDictationView = null;
    boundBeforeView.setOnClickListener(null);
    boundBeforeView = null;
    boundDetailView.setOnClickListener(null);
    boundDetailView = null;
    boundThemeView.setOnClickListener(null);
    boundThemeView = null;
    boundTextbookView.setOnClickListener(null);
    boundTextbookView = null;
    boundAfterView.setOnClickListener(null);
    boundAfterView = null;
    boundFieldView.setOnClickListener(null);
    boundFieldView = null;
    boundExplainRelaView.setOnClickListener(null);
    boundExplainRelaView = null;
    boundQuestionImageView.setOnClickListener(null);
    boundQuestionImageView = null;
    boundMistakesImageView.setOnClickListener(null);
    boundMistakesImageView = null;
    boundAiImageView.setOnClickListener(null);
    boundAiImageView = null;
    boundOneToOneImageView.setOnClickListener(null);
    boundOneToOneImageView = null;
    boundContributeImageView.setOnClickListener(null);
    boundContributeImageView = null;
    boundSynchronizationImageView.setOnClickListener(null);
    boundSynchronizationImageView = null;
    boundModelImageView.setOnClickListener(null);
    boundModelImageView = null;
    boundDictationImageView.setOnClickListener(null);
    boundDictationImageView = null;
    boundMsgView.setOnClickListener(null);
    boundMsgView = null;
    boundInterestImageView.setOnClickListener(null);
    boundInterestImageView = null;
    boundFlowerView.setOnClickListener(null);
    boundFlowerView = null;

    // The base binding unbinds last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
