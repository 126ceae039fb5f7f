/*
 * Notice dialog that closes itself two seconds after it is created, or earlier when either of its
 * two buttons is tapped. onCreate sets up the view and starts a CountDownTimer whose finish
 * callback dismisses the dialog only if it is still showing.
 */
package com.belvitro.chinesestudy.followread.lesson;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;

public class NoReadDialog extends Dialog {
    private Context context;
    private CountDownTimer timer;

    public NoReadDialog(@NonNull Context context) {
        super(context);
    }

    public NoReadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected NoReadDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_read);
        ImageView dialog_no_read_image = (ImageView) this.findViewById(R.id.dialog_no_read_image_delete);
        TextView dialog_no_read_yes = (TextView) this.findViewById(R.id.dialog_no_read_text_yes);

        // The argument is in seconds: 2 becomes a 2000 ms timer.
        startCountDownTime(2L);

        dialog_no_read_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //        我知道啦
        dialog_no_read_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 开启倒计时，结束后关闭弹框
     */
    private void startCountDownTime(long time) {
        // Ticks every 1000 ms, but onTick does nothing, so only onFinish has an effect.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The isShowing check skips dismissing a dialog the user already closed with a
                // button.
                if (timer != null) {
                    timer.cancel();
                    if (NoReadDialog.this.isShowing()) {
                        dismiss();
                    }
                }
            }
        };
        timer.start();
    }
}
