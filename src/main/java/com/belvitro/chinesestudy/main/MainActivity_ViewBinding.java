/*
 * Connects MainActivity's fields to the views of its layout and routes taps on nine views to the
 * activity's handlers, then undoes all of it in unbind. The constructor finds each view by id
 * under the given root, casts it and stores it in the activity's field. Views with a handler also
 * get a debouncing click listener and are kept here so unbind can remove it. unbind clears both
 * the fields and the listeners, and it may be called only once for each binding.
 */
package com.belvitro.chinesestudy.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.AutoLayoutRadioGroup;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks a binding that was already
     * released, which unbind checks for.
     */
    private MainActivity target;
    /**
     * These views are kept only so unbind can detach their click listeners; the constructor sets
     * each one and unbind clears it.
     */
    private View view_iv_notice;
    private View view_tv_screen;
    private View view_tv_delete;
    private View view_tv_select;
    private View view_tv_class;
    private View view_iv_mask_tips;
    private View view_tv_myorder;
    private View view_relative_setting;
    private View view_main_rf_sc;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so any view in the activity can be found by
        // id. Call it only after the content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id is searched under source, so passing a root other than the window binds the fields
     * to the views under that root.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        // target is final so the anonymous listeners below can call its methods.
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field or method in that error.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'radioGroup'", AutoLayoutRadioGroup.class);
        target.rbHome = Utils.findRequiredViewAsType(source, R.id.main_rb_home, "field 'rbHome'", RadioButton.class);
        target.rbHomework = Utils.findRequiredViewAsType(source, R.id.main_rb_homework, "field 'rbHomework'", RadioButton.class);
        target.rbShopping = Utils.findRequiredViewAsType(source, R.id.main_rb_shopping, "field 'rbShopping'", RadioButton.class);
        target.rbRead = Utils.findRequiredViewAsType(source, R.id.main_rb_read, "field 'rbRead'", RadioButton.class);
        target.rbMy = Utils.findRequiredViewAsType(source, R.id.main_rb_my, "field 'rbMy'", RadioButton.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_main_vp, "field 'mViewPager'", ViewPager.class);
        target.main_rb_scan = Utils.findRequiredViewAsType(source, R.id.main_rb_scan, "field 'main_rb_scan'", View.class);
        target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", RelativeLayout.class);
        target.mainWave = Utils.findRequiredViewAsType(source, R.id.main_wave, "field 'mainWave'", RelativeLayout.class);
        target.homeworknum = Utils.findRequiredViewAsType(source, R.id.main_homework_num, "field 'homeworknum'", TextView.class);
        target.main_scan_rl = Utils.findRequiredViewAsType(source, R.id.main_scan_rl, "field 'main_scan_rl'", RelativeLayout.class);
        target.main_scan_iv = Utils.findRequiredViewAsType(source, R.id.main_scan_iv, "field 'main_scan_iv'", ImageView.class);
        target.main_scan = Utils.findRequiredViewAsType(source, R.id.main_scan, "field 'main_scan'", ImageView.class);
        target.mainChinesBg = Utils.findRequiredViewAsType(source, R.id.main_chinese_bg, "field 'mainChinesBg'", ImageView.class);
        target.diBg = Utils.findRequiredViewAsType(source, R.id.main_di_bg, "field 'diBg'", View.class);
        target.ivDian = Utils.findRequiredViewAsType(source, R.id.iv_dian, "field 'ivDian'", ImageView.class);
        // A view with a handler is found once, cast for its field, and kept in a view_ field so
        // unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_mask_tips, "field 'iv_mask_tips' and method 'click'");
        target.iv_mask_tips = Utils.castView(view, R.id.iv_mask_tips, "field 'iv_mask_tips'", ImageView.class);
        view_iv_mask_tips = view;
        // DebouncingOnClickListener ignores further taps until the first one has been handled, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Five views (iv_mask_tips, tv_screen, tv_delete, tv_class, tv_select) share
                // click, which gets the tapped view so it can tell them apart by id.
                target.click(p0);
            }
        });
        target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'click'");
        target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
        view_tv_screen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'click'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        view_tv_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_class, "field 'tv_class' and method 'click'");
        target.tv_class = Utils.castView(view, R.id.tv_class, "field 'tv_class'", TextView.class);
        view_tv_class = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'click'");
        target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
        view_tv_select = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // tv_myorder and relative_setting call handlers with no argument, since each handler
        // serves a single view.
        view = Utils.findRequiredView(source, R.id.tv_myorder, "field 'tv_myorder' and method 'myorder'");
        target.tv_myorder = Utils.castView(view, R.id.tv_myorder, "field 'tv_myorder'", TextView.class);
        view_tv_myorder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myorder();
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_setting, "field 'setting' and method 'setting'");
        target.setting = Utils.castView(view, R.id.relative_setting, "field 'setting'", RelativeLayout.class);
        view_relative_setting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setting();
            }
        });
        // iv_notice and main_rf_sc get a listener only; no activity field holds them, so only the
        // view_ fields refer to them.
        view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onClick'");
        view_iv_notice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_rf_sc, "method 'scan'");
        view_main_rf_sc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field first makes a second unbind throw
        // IllegalStateException instead of clearing everything again.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from reaching views of a layout that is being
        // released.
        target.radioGroup = null;
        target.rbHome = null;
        target.rbHomework = null;
        target.rbShopping = null;
        target.rbRead = null;
        target.rbMy = null;
        target.mViewPager = null;
        target.main_rb_scan = null;
        target.relativeTitle = null;
        target.activityMain = null;
        target.mainWave = null;
        target.homeworknum = null;
        target.main_scan_rl = null;
        target.main_scan_iv = null;
        target.main_scan = null;
        target.mainChinesBg = null;
        target.diBg = null;
        target.ivDian = null;
        target.iv_mask_tips = null;
        target.fabMonster = null;
        target.tvScreen = null;
        target.tv_delete = null;
        target.tv_class = null;
        target.tvTitle = null;
        target.tv_select = null;
        target.tv_myorder = null;
        target.setting = null;

        // Removing the listeners drops the anonymous listeners, each of which holds the activity,
        // so the views stop keeping it reachable.
        view_iv_notice.setOnClickListener(null);
        view_iv_notice = null;
        view_tv_screen.setOnClickListener(null);
        view_tv_screen = null;
        view_tv_delete.setOnClickListener(null);
        view_tv_delete = null;
        view_tv_select.setOnClickListener(null);
        view_tv_select = null;
        view_tv_class.setOnClickListener(null);
        view_tv_class = null;
        view_iv_mask_tips.setOnClickListener(null);
        view_iv_mask_tips = null;
        view_tv_myorder.setOnClickListener(null);
        view_tv_myorder = null;
        view_relative_setting.setOnClickListener(null);
        view_relative_setting = null;
        view_main_rf_sc.setOnClickListener(null);
        view_main_rf_sc = null;
    }
}
