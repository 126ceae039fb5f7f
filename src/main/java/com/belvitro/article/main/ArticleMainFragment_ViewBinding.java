/*
 * Binds an ArticleMainFragment to its inflated layout. The constructor stores four list views in
 * the fragment's fields and gives four more views a debouncing click listener, each of which
 * forwards to the fragment's onViewClicked. The clickable views are kept in private fields so that
 * unbind can detach their listeners later. unbind works once after construction; a second call
 * throws because the first one clears the target reference.
 */
package com.belvitro.article.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.flowtab.FlowTagLayout;

public class ArticleMainFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null here is how unbind detects a repeated
     * call.
     */
    private ArticleMainFragment target;

    /**
     * Kept only so unbind can remove the listener that the constructor set on this view.
     */
    private View view13;
    private View view14;
    private View view171;
    private View view23;

    @UiThread
    public ArticleMainFragment_ViewBinding(final ArticleMainFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.recyclerGrade = Utils.findRequiredViewAsType(source, R.id.recycler_grade, "field 'recyclerGrade'", RecyclerView.class);
        target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", FlowTagLayout.class);
        target.recyclerArticle = Utils.findRequiredViewAsType(source, R.id.recycler_article, "field 'recyclerArticle'", RecyclerView.class);
        target.recyclerTypeOneColumn = Utils.findRequiredViewAsType(source, R.id.recycler_type_one_column, "field 'recyclerTypeOneColumn'", FlowTagLayout.class);
        // All four clickable views share one handler, so onViewClicked must tell them apart by the
        // view it receives.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view13 = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativ_share, "method 'onViewClicked'");
        view14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_search, "method 'onViewClicked'");
        view171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_contribute, "method 'onViewClicked'");
        view23 = view;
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
        // The target goes into a local before the field is cleared, so its view fields can still
        // be nulled below.
        ArticleMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerGrade = null;
        target.recyclerType = null;
        target.recyclerArticle = null;
        target.recyclerTypeOneColumn = null;

        // The listeners capture target, so removing them stops the views from keeping the fragment
        // reachable.
        view13.setOnClickListener(null);
        view13 = null;
        view14.setOnClickListener(null);
        view14 = null;
        view171.setOnClickListener(null);
        view171 = null;
        view23.setOnClickListener(null);
        view23 = null;
    }
}
