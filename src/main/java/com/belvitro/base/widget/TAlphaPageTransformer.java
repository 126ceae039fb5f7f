/*
 * ViewPager page transformer that, on API 23 and above, removes the foreground drawable from the
 * page entering from the right. Its constructors set a minimum alpha, default 0.5, and a wrapped
 * transformer stored in the inherited mPageTransformer field.
 */
package com.belvitro.base.widget;

import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvitro.base.utils.VersionUtils;
import com.zhy.magicviewpager.transformer.BasePageTransformer;
import com.zhy.magicviewpager.transformer.NonPageTransformer;

public class TAlphaPageTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float mMinAlpha = DEFAULT_MIN_ALPHA;

    public TAlphaPageTransformer() {
    }

    public TAlphaPageTransformer(float minAlpha) {
        this(minAlpha, NonPageTransformer.INSTANCE);
    }

    public TAlphaPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_ALPHA, pageTransformer);
    }

    public TAlphaPageTransformer(float minAlpha, ViewPager.PageTransformer pageTransformer) {
        mMinAlpha = minAlpha;
        mPageTransformer = pageTransformer;
    }

    @RequiresApi(api = 23)
    @Override
    public void pageTransform(View page, float position) {
        // The version check guards setForeground, which is available on plain View only from API
        // 23; on older devices pages are left unchanged.
        if (VersionUtils.isAfter23()) {
            // (0,1]: 右侧进入的页面去掉前景
            if (position > 0 && position <= 1) {
                page.setForeground(null);
            }
        }

    }
}
