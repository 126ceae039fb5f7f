/*
 * Reacts to a finished-download broadcast by finding the expected APK on external storage and
 * opening the system installer for it. It does this only when the broadcast's download ID matches
 * the one saved under "plato" in the "config" preferences. The APK path comes from the
 * "downloadapkfile" value in SharedObj, relative to the external storage root, when that value is
 * set. Otherwise it is the current version name plus ".apk" in the Download folder. On Android 7.0
 * and later the installer gets a FileProvider content URI with read permission; older versions get
 * the URI that DownloadManager reports for the download.
 */
package com.belvitro.chinesestudy.receiver;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.belvitro.base.utils.AutoUpdateUtils;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;

import java.io.File;

public class UpdateReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 stands in when the broadcast carries no download ID.
        long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String plato = preferences.getString("plato", "");
        File rootFile = Environment.getExternalStorageDirectory();
        String downloadDir = Environment.getExternalStorageDirectory() + "/Download";
        File apkFilePath;
        String downloadapkfile = SharedObj.getString(context, "downloadapkfile", null);
        if (downloadapkfile != null) {
            apkFilePath = new File(rootFile + File.separator + downloadapkfile);//新版本apk文件
        } else {
            apkFilePath = new File(downloadDir, AutoUpdateUtils.getApplicationVersionName(context) + ".apk");//新版本apk文件
        }
        // The file check comes before the ID checks, so any broadcast returns silently while the
        // APK is absent, without a toast.
        if (!apkFilePath.exists()) {
            return;
        }
        //判断ID是否相同，拿到成功状态的下载任务ID,比较是否一致
        if ("".equals(plato)) {
            // An empty "plato" means no download ID was saved, and this is reported to the user as
            // a failed download.
            ToastUtil.show("下载新版本失败，请稍后重试");
            return;
        }
        if (Long.parseLong(plato) != completeDownLoadId) {
            // Broadcasts for other downloads, whose ID differs from the saved one, are ignored.
            return;
        }
        try {
            //拿到管理者
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            //打开下载的安装包
            Intent install = new Intent(Intent.ACTION_VIEW);
            Uri downloadFileUri = downloadManager.getUriForDownloadedFile(completeDownLoadId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本大于等于7.0
                // A receiver's context is not an activity, so the installer needs
                // FLAG_ACTIVITY_NEW_TASK; the read grant lets it open the content URI.
                install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                //参数1 上下文, 参数2 共享的authority(和清单文件中配置的一样), intent要传入的File实例
                Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(), "com.belvitro.chinesestudy.fileprovider", apkFilePath);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any exception from the lookup or the launch is caught here and shown as an install
            // failure toast.
            context.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("安装APP失败");
        }
    }
}
