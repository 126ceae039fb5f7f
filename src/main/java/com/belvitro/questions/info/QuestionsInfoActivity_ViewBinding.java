/*
 * Binds QuestionsInfoActivity's views and click handling through ButterKnife's Unbinder. The
 * constructor finds each required view under a source view, casts it and stores it in the
 * activity's fields. For eleven of these views it installs a DebouncingOnClickListener that
 * forwards the click to the activity's single onclick method, passing the clicked View so the
 * activity can tell them apart. Each clickable view is also kept in a field here so unbind can
 * later remove its listener; unbind then nulls the activity's fields and its own, and may be
 * called only once.
 */
package com.belvitro.questions.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class QuestionsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value is how unbind detects a repeated
   * call.
   */
  private QuestionsInfoActivity target;

  /**
   * Each view field below holds one view that received a click listener and is kept only so unbind
   * can detach it.
   */
  private View view2131165385;

  private View view2131165345;

  private View view2131166070;

  private View view2131165344;

  private View view2131166071;

  private View view2131166158;

  private View view2131166072;

  private View view2131166154;

  private View view2131166156;

  private View view2131166074;

  private View view2131166155;

  /**
   * Uses the activity window's decor view as the search root, so every bound id must be present
   * somewhere in the activity's layout.
   */
  @UiThread
  public QuestionsInfoActivity_ViewBinding(QuestionsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsInfoActivity_ViewBinding(final QuestionsInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only for the error message; it names both the field and the
    // handler so a failure says what was being bound.
    view = Utils.findRequiredView(source, R.id.ib_notify, "field 'ib_notify' and method 'onclick'");
    // castView throws if the view is not an ImageButton, so changing the widget type in the layout
    // also requires changing the field type.
    target.ib_notify = Utils.castView(view, R.id.ib_notify, "field 'ib_notify'", ImageButton.class);
    view2131165385 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one before
    // calling doClick, so rapid taps do not each reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // findRequiredViewAsType does the lookup and the cast in one call, for views that need no
    // listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.questions_info_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.questions_info_all_zan, "field 'questions_info_all_zan' and method 'onclick'");
    target.questions_info_all_zan = Utils.castView(view, R.id.questions_info_all_zan, "field 'questions_info_all_zan'", AutoLinearLayout.class);
    view2131165345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.questions_info_iv_zan = Utils.findRequiredViewAsType(source, R.id.questions_info_iv_zan, "field 'questions_info_iv_zan'", ImageView.class);
    target.questions_info_tv_zan = Utils.findRequiredViewAsType(source, R.id.questions_info_tv_zan, "field 'questions_info_tv_zan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.questions_info_all_pinglun, "field 'questions_info_all_pinglun' and method 'onclick'");
    target.questions_info_all_pinglun = Utils.castView(view, R.id.questions_info_all_pinglun, "field 'questions_info_all_pinglun'", AutoLinearLayout.class);
    view2131165344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.questions_info_iv_pinglun = Utils.findRequiredViewAsType(source, R.id.questions_info_iv_pinglun, "field 'questions_info_iv_pinglun'", ImageView.class);
    target.questions_info_tv_pinglun = Utils.findRequiredViewAsType(source, R.id.questions_info_tv_pinglun, "field 'questions_info_tv_pinglun'", TextView.class);
    // Here the field questions_info_shoucang is bound to the id questions_info_all_shoucang, so
    // field and id names differ; renaming either must keep this pairing.
    view = Utils.findRequiredView(source, R.id.questions_info_all_shoucang, "field 'questions_info_shoucang' and method 'onclick'");
    target.questions_info_shoucang = Utils.castView(view, R.id.questions_info_all_shoucang, "field 'questions_info_shoucang'", AutoLinearLayout.class);
    view2131166070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.questions_info_iv_shoucang = Utils.findRequiredViewAsType(source, R.id.questions_info_iv_shoucang, "field 'questions_info_iv_shoucang'", ImageView.class);
    target.questions_info_tv_shoucang = Utils.findRequiredViewAsType(source, R.id.questions_info_tv_shoucang, "field 'questions_info_tv_shoucang'", TextView.class);
    target.questions_info_iv_browse = Utils.findRequiredViewAsType(source, R.id.questions_info_iv_browse, "field 'questions_info_iv_browse'", ImageView.class);
    target.questions_info_tv_browse = Utils.findRequiredViewAsType(source, R.id.questions_info_tv_browse, "field 'questions_info_tv_browse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.questions_info_di_pinglun, "field 'questions_info_di_pinglun' and method 'onclick'");
    target.questions_info_di_pinglun = Utils.castView(view, R.id.questions_info_di_pinglun, "field 'questions_info_di_pinglun'", AutoRelativeLayout.class);
    view2131166071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The edit box and the picture container are bound without listeners; click handling goes to
    // the image view and the close view bound next.
    target.questions_info_et_box = Utils.findRequiredViewAsType(source, R.id.questions_info_et_box, "field 'questions_info_et_box'", EditText.class);
    target.questions_info_selafter_picture = Utils.findRequiredViewAsType(source, R.id.questions_info_selafter_picture, "field 'questions_info_selafter_picture'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.questions_info_iv_selafter_picture, "field 'questions_info_iv_selafter_picture' and method 'onclick'");
    target.questions_info_iv_selafter_picture = Utils.castView(view, R.id.questions_info_iv_selafter_picture, "field 'questions_info_iv_selafter_picture'", ImageView.class);
    view2131166158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_info_iv_selafter_x, "field 'questions_info_iv_selafter_x' and method 'onclick'");
    target.questions_info_iv_selafter_x = Utils.castView(view, R.id.questions_info_iv_selafter_x, "field 'questions_info_iv_selafter_x'", ImageView.class);
    view2131166072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_info_selpicture, "field 'questions_info_selpicture' and method 'onclick'");
    target.questions_info_selpicture = Utils.castView(view, R.id.questions_info_selpicture, "field 'questions_info_selpicture'", AutoRelativeLayout.class);
    view2131166154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_info_tv_sendpinglun, "field 'questions_info_tv_sendpinglun' and method 'onclick'");
    target.questions_info_tv_sendpinglun = Utils.castView(view, R.id.questions_info_tv_sendpinglun, "field 'questions_info_tv_sendpinglun'", TextView.class);
    view2131166156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.questions_info_di = Utils.findRequiredViewAsType(source, R.id.questions_info_di, "field 'questions_info_di'", LinearLayout.class);
    // ib_back and the report view get listeners but no activity field, so the activity cannot
    // reach them through a field and unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onclick'");
    view2131166074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questions_info_all_report, "method 'onclick'");
    view2131166155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsInfoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of repeating
    // the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; activity code that reads
    // them after unbind gets null.
    target.ib_notify = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.questions_info_all_zan = null;
    target.questions_info_iv_zan = null;
    target.questions_info_tv_zan = null;
    target.questions_info_all_pinglun = null;
    target.questions_info_iv_pinglun = null;
    target.questions_info_tv_pinglun = null;
    target.questions_info_shoucang = null;
    target.questions_info_iv_shoucang = null;
    target.questions_info_tv_shoucang = null;
    target.questions_info_iv_browse = null;
    target.questions_info_tv_browse = null;
    target.questions_info_di_pinglun = null;
    target.questions_info_et_box = null;
    target.questions_info_selafter_picture = null;
    target.questions_info_iv_selafter_picture = null;
    target.questions_info_iv_selafter_x = null;
    target.questions_info_selpicture = null;
    target.questions_info_tv_sendpinglun = null;
    target.questions_info_di = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the final target captured in the constructor, so the view no longer keeps the activity
    // reachable.
    view2131165385.setOnClickListener(null);
    view2131165385 = null;
    view2131165345.setOnClickListener(null);
    view2131165345 = null;
    view2131166070.setOnClickListener(null);
    view2131166070 = null;
    view2131165344.setOnClickListener(null);
    view2131165344 = null;
    view2131166071.setOnClickListener(null);
    view2131166071 = null;
    view2131166158.setOnClickListener(null);
    view2131166158 = null;
    view2131166072.setOnClickListener(null);
    view2131166072 = null;
    view2131166154.setOnClickListener(null);
    view2131166154 = null;
    view2131166156.setOnClickListener(null);
    view2131166156 = null;
    view2131166074.setOnClickListener(null);
    view2131166074 = null;
    view2131166155.setOnClickListener(null);
    view2131166155 = null;
  }
}
