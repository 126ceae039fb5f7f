/*
 * Operations on a media playback controller view: attach a player and anchor view, show with a
 * default or given timeout, hide, check visibility and reset progress.
 */
package com.belvitro.shopping.utils;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {
    void hide();
    boolean isShowing();
    void setAnchorView(View view);
    void setEnabled(boolean enabled);
    void setMediaPlayer(MediaController.MediaPlayerControl player);
    void show();
    void show(int timeout);
    void showOnce(View view);
    void setProgressZero();
}
