/*
 * Page transformer that slides ViewPager pages sideways by an amount derived from their position.
 */
package com.belvitro.base.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CardTransformer implements ViewPager.PageTransformer {

    private int mOffset = 60;

    @Override
    public void transformPage(View page, float position) {
		transformPage0(page, position);
    }

    private void transformPage0(View page, float position) {
        // Left pages move half a width per step (-1 gives -width/2). Right pages cancel their
        // offset (1 gives -width), so they sit over the current page.
        float tranXValue = position <= 0 ? page.getWidth() / 2 * position : -position * page.getWidth();
        page.setTranslationX(tranXValue);
    }

}
