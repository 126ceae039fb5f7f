// Stand-in for AutoLayout (com.zhy.autolayout), not served: the screen size in pixels.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Returns {width, height}. With useDeviceSize the whole display counts, bars included; otherwise
     * the application area less the status bar.
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        int[] size = new int[2];
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        if (useDeviceSize) {
            Point realSize = new Point();
            d.getRealSize(realSize);
            size[0] = realSize.x;
            size[1] = realSize.y;
            return size;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        size[0] = metrics.widthPixels;
        size[1] = metrics.heightPixels - getStatusBarHeight(context);
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
