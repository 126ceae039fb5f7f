/*
 * ButterKnife binder for MyLocusFragment. The constructor looks up the five TextViews in the
 * inflated view and stores them in the fragment's fields. unbind nulls those fields so the
 * fragment stops holding views after its view is gone.
 */
package com.belvitro.chinesestudy.my.mylocus.Locus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class MyLocusFragment_ViewBinding implements Unbinder {
  private MyLocusFragment target;

  @UiThread
  public MyLocusFragment_ViewBinding(MyLocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView, so
    // the layout and these ids must change together.
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.activity_mylocus_tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_days = Utils.findRequiredViewAsType(source, R.id.activity_mylocus_tv_days, "field 'tv_days'", TextView.class);
    target.tv_exams = Utils.findRequiredViewAsType(source, R.id.activity_mylocus_tv_exams, "field 'tv_exams'", TextView.class);
    target.tv_works = Utils.findRequiredViewAsType(source, R.id.activity_mylocus_tv_works, "field 'tv_works'", TextView.class);
    target.tv_videos = Utils.findRequiredViewAsType(source, R.id.activity_mylocus_tv_videos, "field 'tv_videos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLocusFragment target = this.target;
    // unbind may run only once per binder, because a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so later calls fail fast even though the local copy
    // is still used below.
    this.target = null;

    target.tv_grade = null;
    target.tv_days = null;
    target.tv_exams = null;
    target.tv_works = null;
    target.tv_videos = null;
  }
}
