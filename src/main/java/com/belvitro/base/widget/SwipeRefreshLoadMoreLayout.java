/*
 * Sets up a pull-to-refresh container with a material-style spinner as both header and footer,
 * sharing one four-colour scheme, and enables pulling from both ends through Mode.BOTH. Every
 * constructor runs the same setup in order: refresh tuning, then header, then footer. Each spinner
 * is registered as a UI handler so it receives pull progress.
 */
package com.belvitro.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.belvitro.base.utils.CommonUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

public class SwipeRefreshLoadMoreLayout extends PtrFrameLayout {

    private int[] colors = new int[]{
            Color.parseColor("#00ddff"),
            Color.parseColor("#ffffbb33"),
            Color.parseColor("#ff6e9ac1"),
            Color.parseColor("#ffff4444"),
    };

    public SwipeRefreshLoadMoreLayout(Context context) {
        super(context);
        initConfig();
        initHeader();
        initFooter();
    }

    public SwipeRefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
        initHeader();
        initFooter();
    }

    private void initFooter() {

        MaterialHeader footer = new MaterialHeader(getContext());
        footer.setColorSchemeColors(colors);
        // The padding values are raw pixels, not dp.
        footer.setLayoutParams(new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setPadding(0, 20, 0, 25);
        footer.setPtrFrameLayout(this);

        addPtrUIHandler(footer);
        setFooterView(footer);

    }

    private void initHeader() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 25, 0, 20);
        header.setPtrFrameLayout(this);

        addPtrUIHandler(header);
        setHeaderView(header);
    }

    private void initConfig() {
        // Refresh triggers once the content has moved 100 dp, converted to pixels for the current
        // screen density.
        setOffsetToRefresh(CommonUtil.dip2px(getContext(), 100));
        // A resistance of 1.7 makes the content move less than the finger. With pull-to-refresh
        // on, refresh starts as soon as the offset is reached, without waiting for release, and
        // the header stays visible while refreshing.
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(1000);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(true);
        // Pinned content stays in place while the header and footer slide over it.
        setPinContent(true);

        setMode(Mode.BOTH);
    }



}
