// Stand-in for the zlw recorder MP3 helper (com.zlw.main.recorderlib.recorder.mp3.Mp3Utils): the
// length of an MP3 file in milliseconds as the platform player reads it, 0 when it cannot be read.
package com.zlw.main.recorderlib.recorder.mp3;

import android.media.MediaPlayer;
import android.util.Log;

public class Mp3Utils {
    private static final String TAG = "Mp3Utils";

    public static long getDuration(String mp3FilePath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(mp3FilePath);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            Log.e(TAG, "cannot read duration of " + mp3FilePath, e);
            return 0;
        } finally {
            mediaPlayer.release();
        }
    }
}
