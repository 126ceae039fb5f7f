/*
 * Measures and deletes files under a given path and under the app's cache folders.
 * getTotalCacheSize and clearAllCache each cover the internal cache and, only while external
 * storage is mounted, the external one, using the recursive getFolderSize and deleteDir.
 * getFormatSize then turns the byte total into text.
 */
package com.belvitro.base.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * External storage and cache helpers.
 */
public class SDCardUtils {

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean ExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Deletes a file, or a folder with everything in it. A missing path does nothing.
     */
    public static void delete(String path) {
        if (path == null) {
            return;
        }
        deleteDir(new File(path));
    }

    /**
     * Size of the internal and external cache folders, e.g. "1.5MB" or "0.0Byte".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (ExistSDCard()) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Empties the internal and external cache folders.
     */
    public static void clearAllCache(Context context) {
        // deleteDir ends with dir.delete(), so the cache folders themselves go too, not only their
        // contents.
        deleteDir(context.getCacheDir());
        if (ExistSDCard()) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children before their directory, since File.delete fails on a non-empty one, and
     * stops at the first failure, returning false with the rest left in place; a null or missing
     * path counts as done.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Sums file lengths only; a directory adds nothing of its own, and a null from listFiles
     * counts as empty.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Divides by 1024 until the value drops below the next unit. For 1572864 bytes: 1536 KB, then
     * 1.5 MB, and 0.0015 GB is below 1, so the result is 1.50MB, as setScale(2) keeps two places;
     * under 1024 bytes the raw double prints, as in 500.0Byte.
     */
    static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
