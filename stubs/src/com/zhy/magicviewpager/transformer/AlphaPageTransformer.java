// Stand-in for MagicViewPager (com.zhy.magicviewpager.transformer), not served: fades pages from
// opaque at the centre to 0.5 alpha one page away.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private final float mMinAlpha = DEFAULT_MIN_ALPHA;

    public AlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        mPageTransformer = pageTransformer;
    }

    @Override
    public void pageTransform(View view, float position) {
        view.setScaleX(0.999f);
        if (position < -1 || position > 1) {
            view.setAlpha(mMinAlpha);
        } else if (position < 0) {
            view.setAlpha(mMinAlpha + (1 - mMinAlpha) * (1 + position));
        } else {
            view.setAlpha(mMinAlpha + (1 - mMinAlpha) * (1 - position));
        }
    }
}
