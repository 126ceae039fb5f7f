// Stand-in for the ZXing scanner library com.uuzuche.lib_zxing, not served: its one-time setup.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /**
     * The library keeps the display metrics here for sizing its camera viewfinder; the stand-in opens
     * no camera and draws no viewfinder, so there is nothing to keep.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
