package com.belvitro.ccplayer.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Turns the frames handed in by the player into an animated gif file, off the main thread. Frames
 * are taken from startGif until stopGif; the listener hears when the file is done or failed.
 * cancelGif drops the work and the file.
 */
public class GifMakerThread extends Thread {
    private final GifMakerListener listener;
    private final String path;
    private final int delay;
    private final int repeat;
    private final LinkedBlockingQueue<Bitmap> frames = new LinkedBlockingQueue<>();
    private volatile boolean stopped;
    private volatile boolean cancelled;

    /**
     * @param delay  milliseconds each frame is shown
     * @param repeat loops of the animation, 0 for ever
     */
    public GifMakerThread(GifMakerListener listener, String path, int delay, int repeat) {
        super("gif-maker");
        this.listener = listener;
        this.path = path;
        this.delay = delay;
        this.repeat = repeat;
    }

    public void addBitmap(Bitmap bitmap) {
        if (bitmap != null && !stopped && !cancelled) {
            frames.offer(bitmap);
        }
    }

    public void startGif() {
        start();
    }

    public void stopGif() {
        stopped = true;
    }

    public void cancelGif() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        File file = new File(path);
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                GifEncoder encoder = new GifEncoder(out, delay, repeat);
                while (!cancelled) {
                    Bitmap frame = frames.poll(100, TimeUnit.MILLISECONDS);
                    if (frame == null) {
                        if (stopped) {
                            break;
                        }
                        continue;
                    }
                    encoder.addFrame(frame);
                }
                encoder.finish();
            }
            if (cancelled) {
                file.delete();
                return;
            }
            listener.onGifFinish();
        } catch (InterruptedException e) {
            file.delete();
        } catch (Exception e) {
            file.delete();
            if (!cancelled) {
                listener.onGifError(e);
            }
        }
    }

    public interface GifMakerListener {
        void onGifFinish();

        void onGifError(Exception e);
    }
}
