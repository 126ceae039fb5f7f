// Stand-in for the BokeCC video-cloud SDK play mode (com.bokecc.sdk.mobile.play.MediaMode).
package com.bokecc.sdk.mobile.play;

public enum MediaMode {
    VIDEO, AUDIO, VIDEOAUDIO
}
