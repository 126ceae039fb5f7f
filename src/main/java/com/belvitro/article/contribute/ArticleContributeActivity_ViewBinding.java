/*
 * Connects ArticleContributeActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id in the source view, the window's decor view by default, stores
 * it in the activity's field and wires the back and next-step buttons to onViewClicked. unbind
 * reverses this by clearing the fields and both listeners, after which the binding cannot be used
 * again.
 */
package com.belvitro.article.contribute;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.DashView;
import com.belvitro.base.widget.ScrollGridView;

public class ArticleContributeActivity_ViewBinding implements Unbinder {
  private ArticleContributeActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131493157;

  private View view2131493468;

  @UiThread
  public ArticleContributeActivity_ViewBinding(ArticleContributeActivity target) {
    // Searches from the decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleContributeActivity_ViewBinding(final ArticleContributeActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong view type, stopping binding
    // early.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.dashview = Utils.findRequiredViewAsType(source, R.id.dashview, "field 'dashview'", DashView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.scrollGridView = Utils.findRequiredViewAsType(source, R.id.photosel_gv, "field 'scrollGridView'", ScrollGridView.class);
    target.linearEditContent = Utils.findRequiredViewAsType(source, R.id.linear_edit_content, "field 'linearEditContent'", LinearLayout.class);
    target.ai_uploading_con_view_bottom = Utils.findRequiredView(source, R.id.ai_uploading_con_view_bottom, "field 'ai_uploading_con_view_bottom'");
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view2131493157 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onViewClicked'");
    view2131493468 = view;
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
    ArticleContributeActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTitle = null;
    target.dashview = null;
    target.etContent = null;
    target.scrollGridView = null;
    target.linearEditContent = null;
    target.ai_uploading_con_view_bottom = null;

    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131493468.setOnClickListener(null);
    view2131493468 = null;
  }
}
