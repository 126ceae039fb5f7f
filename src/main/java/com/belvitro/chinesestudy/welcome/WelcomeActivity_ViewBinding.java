/*
 * Wires WelcomeActivity's views for ButterKnife. The constructor looks up three views in the
 * source, stores them on the target and hooks the skip button's click to onViewClicked; unbind
 * undoes all of it. Binding must happen before unbind, and unbind may run only once.
 */
package com.belvitro.chinesestudy.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.chinesestudy.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;
    /**
     * Kept so that unbind can remove the click listener added in the constructor.
     */
    private View view_tv_skip;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        View view;
        target.welcomeIv = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'welcomeIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'weclomeSkip' and method 'onViewClicked'");
        target.weclomeSkip = Utils.castView(view, R.id.tv_skip, "field 'weclomeSkip'", TextView.class);
        view_tv_skip = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onViewClicked runs once per burst
        // of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.total = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'total'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WelcomeActivity target = this.target;
        // The first unbind clears target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.welcomeIv = null;
        target.weclomeSkip = null;
        target.total = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        view_tv_skip.setOnClickListener(null);
        view_tv_skip = null;
    }
}
