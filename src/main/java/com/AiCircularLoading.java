package com;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvitro.base.R;

/**
 * 功能:加载中的加载框
 *
 */
public class AiCircularLoading {
    /**
     * One shared dialog for the whole process. It is built once and reused until it is dismissed
     * or closeDialog clears the reference.
     */
    private static Dialog loadingDialog;
    private static AiCircularLoading ai_loading;

    // 全局管理
    public static synchronized AiCircularLoading getInstance() {
        if (ai_loading == null) {
            ai_loading = new AiCircularLoading();
        }
        return ai_loading;
    }

    private AiCircularLoading() {
  
    }

    // 加载对话框
    public static Dialog showLoadDialog(Context context, String type, boolean cancelable) {
        // The context, title and cancelable flag only take effect when the dialog is built. While
        // it exists, later calls just show the existing one with its old title.
        if (loadingDialog == null) {
        	//整个对话框
            loadingDialog = new Dialog(context, R.style.TransDialogStyle);
            View loadDialog = LayoutInflater.from(context).inflate(R.layout.circular_loading_ai, null);

            RelativeLayout dialogBg = (RelativeLayout) loadDialog.findViewById(R.id.dialog_bg);
            ImageView mImageView = (ImageView) loadDialog.findViewById(R.id.load_iv);
            //标题
            TextView titleText = (TextView) loadDialog.findViewById(R.id.point_tv);

            Animation mAnimation = AnimationUtils.loadAnimation(context, R.anim.rotating_animation);
            mImageView.startAnimation(mAnimation);

            titleText.setText(type);

            loadingDialog.setContentView(dialogBg);
            loadingDialog.setCancelable(cancelable);
            // Touching outside never dismisses it, even when cancelable is true. Back press
            // follows cancelable.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    if (loadingDialog == di) loadingDialog = null;
                }
            });
            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.PopWindowAnimStyle);
        }

        // Show only when not already visible, so repeated calls do not re-show it.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
        return loadingDialog;
    }

    // 关闭loadingdialog
    public static void closeDialog(Dialog d) {
        // Null dialogs are ignored. Otherwise the shared reference is cleared so the
        // next showLoadDialog builds a new dialog.
        if (d == null) {
        } else if (!d.isShowing()) {
            if (d == loadingDialog) loadingDialog = null;
            d.dismiss();
        } else {
            loadingDialog.cancel();
            loadingDialog = null;
            d.dismiss();
        }
    }

}
