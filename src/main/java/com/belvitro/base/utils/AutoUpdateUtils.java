package com.belvitro.base.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Downloads an apk with the system DownloadManager. The download id ("plato") and the file
 * ("downloadapkfile", below external storage) go into the "config" preferences, where
 * UpdateReceiver finds them to install the file when the download completes.
 */
public class AutoUpdateUtils {

    /**
     * Starts downloading url into Download/&lt;fileName&gt;.apk, showing title in the
     * notification. An empty url does nothing.
     */
    public static void downLoadApk(Context context, String url, String title, String fileName) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("下载地址无效");
            return;
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null) {
            return;
        }
        String apkName = fileName + ".apk";
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        long id = downloadManager.enqueue(request);
        SharedObj.saveString(context, "plato", String.valueOf(id));
        SharedObj.saveString(context, "downloadapkfile", Environment.DIRECTORY_DOWNLOADS + "/" + apkName);
    }

    /**
     * The app's versionName, or "" when it cannot be read.
     */
    public static String getApplicationVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app's label, or "" when it cannot be read.
     */
    public static String getApplicationName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
