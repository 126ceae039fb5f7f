package com.belvitro.ccplayer.util;

import com.bokecc.sdk.mobile.play.MediaMode;

/**
 * Media settings shared by the players.
 */
public class MediaUtil {
    /**
     * Mode asked from the player before it knows the video: both video and audio, so the player
     * reports which of them the video has.
     */
    public static MediaMode PLAY_MODE = MediaMode.VIDEOAUDIO;
}
