package com.belvitro.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.belvitro.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves handwriting bitmaps as PNG files in the app's external cache folder, where the uploads
 * read them from.
 */
public class SaveBitmapUtil {

    /**
     * Writes bitmap to &lt;external cache&gt;/name.png, replacing an older file. False when there
     * is no bitmap, no external cache or the write fails.
     */
    public static boolean saveBitmapToSDCard(Bitmap bitmap, String name) {
        File dir = BaseApplication.getAppContext().getExternalCacheDir();
        if (bitmap == null || dir == null) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            Logger.e("SaveBitmapUtil", "save failed: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A copy of the drawing on a white background, so strokes on a transparent canvas stay
     * visible once saved.
     */
    public static Bitmap getCustomBitmap(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}
