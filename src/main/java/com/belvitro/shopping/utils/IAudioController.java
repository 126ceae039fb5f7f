/*
 * Operations on an audio player's controls: attach a MediaPlayerControl, hide, enable, and refresh
 * text and state.
 */
package com.belvitro.shopping.utils;

import android.widget.MediaController;

public interface IAudioController {
    void setMediaPlayer(MediaController.MediaPlayerControl player);
    void hide();
    void setEnabled(boolean is);
    void updateText();
    void setTest(boolean isTest);
    void update();
}
