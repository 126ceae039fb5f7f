/*
 * Shows a reward popup that cannot be cancelled, plays its animations and then closes itself. The
 * constructor stores the amount and the Context. onCreate applies a font loaded from the app's
 * assets to the amount text, starts a rotation on goldget_quan once it is laid out, and starts two
 * alpha loops on the xing images. It then pops in the "+amount" text. When that text animation
 * ends, a Handler posts dismiss one second later, and that delayed dismiss is the only way the
 * dialog closes.
 */
package com.belvitro.chinesestudy.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.chinesestudy.R;
import com.zhy.autolayout.utils.AutoUtils;

public class GoldGetDialog extends Dialog {
    private  ImageView goldget_quan;
    private  ImageView goldget_xing1;
    private  ImageView goldget_xing2;
    private  ImageView goldget_x;
    /**
     * The amount is shown after a plus sign with no formatting, so 20 displays as "+20".
     */
    private int w_gold;
    private Context context;
    private Typeface typeFace;
    private TextView goldget_num;
    public GoldGetDialog(@NonNull Context context, int themeResId, int w_gold) {
        super(context, themeResId);
        this.w_gold=w_gold;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goldget);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        goldget_quan =(ImageView)findViewById(R.id.goldget_quan);
        goldget_xing1
                =(ImageView)findViewById(R.id.goldget_xing1);
        goldget_xing2
                =(ImageView)findViewById(R.id.goldget_xing2);
        goldget_num
                =(TextView) findViewById(R.id.goldget_num);
        typeFace = Typeface.createFromAsset(context.getAssets(),"fonts/dictation_main.TTF");
        goldget_num.setTypeface(typeFace);
        // Width and height are zero until the first layout pass, so the rotation waits for it and
        // gets the measured size. Removing the listener first stops later layout changes from
        // starting more rotations.
        goldget_quan.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                goldget_quan.removeOnLayoutChangeListener(this);
                AnimatorUtil.rotate(goldget_quan,goldget_quan.getWidth(),goldget_quan.getHeight(),5000);//旋转
            }
        });
        // The two calls use mirrored value sequences, 1,0,1 and 0,1,0, with different durations of
        // 1000 and 700 ms.
        AnimatorUtil.alpha(goldget_xing1,1000,1,0,1);//一直闪
        AnimatorUtil.alpha(goldget_xing2,700,0,1,0);//一直闪
        goldget_num.setText("+"+w_gold);
        // The text slides from AutoUtils.getPercentHeightSize(100) pixels below its resting place
        // to 0 over 1200 ms. Both of its scales grow from 0 to 1 over 700 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(goldget_num, "translationY", AutoUtils.getPercentHeightSize(100),0);
        animator.setDuration(1200);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(goldget_num, "scaleX", 0.f, 1.f);
        animator1.setDuration(700);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(goldget_num, "scaleY", 0.f, 1.f);
        animator2.setDuration(700);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator,animator1,animator2);
        animatorSet.start();
        // playTogether starts all three animations at once, so the set ends with the longest one,
        // at 1200 ms. The dismiss then runs about 2.2 s after the animation starts. The Handler is
        // bound to the UI thread that runs onCreate.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },1000);
            }
        });
    }
}
