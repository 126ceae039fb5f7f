/*
 * Keeps one LogcatHelper per process. Its start runs a daemon thread that reads the logcat
 * command's output and appends every line mentioning this process's id to the day's file. The
 * folder is chosen once, at construction. start can be called repeatedly and only starts a new
 * thread after the previous one has ended.
 */
package com.belvitro.ccplayer.util;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Copies this process's log lines into a dated file under the app's external files folder
 * (log/), for reading playback problems afterwards. One copier runs per process.
 */
public class LogcatHelper {
    private static final String TAG = "LogcatHelper";
    private static LogcatHelper instance;
    private final File logDir;
    private Thread dumper;

    private LogcatHelper(Context context) {
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is used then.
        if (base == null) {
            base = context.getFilesDir();
        }
        logDir = new File(base, "log");
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LogcatHelper(context);
        }
        return instance;
    }

    public synchronized void start() {
        // A live thread means copying is still running, so a second call does nothing.
        if (dumper != null && dumper.isAlive()) {
            return;
        }
        logDir.mkdirs();
        final String pid = String.valueOf(Process.myPid());
        // The date is fixed when start runs, so a copier running past midnight keeps writing the
        // earlier day's file. Opening in append mode keeps earlier runs of the same day.
        final File file = new File(logDir, "ccplayer-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log");
        dumper = new Thread(new Runnable() {
            @Override
            public void run() {
                java.lang.Process logcat = null;
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
                    BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()), 1024);
                    String line;
                    // readLine returns null once logcat's output ends, which ends the thread.
                    while ((line = reader.readLine()) != null) {
                        // A line is kept when its text contains the process id's digits anywhere.
                        if (line.contains(pid)) {
                            out.write((line + "\n").getBytes("UTF-8"));
                        }
                    }
                } catch (IOException e) {
                    Log.w(TAG, "log copy stopped: " + e.getMessage());
                } finally {
                    if (logcat != null) {
                        // The logcat process is stopped after both a normal end and an error, so
                        // it does not outlive the thread.
                        logcat.destroy();
                    }
                }
            }
        }, "ccplayer-logcat");
        // As a daemon, the reader never keeps the process from exiting.
        dumper.setDaemon(true);
        dumper.start();
    }
}
