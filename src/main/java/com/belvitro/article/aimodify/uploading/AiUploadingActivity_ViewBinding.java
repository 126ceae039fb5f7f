/*
 * Attaches the views of an AiUploadingActivity layout to the activity's fields and sends clicks on
 * five of them to the activity's single onclick method, following Butter Knife's Unbinder
 * contract. The constructor finds each view by id under a root view, casts it to the field's type,
 * and keeps the clickable ones in private fields. unbind later uses those fields to detach the
 * listeners. unbind nulls every bound field and listener and may run only once; a second call
 * throws IllegalStateException.
 */
package com.belvitro.article.aimodify.uploading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.ScrollGridView;

public class AiUploadingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private AiUploadingActivity target;
    /**
     * Each of these fields keeps one clickable view so unbind can remove the listener the
     * constructor set on it.
     */
    private View view2131492996;
    private View view2131492986;
    private View view2131492993;
    private View view2131493157;
    private View view2131493001;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity has set
     * its content view; otherwise the required lookups below fail.
     */
    @UiThread
    public AiUploadingActivity_ViewBinding(AiUploadingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AiUploadingActivity_ViewBinding(final AiUploadingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.ai_uploading_con_title, "field 'ai_uploading_con_title' and method 'onclick'");
        // castView throws if the found view is not a ConstraintLayout, so a layout change of view
        // type fails here rather than later.
        target.ai_uploading_con_title = Utils.castView(view, R.id.ai_uploading_con_title, "field 'ai_uploading_con_title'", ConstraintLayout.class);
        view2131492996 = view;
        // The debouncing listener drops rapid repeat taps. All five listeners call the same
        // onclick, which must tell the views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Views that have no click handler are found and cast in one step.
        target.ai_uploading_con_title_edit_title = Utils.findRequiredViewAsType(source, R.id.ai_uploading_con_title_edit_title, "field 'ai_uploading_con_title_edit_title'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ai_uploading_con_class, "field 'ai_uploading_con_class' and method 'onclick'");
        target.ai_uploading_con_class = Utils.castView(view, R.id.ai_uploading_con_class, "field 'ai_uploading_con_class'", ConstraintLayout.class);
        view2131492986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.ai_uploading_con_class_text_class = Utils.findRequiredViewAsType(source, R.id.ai_uploading_con_class_text_class, "field 'ai_uploading_con_class_text_class'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ai_uploading_con_theme, "field 'ai_uploading_con_theme' and method 'onclick'");
        target.ai_uploading_con_theme = Utils.castView(view, R.id.ai_uploading_con_theme, "field 'ai_uploading_con_theme'", ConstraintLayout.class);
        view2131492993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.ai_uploading_con_theme_text_theme = Utils.findRequiredViewAsType(source, R.id.ai_uploading_con_theme_text_theme, "field 'ai_uploading_con_theme_text_theme'", TextView.class);
        target.ai_uploading_con_content_edit = Utils.findRequiredViewAsType(source, R.id.ai_uploading_con_content_edit, "field 'ai_uploading_con_content_edit'", EditText.class);
        target.ai_uploading_con_content_gridview = Utils.findRequiredViewAsType(source, R.id.ai_uploading_con_content_gridview, "field 'ai_uploading_con_content_gridview'", ScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'onclick'");
        target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", RelativeLayout.class);
        view2131493157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ai_uploading_text_go, "field 'ai_uploading_text_go' and method 'onclick'");
        target.ai_uploading_text_go = Utils.castView(view, R.id.ai_uploading_text_go, "field 'ai_uploading_text_go'", TextView.class);
        view2131493001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'app_title'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type in the layout fits.
        target.ai_uploading_con_view_bottom = Utils.findRequiredView(source, R.id.ai_uploading_con_view_bottom, "field 'ai_uploading_con_view_bottom'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AiUploadingActivity target = this.target;
        // Guards against a second unbind, since target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so a repeated call always hits the guard.
        this.target = null;

        target.ai_uploading_con_title = null;
        target.ai_uploading_con_title_edit_title = null;
        target.ai_uploading_con_class = null;
        target.ai_uploading_con_class_text_class = null;
        target.ai_uploading_con_theme = null;
        target.ai_uploading_con_theme_text_theme = null;
        target.ai_uploading_con_content_edit = null;
        target.ai_uploading_con_content_gridview = null;
        target.ib_back = null;
        target.ai_uploading_text_go = null;
        target.app_title = null;
        target.ai_uploading_con_view_bottom = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        view2131492996.setOnClickListener(null);
        view2131492996 = null;
        view2131492986.setOnClickListener(null);
        view2131492986 = null;
        view2131492993.setOnClickListener(null);
        view2131492993 = null;
        view2131493157.setOnClickListener(null);
        view2131493157 = null;
        view2131493001.setOnClickListener(null);
        view2131493001 = null;
    }
}
