/*
 * Subclasses AppBarLayout without adding behaviour; both constructors pass straight to the parent
 * so the view can be inflated from XML.
 */
package com.belvitro.shopping.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class ShopAppBarLayout extends AppBarLayout {
    public ShopAppBarLayout(Context context) {
        super(context);
    }

    public ShopAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
