/*
 * Connects ChangeTeacherActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id, fails if a view is absent, and casts it to the field's
 * type. It wires rl_choose, tv_next and ib_back to the activity's OnClick through listeners that
 * ignore rapid repeat taps. unbind reverses this by clearing fields and listeners, and it may run
 * only once.
 */
package com.belvitro.chinesestudy.my.change.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class ChangeTeacherActivity_ViewBinding implements Unbinder {
    private ChangeTeacherActivity target;

    /**
     * Kept so unbind can detach the listeners set on these three views.
     */
    private View rlChooseView;
    private View tvNextView;
    private View ibBackView;

    @UiThread
    public ChangeTeacherActivity_ViewBinding(ChangeTeacherActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // the required lookups fail.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeTeacherActivity_ViewBinding(final ChangeTeacherActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.activity_changeteacher_et_num, "field 'et_num'", EditText.class);
        target.ll_step2 = Utils.findRequiredViewAsType(source, R.id.activity_changeteacher_ll_step2, "field 'll_step2'", LinearLayout.class);
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.activity_changeteacher_tv_school, "field 'tv_school'", TextView.class);
        target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.activity_changeteacher_tv_teacher, "field 'tv_teacher'", TextView.class);
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.activity_changeteacher_tv_grade, "field 'tv_grade'", TextView.class);
        // The description names both the field and the method, so an error for a missing view says
        // what needed it.
        view = Utils.findRequiredView(source, R.id.activity_changeteacher_rl_choose, "field 'rl_choose' and method 'OnClick'");
        target.rl_choose = Utils.castView(view, R.id.activity_changeteacher_rl_choose, "field 'rl_choose'", RelativeLayout.class);
        rlChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_changeteacher_tv_next, "field 'tv_next' and method 'OnClick'");
        target.tv_next = Utils.castView(view, R.id.activity_changeteacher_tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The back button gets only a click hookup and no field on the activity.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'OnClick'");
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeTeacherActivity target = this.target;
        // A null target means unbind already ran, so a second call throws here instead of touching
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.et_num = null;
        target.ll_step2 = null;
        target.tv_school = null;
        target.tv_teacher = null;
        target.tv_grade = null;
        target.rl_choose = null;
        target.tv_next = null;

        // Detaching listeners stops later clicks from reaching a target whose view fields are now
        // null.
        rlChooseView.setOnClickListener(null);
        rlChooseView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
