// Stand-in for the zlw audio recorder (com.zlw.main.recorderlib.RecordManager): the microphone is a
// device that is not available here, so nothing is recorded. start() creates the recording file
// where the library puts it (<recordDir>record_yyyyMMdd_HH_mm_ss<ext>) holding a valid, nearly empty
// recording (for MP3 a few silent frames), so the app can play or upload it; stop() leaves it in place.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final String TAG = "RecordManager";

    /**
     * Ten MPEG-2 Layer III frames, 8 kbit/s, 16 kHz, mono, all-zero side info: 360 ms of silence
     * (decoders want several frames in a row to accept a stream).
     */
    private static final byte[] SILENT_MP3 = silentMp3();

    private enum State {IDLE, RECORDING, PAUSE}

    private static volatile RecordManager instance;

    private Application context;
    private boolean showLog;
    private RecordConfig currentConfig = new RecordConfig();
    private State state = State.IDLE;
    private File resultFile;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        this.context = application;
        this.showLog = showLog;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        currentConfig.setFormat(format);
    }

    public void changeRecordConfig(RecordConfig config) {
        currentConfig = config;
    }

    public RecordConfig getRecordConfig() {
        return currentConfig;
    }

    public void changeRecordDir(String recordDir) {
        currentConfig.setRecordDir(recordDir);
    }

    public void start() {
        if (state != State.IDLE) {
            Log.e(TAG, "state is not idle: " + state);
            return;
        }
        String fileName = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE).format(new Date());
        resultFile = new File(currentConfig.getRecordDir() + fileName + currentConfig.getFormat().getExtension());
        try {
            writeEmptyRecording(resultFile, currentConfig);
        } catch (IOException e) {
            Log.e(TAG, "cannot create " + resultFile, e);
        }
        state = State.RECORDING;
    }

    public void pause() {
        if (state == State.RECORDING) {
            state = State.PAUSE;
        }
    }

    public void resume() {
        if (state == State.PAUSE) {
            state = State.RECORDING;
        }
    }

    public void stop() {
        if (state == State.IDLE) {
            return;
        }
        state = State.IDLE;
        if (!resultFile.exists()) {
            try {
                writeEmptyRecording(resultFile, currentConfig);
            } catch (IOException e) {
                Log.e(TAG, "cannot create " + resultFile, e);
            }
        }
    }

    private static void writeEmptyRecording(File file, RecordConfig config) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (config.getFormat() == RecordConfig.RecordFormat.MP3) {
                out.write(SILENT_MP3);
            } else if (config.getFormat() == RecordConfig.RecordFormat.WAV) {
                out.write(emptyWavHeader(config.getSampleRate()));
            }
        } finally {
            out.close();
        }
    }

    private static byte[] silentMp3() {
        byte[] mp3 = new byte[36 * 10];
        for (int i = 0; i < mp3.length; i += 36) {
            mp3[i] = (byte) 0xFF;
            mp3[i + 1] = (byte) 0xF3;
            mp3[i + 2] = (byte) 0x18;
            mp3[i + 3] = (byte) 0xC4;
        }
        return mp3;
    }

    /** A 16-bit mono WAV header with no samples. */
    private static byte[] emptyWavHeader(int sampleRate) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(0);
        return b.array();
    }
}
