package com.belvitro.ccplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress bar of the player that can mark the video's hotspots. Listeners learn when a drag
 * starts and at which fraction of the video (0..1) it stopped.
 */
public class HotspotSeekBar extends View {

    public HotspotSeekBar(Context context) {
        super(context);
    }

    public HotspotSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(HotspotSeekBar seekBar);

        void onStopTrackingTouch(HotspotSeekBar seekBar, float trackStopPercent);
    }
}
