/*
 * Connects the views and click handlers declared with annotations in AnalyzeFragment to views in
 * the source hierarchy, and unbind removes those connections again. The constructor fills the five
 * view fields and routes the clear, redo and back buttons to target.onClick through
 * DebouncingOnClickListener, which ignores repeated clicks in quick succession.
 */
package com.belvitro.homework.dodo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

/**
 * description：解析页面ViewBinding
 */

public class AnalyzeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private AnalyzeFragment target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View viewTvClearError;
    private View viewTvDoAgain;
    private View viewIbBack;

    @UiThread
    public AnalyzeFragment_ViewBinding(final AnalyzeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.viewpagerWork = Utils.findRequiredViewAsType(source, R.id.viewpager_work, "field 'viewpagerWork'", ViewPager.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.linearHomework = Utils.findRequiredViewAsType(source, R.id.linear_homework, "field 'linearHomework'", LinearLayout.class);
        target.linearTest = Utils.findRequiredViewAsType(source, R.id.linear_test_error, "field 'linearTest'", LinearLayout.class);

        viewTvClearError = Utils.findRequiredView(source, R.id.tv_clear_error, "method 'onClick'");
        viewTvClearError.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTvDoAgain = Utils.findRequiredView(source, R.id.tv_do_again, "method 'onClick'");
        viewTvDoAgain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewIbBack = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
        viewIbBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalyzeFragment target = this.target;
        // A second call to unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpagerWork = null;
        target.tvIndex = null;
        target.tvTimer = null;
        target.linearHomework = null;
        target.linearTest = null;

        // Removing each listener drops the anonymous class that holds a reference to the fragment.
        viewTvClearError.setOnClickListener(null);
        viewTvClearError = null;
        viewTvDoAgain.setOnClickListener(null);
        viewTvDoAgain = null;
        viewIbBack.setOnClickListener(null);
        viewIbBack = null;
    }
}
