/*
 * Builds a ProgressDialog from a message, a style constant and an outside-touch cancel flag, and
 * returns it unshown so the caller decides when to show and dismiss it.
 */
package com.belvitro.base.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    public static ProgressDialog getProgressDialog(Context context, String msg, int type,boolean touch){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setProgressStyle(type);// 设置风格
        progressDialog.setCanceledOnTouchOutside(touch);
        return progressDialog;
    }
}
