// Stand-in for the buihha MP3 recorder (com.buihha.audiorecorder.Mp3Recorder, native lame in the real
// one): the microphone is a device that is not available here, so nothing is recorded. The file at
// the given path is created on the first start with a valid, nearly empty MP3 (a few silent frames),
// so the app can play or upload it; stopRecording() tells the listener, as the library does.
package com.buihha.audiorecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Mp3Recorder {

    public interface RecorderListener {
        void stop();
    }

    /** Ten MPEG-2 Layer III frames, 8 kbit/s, 16 kHz, mono, all-zero side info. */
    private static final int SILENT_FRAMES = 10;
    private static final int FRAME_BYTES = 36;
    private static final int FRAME_MILLIS = 36;

    private final String filePath;
    private RecorderListener listener;
    private boolean recording;
    private boolean written;

    public Mp3Recorder(String filePath) {
        this.filePath = filePath;
    }

    public void setListener(RecorderListener listener) {
        this.listener = listener;
    }

    public void startRecording() throws IOException {
        if (recording) {
            return;
        }
        if (!written) {
            writeSilence(new File(filePath));
            written = true;
        }
        recording = true;
    }

    public void pasueRecording() {
        recording = false;
    }

    public void stopRecording() throws IOException {
        recording = false;
        File file = new File(filePath);
        if (!file.exists()) {
            writeSilence(file);
            written = true;
        }
        if (listener != null) {
            listener.stop();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /** Length of the recorded audio in milliseconds: only the silent frames written. */
    public long getLength() {
        return written ? SILENT_FRAMES * FRAME_MILLIS : 0;
    }

    private static void writeSilence(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        byte[] mp3 = new byte[SILENT_FRAMES * FRAME_BYTES];
        for (int i = 0; i < mp3.length; i += FRAME_BYTES) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xF3;
            mp3[i + 2] = (byte) 0x18;
            mp3[i + 3] = (byte) 0xC4;
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(mp3);
        } finally {
            out.close();
        }
    }
}
