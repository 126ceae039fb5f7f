/*
 * Connects the analyze activity's views to its fields and sends clicks on three views to its one
 * onViewClicked handler; unbind undoes all of this. The constructor finds each view by id under
 * the given root and fails if one is missing. It also keeps the three clickable views so their
 * listeners can be removed later. unbind may run only once: the first call clears target, and any
 * later call throws.
 */
package com.belvitro.homework.work.primary.result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class PrimaryAnalyzeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    private PrimaryAnalyzeActivity target;

    /**
     * Kept separately because tv_clear_error and tv_do_again have no field on the activity, so
     * unbind could not otherwise reach them to remove their listeners.
     */
    private View ibBackClickView;
    private View tvClearErrorView;
    private View tvDoAgainView;

    @UiThread
    public PrimaryAnalyzeActivity_ViewBinding(PrimaryAnalyzeActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public PrimaryAnalyzeActivity_ViewBinding(final PrimaryAnalyzeActivity target, View source) {
        this.target = target;

        target.dohomeworkVp = Utils.findRequiredViewAsType(source, R.id.dohomework_vp, "field 'dohomeworkVp'", ViewPager.class);
        // One lookup serves both the ibBack field and its click listener, and the description
        // names both so a failed lookup says which binding broke.
        View view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
        ibBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same handler, which has to tell the clicks apart by
                // the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.appTitleDi = Utils.findRequiredViewAsType(source, R.id.app_title_di, "field 'appTitleDi'", ImageView.class);
        target.dohomeworkAgain = Utils.findRequiredViewAsType(source, R.id.dohomework_again, "field 'dohomeworkAgain'", RelativeLayout.class);
        target.wrongTvHas = Utils.findRequiredViewAsType(source, R.id.wrong_tv_has, "field 'wrongTvHas'", TextView.class);
        target.wrongTvTotal = Utils.findRequiredViewAsType(source, R.id.wrong_tv_total, "field 'wrongTvTotal'", TextView.class);
        target.fabMonster = Utils.findRequiredViewAsType(source, R.id.fab_monster, "field 'fabMonster'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_error, "method 'onViewClicked'");
        tvClearErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_do_again, "method 'onViewClicked'");
        tvDoAgainView = view;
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
        PrimaryAnalyzeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dohomeworkVp = null;
        target.ibBack = null;
        target.tvTitle = null;
        target.appTitleDi = null;
        target.dohomeworkAgain = null;
        target.wrongTvHas = null;
        target.wrongTvTotal = null;
        target.fabMonster = null;

        // Listeners are removed because each anonymous listener captures the activity, and the
        // views would otherwise keep it referenced.
        ibBackClickView.setOnClickListener(null);
        ibBackClickView = null;
        tvClearErrorView.setOnClickListener(null);
        tvClearErrorView = null;
        tvDoAgainView.setOnClickListener(null);
        tvDoAgainView = null;
    }
}
