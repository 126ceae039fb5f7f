/*
 * Shrinks ViewPager pages according to their offset from the centre: the page at position 0 shows
 * at full size, and pages move toward mMinScale as they shift one page away. Constructors set that
 * minimum and the wrapped transformer, which is stored in the inherited mPageTransformer field.
 * pageTransform then sets the scale and horizontal pivot for each page.
 */
package com.belvitro.chinesestudy.model;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zhy.magicviewpager.transformer.BasePageTransformer;
import com.zhy.magicviewpager.transformer.NonPageTransformer;

public class ScaleInTransformer extends BasePageTransformer
{
    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer()
    {
    }

    public ScaleInTransformer(float minScale)
    {
        this(minScale, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformer(ViewPager.PageTransformer pageTransformer)
    {
        this(DEFAULT_MIN_SCALE, pageTransformer);
    }

    public ScaleInTransformer(float minScale,
                              ViewPager.PageTransformer pageTransformer)
    {
        mMinScale = minScale;
        mPageTransformer = pageTransformer;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void pageTransform(View page, float position)
    {
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() / 2);//动画轴心点
        page.setPivotX(pageWidth / 2);

        if (position < -1)
        { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
        } else if (position <= 1) // [-1,1]
        {
            if (position < 0)//放大动画start
            {
                // Scale rises linearly from mMinScale at -1 to 1 at 0: with 0.85, position -0.5
                // gives 0.5*0.15+0.85 = 0.925, with the pivot at 0.75 of the width.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (0.5f * -position + 0.5f));
            } else//缩小动画start
            {
                // Mirrors the left case; at position 1 the scale is mMinScale and the pivot is 0,
                // matching the off-screen branch so pages do not jump.
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (1 - position) * 0.5f);
            }
        } else
        {
            // This page is way off-screen to the right.
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }
}
