/*
 * Connects SchoolActivity's annotated fields to views found under the given root, and routes
 * ib_back clicks to onViewClicked through a debouncing listener. unbind undoes this once by
 * clearing the fields and the click listener; a second call throws IllegalStateException.
 */
package com.belvitro.article.contribute.userinfo.school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.refresh.RefreshSwipeMenuListView;

public class SchoolActivity_ViewBinding implements Unbinder {
  private SchoolActivity target;

  private View ibBackView;

  @UiThread
  public SchoolActivity_ViewBinding(SchoolActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolActivity_ViewBinding(final SchoolActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name when the id is missing or the view has
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.schoolEtSearch = Utils.findRequiredViewAsType(source, R.id.school_et_search, "field 'schoolEtSearch'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.school_listview, "field 'listView'", RefreshSwipeMenuListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener.
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.schoolEtSearch = null;
    target.listView = null;

    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
