// Stand-in for MagicViewPager (com.zhy.magicviewpager.transformer), not served: the transformer that
// changes nothing visible (the 0.999 scale keeps the page in its own layer, as the library does).
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class NonPageTransformer implements ViewPager.PageTransformer {

    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
