/*
 * Connects MyClassActivity's annotated fields to the views with matching ids and routes clicks on
 * the join, switch, change and back views to its onClick. The constructor looks up each view under
 * a root and casts it to the field type. It keeps the clickable views so that unbind can detach
 * their listeners later. unbind clears every field and listener and may run only once per binding;
 * a second call throws IllegalStateException.
 */
package com.belvitro.chinesestudy.my.myclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class MyClassActivity_ViewBinding implements Unbinder {
    private MyClassActivity target;

    /**
     * Kept only so unbind can remove the click listeners; the back view has no field on the
     * activity.
     */
    private View joinClick;
    private View classClick;
    private View teacherClick;
    private View backClick;

    @UiThread
    public MyClassActivity_ViewBinding(MyClassActivity target) {
        // With only the activity given, lookups start from the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClassActivity_ViewBinding(final MyClassActivity target, View source) {
        this.target = target;

        // Fails if the id is absent or the view has another type; the description string names the
        // field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_join = Utils.findRequiredViewAsType(source, R.id.activity_myclass_ll_join, "field 'll_join'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.activity_myclass_tv_join, "field 'tv_join' and method 'onClick'");
        target.tv_join = Utils.castView(view, R.id.activity_myclass_tv_join, "field 'tv_join'", TextView.class);
        joinClick = view;
        // DebouncingOnClickListener forwards to doClick and drops further clicks until its reset
        // is posted on the main thread, so rapid taps open one screen or dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv_mates = Utils.findRequiredViewAsType(source, R.id.activity_myclass_lv_mates, "field 'lv_mates'", ListView.class);
        view = Utils.findRequiredView(source, R.id.activity_myclass_tv_class, "field 'tv_class' and method 'onClick'");
        target.tv_class = Utils.castView(view, R.id.activity_myclass_tv_class, "field 'tv_class'", TextView.class);
        classClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_myclass_tv_teacher, "field 'tv_teacher' and method 'onClick'");
        target.tv_teacher = Utils.castView(view, R.id.activity_myclass_tv_teacher, "field 'tv_teacher'", TextView.class);
        teacherClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_changing = Utils.findRequiredViewAsType(source, R.id.activity_myclass_ll_changing, "field 'll_changing'", LinearLayout.class);
        target.tv_school_y = Utils.findRequiredViewAsType(source, R.id.activity_myclass_tv_school_y, "field 'tv_school_y'", TextView.class);
        target.tv_grade_y = Utils.findRequiredViewAsType(source, R.id.activity_myclass_tv_grade_y, "field 'tv_grade_y'", TextView.class);
        target.tv_school_x = Utils.findRequiredViewAsType(source, R.id.activity_myclass_tv_school_x, "field 'tv_school_x'", TextView.class);
        target.tv_grade_x = Utils.findRequiredViewAsType(source, R.id.activity_myclass_tv_grade_x, "field 'tv_grade_x'", TextView.class);
        // The back button is looked up only for its click handler; the activity keeps no field for
        // it.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here, before it touches views that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ll_join = null;
        target.tv_join = null;
        target.lv_mates = null;
        target.tv_class = null;
        target.tv_teacher = null;
        target.ll_changing = null;
        target.tv_school_y = null;
        target.tv_grade_y = null;
        target.tv_school_x = null;
        target.tv_grade_x = null;

        // Listeners are removed so the views no longer reach the activity through these callbacks.
        joinClick.setOnClickListener(null);
        joinClick = null;
        classClick.setOnClickListener(null);
        classClick = null;
        teacherClick.setOnClickListener(null);
        teacherClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
    }
}
