package com.belvitro.ccplayer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per video id, where the user stopped watching. init must run before the other calls.
 */
public class DataSet {
    private static SharedPreferences positions;

    public static void init(Context context) {
        if (positions == null) {
            positions = context.getApplicationContext().getSharedPreferences("ccplayer_video_position", Context.MODE_PRIVATE);
        }
    }

    /**
     * 0 when nothing is stored for the video.
     */
    public static int getVideoPosition(String videoId) {
        return positions.getInt(String.valueOf(videoId), 0);
    }

    public static void insertVideoPosition(String videoId, int position) {
        positions.edit().putInt(String.valueOf(videoId), position).apply();
    }

    public static void updateVideoPosition(String videoId, int position) {
        if (positions.contains(String.valueOf(videoId))) {
            positions.edit().putInt(String.valueOf(videoId), position).apply();
        }
    }
}
