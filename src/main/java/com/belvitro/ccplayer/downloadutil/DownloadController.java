package com.belvitro.ccplayer.downloadutil;

import android.os.Environment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the list of videos the user asked to keep for offline play. Finished files sit in
 * CCDownload on external storage as videoId + ".mp4" (video) or ".m4a" (audio), where the players
 * look for them in local mode. Fetching the files is the video cloud's downloader's job.
 */
public class DownloadController {
    public static final String DOWNLOAD_DIR = "CCDownload";
    /** videoId -> true for audio */
    private static final Map<String, Boolean> queue = new LinkedHashMap<>();

    public static void init() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR).mkdirs();
        }
    }

    public static File getFile(String videoId, boolean isAudio) {
        return new File(new File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR), videoId + (isAudio ? ".m4a" : ".mp4"));
    }

    /**
     * False when the video is already downloaded or already queued.
     */
    public static synchronized boolean insertDownload(String videoId, boolean isAudio) {
        if (videoId == null || queue.containsKey(videoId) || getFile(videoId, isAudio).exists()) {
            return false;
        }
        queue.put(videoId, isAudio);
        return true;
    }

    public static synchronized boolean isQueued(String videoId) {
        return queue.containsKey(videoId);
    }
}
