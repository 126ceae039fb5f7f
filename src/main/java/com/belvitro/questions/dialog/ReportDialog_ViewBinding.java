/*
 * Connects ReportDialog's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id and casts it into the dialog's field. For the
 * three reasons and submit, it also installs a listener that forwards to ReportDialog.onClick.
 * Each of those four views is kept in a field so unbind can remove its listener. unbind clears the
 * dialog's fields and these references, and it may run only once.
 */
package com.belvitro.questions.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.questions.R;

public class ReportDialog_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private ReportDialog target;

    /**
     * Views that received click listeners, kept only so unbind can remove them. view2131493490
     * holds the title_not_complete button, view2131493489 the show_error button, view2131493488
     * the answer_error button, and view2131493631 the submit view.
     */
    private View view2131493488;
    private View view2131493489;
    private View view2131493490;
    private View view2131493631;

    @UiThread
    public ReportDialog_ViewBinding(ReportDialog target) {
        // Searches the dialog's decor view, so the content must already be set, as
        // ReportDialog.onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportDialog_ViewBinding(final ReportDialog target, View source) {
        this.target = target;

        View view;
        // If the layout lacks the id, the lookup fails with this text naming the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.radiobutton_title_not_complete, "field 'radiobuttonTitleNotComplete' and method 'onClick'");
        target.radiobuttonTitleNotComplete = Utils.castView(view, R.id.radiobutton_title_not_complete, "field 'radiobuttonTitleNotComplete'", RadioButton.class);
        view2131493490 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the dialog's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_show_error, "field 'radiobuttonShowError' and method 'onClick'");
        target.radiobuttonShowError = Utils.castView(view, R.id.radiobutton_show_error, "field 'radiobuttonShowError'", RadioButton.class);
        view2131493489 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radiobutton_answer_error, "field 'radiobuttonAnswerError' and method 'onClick'");
        target.radiobuttonAnswerError = Utils.castView(view, R.id.radiobutton_answer_error, "field 'radiobuttonAnswerError'", RadioButton.class);
        view2131493488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131493631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tvTips has no click handler, so no view reference is kept for it.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportDialog target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radiobuttonTitleNotComplete = null;
        target.radiobuttonShowError = null;
        target.radiobuttonAnswerError = null;
        target.tvSubmit = null;
        target.tvTips = null;

        // Removing the listeners stops these views from holding references back to the dialog
        // through the forwarding listeners.
        view2131493490.setOnClickListener(null);
        view2131493490 = null;

        view2131493489.setOnClickListener(null);
        view2131493489 = null;

        view2131493488.setOnClickListener(null);
        view2131493488 = null;

        view2131493631.setOnClickListener(null);
        view2131493631 = null;

    }
}
