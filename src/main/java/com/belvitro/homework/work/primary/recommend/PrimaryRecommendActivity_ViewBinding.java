/*
 * Binds the recommendation activity's view pager, back button and title with ButterKnife, and
 * sends back-button clicks to the activity's click method. unbind clears the three fields and
 * detaches the listener, and it may run only once.
 */
package com.belvitro.homework.work.primary.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class PrimaryRecommendActivity_ViewBinding implements Unbinder {
  private PrimaryRecommendActivity target;

  private View ibBackView;

  @UiThread
  public PrimaryRecommendActivity_ViewBinding(PrimaryRecommendActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrimaryRecommendActivity_ViewBinding(final PrimaryRecommendActivity target, View source) {
    this.target = target;

    target.recommend_viewpager = Utils.findRequiredViewAsType(source, R.id.recommend_viewpager, "field 'recommend_viewpager'", ViewPager.class);
    View view;
    // Found as a plain View first so the same reference can take the click listener and be kept
    // for unbind, and only then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'click'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
    ibBackView = view;
    // ButterKnife's debouncing listener drops repeat clicks in quick succession, so one tap calls
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimaryRecommendActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommend_viewpager = null;
    target.ib_back = null;
    target.tv_title=null;

    // Removing the listener stops the back button from keeping a reference to the activity through
    // the anonymous class.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
