// Stand-in for AutoLayout (com.zhy.autolayout), not served: holds the screen size and the design size
// (manifest meta-data design_width / design_height) that AutoUtils scales by. The class name keeps the
// library's spelling.
package com.zhy.autolayout.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.zhy.autolayout.utils.ScreenUtils;

public class AutoLayoutConifg {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";
    /** Used when the manifest names no design size: the px sizes in the code are for a 1080 x 1920 screen. */
    private static final int DEFAULT_DESIGN_WIDTH = 1080;
    private static final int DEFAULT_DESIGN_HEIGHT = 1920;

    private static final AutoLayoutConifg sInstance = new AutoLayoutConifg();

    private int mScreenWidth;
    private int mScreenHeight;
    private int mDesignWidth;
    private int mDesignHeight;
    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    /** Measures with the full display, bars included. */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }

    public void init(Context context) {
        readMetaData(context);
        int[] screenSize = ScreenUtils.getScreenSize(context, useDeviceSize);
        mScreenWidth = screenSize[0];
        mScreenHeight = screenSize[1];
    }

    private void readMetaData(Context context) {
        mDesignWidth = DEFAULT_DESIGN_WIDTH;
        mDesignHeight = DEFAULT_DESIGN_HEIGHT;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                mDesignWidth = metaData.getInt(KEY_DESIGN_WIDTH, DEFAULT_DESIGN_WIDTH);
                mDesignHeight = metaData.getInt(KEY_DESIGN_HEIGHT, DEFAULT_DESIGN_HEIGHT);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // keeps the default design size
        }
    }

    /** Before init the system display and the default design size are used. */
    private void ensureSizes() {
        if (mScreenWidth <= 0 || mScreenHeight <= 0) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;
        }
        if (mDesignWidth <= 0 || mDesignHeight <= 0) {
            mDesignWidth = DEFAULT_DESIGN_WIDTH;
            mDesignHeight = DEFAULT_DESIGN_HEIGHT;
        }
    }

    public int getScreenWidth() {
        ensureSizes();
        return mScreenWidth;
    }

    public int getScreenHeight() {
        ensureSizes();
        return mScreenHeight;
    }

    public int getDesignWidth() {
        ensureSizes();
        return mDesignWidth;
    }

    public int getDesignHeight() {
        ensureSizes();
        return mDesignHeight;
    }
}
