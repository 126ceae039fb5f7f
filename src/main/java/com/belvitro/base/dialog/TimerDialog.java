/*
 * Shows a layout with a number label and an image that rotates a quarter turn over two seconds,
 * then closes itself when the rotation ends. setNum writes the label as a plus sign followed by
 * the number, so it must be called after onCreate has found the label.
 */
package com.belvitro.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.R;

/**
 * 倒计时吃果实
 */
public class TimerDialog extends Dialog {
    private TextView tvAddFruit;
    private Context context;

    public TimerDialog(@NonNull Context context) {
        super(context);
    }

    public TimerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TimerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync_popwindow_showfruit);
        tvAddFruit = (TextView) findViewById(R.id.tv_add_fruit);
        ImageView imageGuang = (ImageView) findViewById(R.id.image_guang);
        // Rotates from 0 to 90 degrees around the image's centre, at 0.5 of its own width and 0.5
        // of its own height.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        // fillAfter keeps the image at 90 degrees after the animation ends instead of letting it
        // jump back to 0.
        rotateAnimation.setFillAfter(true);
        imageGuang.setAnimation(rotateAnimation);
        // 动画结束后自动关闭
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TimerDialog.this.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public void setNum(int num) {
        // For example, num 3 shows "+3", and a negative value such as -2 shows "+-2".
        tvAddFruit.setText("+" + num);
    }

}
