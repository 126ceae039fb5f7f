/*
 * Resizes a video container between orientations. Landscape fills the parent with no top margin,
 * while portrait keeps full width and sets the height to AutoUtils' scaled size for the design
 * value 620.
 */
package com.belvitro.base.utils;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class PlayChangeUtils {
    public static void setLandscape(RelativeLayout mVideoView) {
        // The cast requires the view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        params.topMargin = 0;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mVideoView.setLayoutParams(params);
    }

    public static void setPortrait(RelativeLayout mVideoView) {

        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = AutoUtils.getPercentWidthSize(620);
        mVideoView.setLayoutParams(params);
    }
}
