/*
 * Connects a CompositionActivity to its views. For six ids it stores the view in the matching
 * field and attaches a debouncing listener that calls onclick. It fills tv_title without a
 * listener. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any given root. unbind nulls the fields and detaches the listeners, and it throws
 * if called a second time.
 */
package com.belvitro.article.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;

public class CompositionActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is what guards against a second unbind.
     */
    private CompositionActivity target;

    /**
     * Each view field keeps a clickable view so unbind can remove its listener after the
     * activity's fields have been nulled.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    @UiThread
    public CompositionActivity_ViewBinding(CompositionActivity target) {
        // The decor view is the root of the whole window, so any id set through setContentView is
        // found from it; this must run after setContentView, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompositionActivity_ViewBinding(final CompositionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent and castView throws if the view is not an
        // ImageView; the quoted text appears in those messages and names both the field and the
        // handler.
        view = Utils.findRequiredView(source, R.id.activity_composition_image_ai, "field 'activity_composition_image_ai' and method 'onclick'");
        target.activity_composition_image_ai = Utils.castView(view, R.id.activity_composition_image_ai, "field 'activity_composition_image_ai'", ImageView.class);
        view0 = view;
        // Every clickable view gets this same pattern: repeat clicks are suppressed, and onclick
        // receives the clicked view and picks the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_composition_image_teacher, "field 'activity_composition_image_teacher' and method 'onclick'");
        target.activity_composition_image_teacher = Utils.castView(view, R.id.activity_composition_image_teacher, "field 'activity_composition_image_teacher'", ImageView.class);
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_composition_image_tougao, "field 'activity_composition_image_tougao' and method 'onclick'");
        target.activity_composition_image_tougao = Utils.castView(view, R.id.activity_composition_image_tougao, "field 'activity_composition_image_tougao'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_composition_image_tb, "field 'activity_composition_image_tb' and method 'onclick'");
        target.activity_composition_image_tb = Utils.castView(view, R.id.activity_composition_image_tb, "field 'activity_composition_image_tb'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_composition_image_daquan, "field 'activity_composition_image_daquan' and method 'onclick'");
        target.activity_composition_image_daquan = Utils.castView(view, R.id.activity_composition_image_daquan, "field 'activity_composition_image_daquan'", ImageView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
        // ib_back is cast to RelativeLayout, so its layout element must be of that class or
        // castView throws.
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // tv_title has no listener, so it needs no view field of its own here.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the activity's fields can still be cleared after this.target is
        // reset.
        CompositionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activity_composition_image_ai = null;
        target.activity_composition_image_teacher = null;
        target.activity_composition_image_tougao = null;
        target.activity_composition_image_tb = null;
        target.activity_composition_image_daquan = null;
        target.ib_back = null;
        target.tv_title = null;

        // The listeners hold target, so removing them stops the views from holding the activity
        // after unbind.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
