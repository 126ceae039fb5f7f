/*
 * Binds the views of a TeacherUploadingActivity layout to the activity's fields and sends clicks
 * on the back button and the next-step view to its onViewClicked method. unbind later undoes all
 * of it. The constructor finds each required view under a source view and keeps the two clickable
 * views in fields so that unbind can remove their listeners. unbind may run only once; after that,
 * target is null.
 */
package com.belvitro.article.teachermodify.uploading;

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

public class TeacherUploadingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings were already
   * released.
   */
  private TeacherUploadingActivity target;

  private View view2131493157;

  private View view2131493468;

  @UiThread
  public TeacherUploadingActivity_ViewBinding(TeacherUploadingActivity target) {
    // Passes the window's decor view as the root, so every lookup searches the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherUploadingActivity_ViewBinding(final TeacherUploadingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is not found or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.dashview = Utils.findRequiredViewAsType(source, R.id.dashview, "field 'dashview'", DashView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.scrollGridView = Utils.findRequiredViewAsType(source, R.id.photosel_gv, "field 'scrollGridView'", ScrollGridView.class);
    target.linearEditContent = Utils.findRequiredViewAsType(source, R.id.linear_edit_content, "field 'linearEditContent'", LinearLayout.class);
    target.ai_uploading_con_view_bottom = Utils.findRequiredView(source, R.id.ai_uploading_con_view_bottom, "field 'ai_uploading_con_view_bottom'");
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // Keeps the back button so that unbind can remove its listener later.
    view2131493157 = view;
    // The debouncing listener drops a repeated click that arrives before the first one is handled,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same onViewClicked, which must tell them apart by the clicked
        // view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onViewClicked'");
    view2131493468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherUploadingActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etTitle = null;
    target.dashview = null;
    target.etContent = null;
    target.scrollGridView = null;
    target.linearEditContent = null;
    target.ai_uploading_con_view_bottom = null;

    // Removing the listeners drops their reference to target, so the views no longer hold the
    // activity after unbind.
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131493468.setOnClickListener(null);
    view2131493468 = null;
  }
}
