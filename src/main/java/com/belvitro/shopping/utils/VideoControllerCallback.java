/*
 * Listener told when video playback starts or pauses.
 */
package com.belvitro.shopping.utils;

public interface VideoControllerCallback {
    //开始播放
    void onStarted();
    //暂停播放
    void onPaused();
}
