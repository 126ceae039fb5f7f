/*
 * Connects UserCollectFragment to its inflated layout. The constructor finds each required view by
 * id in source, stores it in the fragment's fields and routes clicks on ib_back to onViewClicked
 * through a debouncing listener. unbind undoes all of this. It is meant to be constructed once per
 * layout and unbound once, since a second unbind throws IllegalStateException.
 */
package com.belvitro.article.usercollect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.article.R;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.autolayout.AutoTabLayout;

public class UserCollectFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    private UserCollectFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View ibBackView;

    @UiThread
    public UserCollectFragment_ViewBinding(final UserCollectFragment target, View source) {
        this.target = target;

        View view;
        // The text names the field and method for the error raised when the id is missing from
        // source.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", RelativeLayout.class);
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.shop_framgent_userorder_tl_selector, "field 'mTabLayout'", AutoTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.shop_framgent_userorder_vp_viewpager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCollectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ibBack = null;
        target.tvTitle = null;
        target.mTabLayout = null;
        target.viewPager = null;

        // Clearing the listener removes the view's reference to the fragment.
        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
