package com.belvitro.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Banner in gallery style: the current picture in the middle with the edges of its neighbours
 * showing on both sides. Otherwise it works as FlyBanner (same listener types).
 */
public class FlyViewPager extends FlyBanner {

    public FlyViewPager(Context context) {
        this(context, null);
    }

    public FlyViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int side = (int) (30 * getResources().getDisplayMetrics().density);
        setClipChildren(false);
        mViewPager.setClipChildren(false);
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(side, 0, side, 0);
        mViewPager.setPageMargin(side / 3);
        mViewPager.setOffscreenPageLimit(2);
    }
}
