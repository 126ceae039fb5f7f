// Stand-in for the BokeCC video-cloud SDK play-mode listener (com.bokecc.sdk.mobile.play.OnPlayModeListener).
package com.bokecc.sdk.mobile.play;

public interface OnPlayModeListener {
    void onPlayMode(MediaMode mode);
}
