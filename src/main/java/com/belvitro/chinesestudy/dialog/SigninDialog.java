/*
 * Shows a sign-in reward: the consecutive-day count and experience gained, both read from an
 * Explevel, plus a countdown line. A three-second CountDownTimer updates that line each second and
 * dismisses the dialog when it ends.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.model.Explevel;

public class SigninDialog extends Dialog {

    private CountDownTimer timer;
    private TextView tv_days,tv_time,tv_xp;
    /**
     * Read in onCreate, so it must be supplied through the three-argument constructor.
     */
    private Explevel explevel;


    public SigninDialog(Context context) {
        super(context);

    }


    public SigninDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SigninDialog(Context context, int themeResId,Explevel explevel) {
        super(context, themeResId);
        this.explevel=explevel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_signin);
        // Ticks are delivered through the main thread's message queue after onCreate returns, so
        // the text views assigned below exist by the first tick.
        startCountDownTime(3);
        tv_days= (TextView) findViewById(R.id.dialog_signin_tv_days);
        tv_xp= (TextView) findViewById(R.id.dialog_signin_tv_xp);
        tv_time= (TextView) findViewById(R.id.dialog_signin_tv_time);

        tv_days.setText("已连续签到"+explevel.getC_iscon()+"天");
        tv_xp.setText("恭喜您,+"+explevel.getAddexp()+"点经验!");
        // Set by hand because the timer's text updates start only with its first tick.
        tv_time.setText("3秒后自动关闭");
    }


    private void startCountDownTime(long time) {
        // Total time is time × 1000 ms with a 1000 ms interval; for time 3 that is 3000 ms of
        // ticks.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long leftTime) {
                // Integer division truncates, so 1990 ms left shows as 1.
                tv_time.setText(leftTime / 1000 + "秒后自动关闭");
            }

            @Override
            public void onFinish() {
                if (timer != null) {
                    timer.cancel();
                    // Dismisses only if the dialog is still showing, so one closed earlier by the
                    // user is not dismissed twice.
                    if (SigninDialog.this != null && isShowing()) {
                        SigninDialog.this.dismiss();
                    }
                }
            }
        };
        timer.start();
    }

}
