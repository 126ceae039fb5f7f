package com.belvitro.ccplayer.play.listener;

/**
 * Told by a player which section the user picked in its directory panel.
 */
public interface OnPlayVideoListener {
    void onPlay(String seId, String seType);
}
