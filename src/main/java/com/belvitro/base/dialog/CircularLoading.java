package com.belvitro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.R;

/**
 * 加载中的加载框: a spinning image over a message, one dialog for the whole process.
 */
public class CircularLoading {
    /**
     * Built on the first showLoadDialog and reused until it is dismissed or canceled.
     */
    private static Dialog loadingDialog;

    /**
     * Shows the loading dialog with msg. While it exists, later calls only show it again; the
     * context, message and cancelable of the first call stay.
     */
    public static Dialog showLoadDialog(Context context, String msg, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.TransDialogStyle);
            View loadView = LayoutInflater.from(context).inflate(R.layout.circular_loading_ai, null);
            ImageView imageView = (ImageView) loadView.findViewById(R.id.load_iv);
            TextView titleText = (TextView) loadView.findViewById(R.id.point_tv);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotating_animation);
            imageView.startAnimation(animation);
            titleText.setText(msg);
            loadingDialog.setContentView(loadView);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (loadingDialog == dialog) {
                        loadingDialog = null;
                    }
                }
            });
            Window window = loadingDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(layoutParams);
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Dismisses d and forgets the shared dialog, so the next showLoadDialog builds a new one. A
     * null or hidden dialog is left alone.
     */
    public static void closeDialog(Dialog d) {
        if (d != null && d.isShowing()) {
            d.dismiss();
            if (d == loadingDialog) {
                loadingDialog = null;
            }
        }
    }
}
