/*
 * Butter Knife binding for TotalPayActivity. The constructor looks up each required view in the
 * source view, writes it into the activity's fields and routes clicks on the back and share
 * buttons to onclick. unbind clears those fields and detaches the click listeners. A missing view
 * or a view of the wrong type makes the constructor throw.
 */
package com.belvitro.chinesestudy.totalpay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.chinesestudy.R;

public class TotalPayActivity_ViewBinding implements Unbinder {
    private TotalPayActivity target;

    /**
     * The button views are kept here because unbind clears the activity's fields first and still
     * needs these views to remove their listeners.
     */
    private View ibBackView;
    private View ibShareView;

    @UiThread
    public TotalPayActivity_ViewBinding(TotalPayActivity target) {
        // The window's decor view is used as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalPayActivity_ViewBinding(final TotalPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.activity_total_pay_tab = Utils.findRequiredViewAsType(source, R.id.activity_total_pay_tab, "field 'activity_total_pay_tab'", CommonTabLayout.class);
        target.activity_total_pay_viewpager = Utils.findRequiredViewAsType(source, R.id.activity_total_pay_viewpager, "field 'activity_total_pay_viewpager'", CustomViewPager.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", RelativeLayout.class);
        View view;
        // The view is found and cast in separate steps because the same instance is both stored in
        // the field and given the click listener.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");

        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
        ibBackView = view;
        // DebouncingOnClickListener drops clicks that arrive while another debounced click is
        // still pending, so a fast double tap calls onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_share, "field 'ib_share' and method 'onclick'");

        target.ib_share = Utils.castView(view, R.id.ib_share, "field 'ib_share'", RelativeLayout.class);
        ibShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TotalPayActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activity_total_pay_tab = null;
        target.activity_total_pay_viewpager = null;
        target.toolBar = null;
        target.ib_back = null;
        target.ib_share = null;

        // Removing the listeners releases the anonymous listeners, which hold a reference to the
        // activity.
        ibBackView.setOnClickListener(null);
        ibBackView = null;
        ibShareView.setOnClickListener(null);
        ibShareView = null;
    }
}
