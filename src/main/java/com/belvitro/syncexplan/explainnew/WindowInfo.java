/*
 * Returns the display width in pixels, read from the context's resources' DisplayMetrics.
 */
package com.belvitro.syncexplan.explainnew;

import android.content.Context;
import android.util.DisplayMetrics;

class WindowInfo {
    public static int getWidth(Context context) {
        final DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
