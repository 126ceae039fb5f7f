/*
 * Finds the fragment's three views in the given root view, assigns them to its fields, and routes
 * clicks on the confirm view to onViewClicked through a debouncing listener. unbind clears those
 * fields and the click listener. A second call to unbind throws, because target is set to null on
 * the first.
 */
package com.belvitro.base.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.R;

public class SemesterDialogFragment_ViewBinding implements Unbinder {
    private SemesterDialogFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View tvConcernView;

    @UiThread
    public SemesterDialogFragment_ViewBinding(final SemesterDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvConcel = Utils.findRequiredViewAsType(source, R.id.tv_concel, "field 'tvConcel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tvConcern' and method 'onViewClicked'");
        target.tvConcern = Utils.castView(view, R.id.tv_concern, "field 'tvConcern'", TextView.class);
        tvConcernView = view;
        // The debouncing listener drops a click that comes in while an earlier one is still being
        // handled, so quick double taps call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SemesterDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConcel = null;
        target.tvConcern = null;
        target.recyclerview = null;

        tvConcernView.setOnClickListener(null);
        tvConcernView = null;
    }
}
