/*
 * Shows a popup that cannot be cancelled, with two buttons, paymonch_cancle_close and
 * paymonch_cancle_goon. The goon button always dismisses the dialog. The close button hands the
 * dialog to an OnCloseListener when one is set, and dismisses the dialog itself only when none is.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.belvitro.chinesestudy.R;

public class PayMonchCancleDialog extends Dialog {
    public PayMonchCancleDialog(@NonNull Context context) {
        super(context);
    }

    public PayMonchCancleDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
    private OnCloseListener onCloseListener;

    /**
     * 关闭回调
     * @param onCloseListener
     */
    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }
    /**
     * des:关闭弹框回调
     */
    public interface OnCloseListener {
        void OnClose(PayMonchCancleDialog dialog);//关闭弹框
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paymonchcancle);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        findViewById(R.id.paymonch_cancle_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after show still takes effect. It
                // receives the dialog and must call dismiss itself if it wants the dialog closed.
                if (onCloseListener != null) {
                    onCloseListener.OnClose(PayMonchCancleDialog.this);
                }else{
                    dismiss();
                }
            }
        });
        findViewById(R.id.paymonch_cancle_goon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
