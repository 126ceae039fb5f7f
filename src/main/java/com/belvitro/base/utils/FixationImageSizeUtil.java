/*
 * Scales an image's width and height by 1.44 with truncation, then passes them through AutoUtils'
 * percent width and height sizing; for 101 by 201 the values passed on are 145 and 289.
 */
package com.belvitro.base.utils;

import com.zhy.autolayout.utils.AutoUtils;

public class FixationImageSizeUtil {

    public static int []getShowSizes( int imageWidth,   int imageHeight){
        int w = (int) (imageWidth * 1.44);
        int h = (int) (imageHeight * 1.44);
        int width4  = AutoUtils.getPercentWidthSize(w);
        int height4  = AutoUtils.getPercentHeightSize(h);
        return new int[]{width4,height4};
    }
}
