/*
 * Streams an animated GIF: the first addFrame fixes the size and writes the header, the 256-entry
 * palette and a looping block; each frame then adds a delay block, an image descriptor and its
 * palette indices compressed with variable-width LZW; finish writes the trailer. Pixels are mapped
 * to the palette by rounding each channel to the nearest of 6, 7 or 6 levels. Frames must all be
 * added before finish is called; the stream is written directly and flushed but not closed here.
 */
package com.belvitro.ccplayer.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes an animated GIF89a: one global palette of 6x7x6 colours, every frame the size of the
 * first one, LZW-compressed.
 */
class GifEncoder {
    private final OutputStream out;
    private final int delayCentis;
    private final int repeat;
    private int width;
    private int height;
    private boolean started;

    /**
     * @param delayMs time each frame stays, in milliseconds
     * @param repeat  times the animation repeats, 0 for ever
     */
    GifEncoder(OutputStream out, int delayMs, int repeat) {
        this.out = out;
        // GIF delays are in hundredths of a second, rounded down here and never below 1: 100 ms
        // gives 10, 5 ms gives 1.
        this.delayCentis = Math.max(1, delayMs / 10);
        this.repeat = repeat;
    }

    void addFrame(Bitmap bitmap) throws IOException {
        if (!started) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            writeHeader();
            started = true;
        } else if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            // Later frames of another size are scaled to the first frame's size.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indices = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            indices[i] = (byte) paletteIndex(pixels[i]);
        }
        // graphic control: no disposal, delay, no transparency
        out.write(new byte[]{0x21, (byte) 0xF9, 4, 4});
        writeShort(delayCentis);
        out.write(new byte[]{0, 0});
        // image descriptor at 0,0 using the global palette
        out.write(0x2C);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0);
        writeLzw(indices);
    }

    void finish() throws IOException {
        if (started) {
            out.write(0x3B);
        }
        out.flush();
    }

    /**
     * Rounds each channel to its nearest level and combines them as r*42 + g*6 + b; e.g.
     * 0xFFFF8000 gives levels 5, 3, 0 and index 228, whose palette entry is 255, 127, 0.
     */
    static int paletteIndex(int argb) {
        int r = ((argb >> 16) & 0xFF) * 5 + 127;
        int g = ((argb >> 8) & 0xFF) * 6 + 127;
        int b = (argb & 0xFF) * 5 + 127;
        return r / 255 * 42 + g / 255 * 6 + b / 255;
    }

    private void writeHeader() throws IOException {
        out.write("GIF89a".getBytes("US-ASCII"));
        writeShort(width);
        writeShort(height);
        // global colour table of 256 entries
        out.write(new byte[]{(byte) 0xF7, 0, 0});
        // Entry i decodes back into the same levels paletteIndex uses, scaled to 0..255; the four
        // entries past 251 are unused and black.
        for (int i = 0; i < 256; i++) {
            if (i < 252) {
                out.write(i / 42 * 255 / 5);
                out.write(i / 6 % 7 * 255 / 6);
                out.write(i % 6 * 255 / 5);
            } else {
                out.write(new byte[]{0, 0, 0});
            }
        }
        out.write(new byte[]{0x21, (byte) 0xFF, 11});
        out.write("NETSCAPE2.0".getBytes("US-ASCII"));
        out.write(new byte[]{3, 1});
        writeShort(repeat);
        out.write(0);
    }

    /**
     * Little-endian, as every GIF number is.
     */
    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    private void writeLzw(byte[] indices) throws IOException {
        final int clear = 256;
        final int end = 257;
        out.write(8);
        BitPacker bits = new BitPacker();
        Map<Integer, Integer> table = new HashMap<>();
        int codeSize = 9;
        int next = 258;
        bits.write(clear, codeSize);
        // prefix holds the code of the longest run so far that is already in the table; each new
        // byte either extends it or causes its code to be written and a new entry for (prefix,
        // byte) to be added.
        int prefix = indices[0] & 0xFF;
        for (int i = 1; i < indices.length; i++) {
            int k = indices[i] & 0xFF;
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, codeSize);
            if (next < 4096) {
                table.put(key, next);
                // The code width grows by one bit once the next code reaches the current width's
                // limit, up to 12 bits; once 4096 codes exist a clear code is sent and the table
                // restarts at 9 bits.
                if (next == (1 << codeSize) && codeSize < 12) {
                    codeSize++;
                }
                next++;
            } else {
                bits.write(clear, codeSize);
                table.clear();
                codeSize = 9;
                next = 258;
            }
            prefix = k;
        }
        bits.write(prefix, codeSize);
        bits.write(end, codeSize);
        byte[] data = bits.toByteArray();
        // Compressed data is split into sub-blocks of at most 255 bytes, each led by its length,
        // and a zero-length block ends the image.
        for (int offset = 0; offset < data.length; offset += 255) {
            int length = Math.min(255, data.length - offset);
            out.write(length);
            out.write(data, offset, length);
        }
        out.write(0);
    }

    /** Packs codes least significant bit first. */
    private static class BitPacker {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current;
        private int count;

        void write(int code, int size) {
            // Bits are ORed in above the ones still pending and whole bytes are taken from the
            // bottom; e.g. the 9-bit clear code 256 yields byte 0 and leaves 1 bit pending.
            current |= code << count;
            count += size;
            while (count >= 8) {
                bytes.write(current & 0xFF);
                current >>>= 8;
                count -= 8;
            }
        }

        byte[] toByteArray() {
            // A final partial byte is written with its unused high bits zero.
            if (count > 0) {
                bytes.write(current & 0xFF);
                current = 0;
                count = 0;
            }
            return bytes.toByteArray();
        }
    }
}
