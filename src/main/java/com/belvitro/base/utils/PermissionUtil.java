/*
 * Wraps permission prompts in app dialogs. setPremission explains the need in a PermissionDialog
 * and calls ActivityCompat.requestPermissions only when its item is clicked, so the system result
 * reaches the activity's onRequestPermissionsResult under REQUEST_CODE. openAppDetails shows a
 * cancel/confirm TipDialog whose confirm button opens the system details page for this app, where
 * the user can grant permissions by hand.
 */
package com.belvitro.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.belvitro.base.R;
import com.belvitro.base.dialog.PermissionDialog;
import com.belvitro.base.dialog.TipDialog;

public class PermissionUtil {
    public static boolean isLelink = false;
    public static void setPremission(Activity activity, String msg, String[] perms, final int REQUEST_CODE) {
        PermissionDialog mTipDialog = new PermissionDialog(activity, R.style.dialog_notitle4,msg);
        mTipDialog.setOnItemClick(new PermissionDialog.OnItemClick() {
            @Override
            public void onClick() {
                ActivityCompat.requestPermissions(activity, perms, REQUEST_CODE);
            }
        });
        mTipDialog.show();
    }
    public static void openAppDetails(final Context context,String msg) {
        // The first label is the cancel action and the second is confirm. The dialog is shown
        // first, then told not to close on outside touches.
        final TipDialog mTipDialog = new TipDialog(context, R.style.dialog_notitle4, "取消", "确认");
        mTipDialog.show();
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.hideTitle();
        mTipDialog.setTip(msg);
        mTipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {

            @Override
            public void onClickListening(TipDialog mDialog) {
                mDialog.dismiss();
            }
        });
        mTipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
            @Override
            public void onClickListening(TipDialog mDialog) {
                Intent intent = new Intent();
                //下面这种方案是直接跳转到当前应用的设置界面。
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package: URI selects this app's own entry in system settings.
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                // NEW_TASK lets a non-Activity context start the settings screen. NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that screen out of the back stack and the recents list
                // once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
                mDialog.dismiss();
            }
        });
    }

}
