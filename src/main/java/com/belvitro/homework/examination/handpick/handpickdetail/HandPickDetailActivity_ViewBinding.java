/*
 * Wires the activity's annotated fields to views looked up by id under a root view, and routes
 * clicks on the download text and the back button to the activity's click method. The one-argument
 * constructor uses the window's decor view as that root. Each required lookup throws when its id
 * is missing, and the descriptive string names the field or method involved. unbind clears every
 * field and listener set here, and may run only once.
 */
package com.belvitro.homework.examination.handpick.handpickdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.homework.R;

public class HandPickDetailActivity_ViewBinding implements Unbinder {
    private HandPickDetailActivity target;

    /**
     * Keeps the two clickable views so that unbind can detach their listeners later.
     */
    private View view7f0900a6;
    private View view7f09039b;

    @UiThread
    public HandPickDetailActivity_ViewBinding(HandPickDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HandPickDetailActivity_ViewBinding(final HandPickDetailActivity target, View source) {
        this.target = target;

        View view;
        target.hand_pick_detail_recy = Utils.findRequiredViewAsType(source, R.id.hand_pick_detail_recy, "field 'hand_pick_detail_recy'", RecyclerView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.now_toolbar, "field 'toolBar'", RelativeLayout.class);
        target.hand_pick_detail_rela_bottom = Utils.findRequiredViewAsType(source, R.id.hand_pick_detail_rela_bottom, "field 'hand_pick_detail_rela_bottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.hand_pick_detail_text, "field 'hand_pick_detail_text' and method 'click'");
        target.hand_pick_detail_text = Utils.castView(view, R.id.hand_pick_detail_text, "field 'hand_pick_detail_text'", TextView.class);
        view7f09039b = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding one click to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.hand_pick_detail_frame = Utils.findRequiredViewAsType(source, R.id.hand_pick_detail_frame, "field 'hand_pick_detail_frame'", FrameLayout.class);
        target.hand_pick_detail_webview = Utils.findRequiredViewAsType(source, R.id.hand_pick_detail_webview, "field 'hand_pick_detail_webview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'click'");
        view7f0900a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HandPickDetailActivity target = this.target;
        // A second call to unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hand_pick_detail_recy = null;
        target.toolBar = null;
        target.hand_pick_detail_rela_bottom = null;
        target.hand_pick_detail_text = null;
        target.tvTitle = null;
        target.hand_pick_detail_frame = null;
        target.hand_pick_detail_webview = null;

        // Removing the listeners drops the references they hold to the activity.
        view7f09039b.setOnClickListener(null);
        view7f09039b = null;
        view7f0900a6.setOnClickListener(null);
        view7f0900a6 = null;
    }
}
