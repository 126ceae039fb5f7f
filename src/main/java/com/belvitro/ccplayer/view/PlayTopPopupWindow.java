/*
 * Inflates the top menu into a full-width popup of the caller's height and hands out check
 * listeners for its two radio groups. showAsDropDown lays the popup over the anchor, and dismiss
 * closes it only while it is shown.
 */
package com.belvitro.ccplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.belvitro.ccplayer.R;

/**
 * Menu dropped over the video from the top button: subtitles on/off and the screen size.
 */
public class PlayTopPopupWindow {
    private final PopupWindow popupWindow;
    private final RadioGroup rgSubtitle;
    private final RadioGroup rgScreenSize;

    public PlayTopPopupWindow(Context context, int height) {
        View view = LayoutInflater.from(context).inflate(R.layout.ccplayer_play_top_menu, null);
        rgSubtitle = (RadioGroup) view.findViewById(R.id.rg_subtitle);
        rgScreenSize = (RadioGroup) view.findViewById(R.id.rg_screensize);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
    }

    /**
     * Replaces any earlier listener, since a group keeps only one.
     */
    public void setSubtitleCheckLister(RadioGroup.OnCheckedChangeListener listener) {
        rgSubtitle.setOnCheckedChangeListener(listener);
    }

    public void setScreenSizeCheckLister(RadioGroup.OnCheckedChangeListener listener) {
        rgScreenSize.setOnCheckedChangeListener(listener);
    }

    public void showAsDropDown(View parent) {
        // A y offset of minus the anchor's height puts the popup's top on the anchor's top, so it
        // covers the anchor instead of hanging below it.
        popupWindow.showAsDropDown(parent, 0, -parent.getHeight());
    }

    public void dismiss() {
        // Skipped when the popup is already hidden.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
