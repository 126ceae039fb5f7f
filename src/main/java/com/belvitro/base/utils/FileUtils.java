/*
 * Small file helpers: deleting a path, building a timestamp file name, and locating an image in
 * the shared pictures directory.
 */
package com.belvitro.base.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * Returns false for a null or blank name or a missing file; otherwise the result of
     * File.delete.
     */
    public static boolean deleteFile(String fileName) {
        if (fileName == null || fileName.trim().length() == 0) {
            return false;
        }

        File file = new File(fileName);
        if (!file.exists()) {
            return false;
        }
        return file.delete();

    }
    public static String getFileNameByTime() {
        // New formatter per call in the default time zone; output is eight date digits then hour,
        // minute and second joined by underscores.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        return simpleDateFormat.format(new Date());
    }
    public static Uri getImageStreamFromExternal(String imageName) {
        // Returns a file Uri only when the name exists in the public pictures directory, else
        // null.
        File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(sdCard, imageName);
        // 判断文件是否存在
        return file.exists() ? Uri.fromFile(file) : null;
    }
}
