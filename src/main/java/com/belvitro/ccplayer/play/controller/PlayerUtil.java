package com.belvitro.ccplayer.play.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.belvitro.base.utils.ToastUtil;
import com.belvitro.ccplayer.downloadutil.DownloadController;

/**
 * Orientation, video-size and download helpers shared by the player fragments.
 */
public class PlayerUtil {

    public static boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Keeps the landscape side the device is already turned to.
     */
    public static void setLandScapeRequestOrientation(WindowManager wm, Activity activity) {
        int rotation = wm.getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_270) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void setPortraitRequestOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Size of the video view for a screen-size choice: "满屏" fills the player area, "100%" fits
     * the video into it with its aspect ratio kept, "75%" and "50%" shrink that fit. The player
     * area is the whole screen in landscape and a 16:9 band of the screen width in portrait. A
     * video that has not reported its size yet fills the area.
     */
    public static RelativeLayout.LayoutParams getScreenSizeParams(WindowManager wm, String screenSize, int videoWidth, int videoHeight) {
        int width = wm.getDefaultDisplay().getWidth();
        int height = isPortrait() ? width * 9 / 16 : wm.getDefaultDisplay().getHeight();
        if ("满屏".equals(screenSize) || videoWidth <= 0 || videoHeight <= 0 || !screenSize.endsWith("%")) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        int percent = Integer.parseInt(screenSize.substring(0, screenSize.length() - 1));
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight) * percent / 100f;
        return new RelativeLayout.LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale));
    }

    public static void downloadCurrentVideo(String videoId, boolean isAudio) {
        if (DownloadController.insertDownload(videoId, isAudio)) {
            ToastUtil.show("已加入下载队列");
        } else {
            ToastUtil.show("已在下载列表中");
        }
    }
}
