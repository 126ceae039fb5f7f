/*
 * Static helpers that animate a View's alpha, rotation, translation and scale, mostly with
 * ObjectAnimators. Each helper builds its animators and starts them at once, except zoom, which
 * returns an AnimatorSet that has not been started. Where a helper moves and scales a view at the
 * same time, it starts separate animators one after another with equal durations instead of
 * grouping them. Some helpers return their started animator so the caller can listen for its end
 * or cancel it. Pixel offsets use Java integer division, so odd sizes lose their remainder.
 */
package com.belvitro.base.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.zhy.autolayout.utils.AutoUtils;

public class AnimatorUtil {

    /**
     * 显示控件的渐变动画
     *
     * @param mView
     */
    public static void showTip(View mView) {
        // The view is made visible before the fade starts so the 0→1 alpha ramp is actually drawn.
        // showTip and hideTip both use 300 ms, so a hide followed by a show mirrors the same
        // timing.
        mView.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mView, "alpha", 0.0F, 1.0F);
        alpha.setDuration(300);
        alpha.start();
    }

    /**
     * 隐藏控件的渐变动画
     *
     * @param mView
     */
    public static void hideTip(final View mView) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mView, "alpha", 1.0F, 0.0F);
        alpha.setDuration(300);
        // INVISIBLE is applied only after the fade ends. This keeps the view drawable while it
        // fades, and afterwards it still holds its layout space, unlike GONE.
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mView.setVisibility(View.INVISIBLE);
            }
        });
        alpha.start();
    }

    /**
     * Swings the view like a pendulum between +rotation and -rotation degrees, hanging from the
     * middle of its top edge. With REVERSE and INFINITE, each cycle goes out and back, so one full
     * back-and-forth takes 2 × mDuration.
     */
    public static void rock(View view, long mDuration, int ImageWidth, float rotation) {
        // Integer division: an ImageWidth of 101 gives a pivot at 50.
        view.setPivotX(ImageWidth / 2);
        view.setPivotY(0);

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", rotation, -rotation);
        rotationAnimator.setDuration(mDuration);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        rotationAnimator.start();
    }

    /**
     * Slides the view down once, from -Top to -Top plus 170 converted by
     * AutoUtils.getPercentWidthSize. OvershootInterpolator carries it past the end point before it
     * settles back.
     */
    public static void mainHead(View view, long mDuration, int Top) {
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", -Top, -Top + AutoUtils.getPercentWidthSize(170));
        translationYAnimator.setDuration(mDuration);
        translationYAnimator.setRepeatCount(0);
        translationYAnimator.setInterpolator(new OvershootInterpolator());
        translationYAnimator.start();
    }

    /**
     * Bobs the view between -Top and +Top forever. With Top 20 it travels 40 px each way, and each
     * leg lasts mDuration.
     */
    public static void textmodule(View view, long mDuration, int Top) {
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", -Top, Top);
        translationYAnimator.setDuration(mDuration);
        translationYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translationYAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translationYAnimator.start();
    }

    /**
     * Spins from 0 to rotation + 1440 degrees, which is four full turns plus the requested final
     * angle, slowing toward the end. For example, rotation 90 ends at 1530°, which rests at 90°.
     */
    public static ObjectAnimator lucky(View view, long mDuration, float rotation) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0F, rotation + 1440F);
        rotationAnimator.setDuration(mDuration);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.start();
        return rotationAnimator;
    }

    /**
     * Fades from opaque to transparent over and over. RESTART makes alpha jump back to 1 at each
     * cycle, so the view blinks until the returned animator is cancelled.
     */
    public static ObjectAnimator record(View view, long mDuration) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F);
        alphaAnimator.setDuration(mDuration);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.start();
        return alphaAnimator;
    }

    public static ObjectAnimator blackboard(View view, long mDuration, int Top) {
        // The keyframes are spread evenly over mDuration, so the view descends in equal steps,
        // overshoots slightly, then settles. With Top 600 the values are -600, -500, -400, -300,
        // -200, -100, -75, -100. Integer division truncates, so with Top 100 the second step is
        // -16 * 5 = -80.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", -Top, -Top / 6 * 5, -Top / 6 * 4, -Top / 6 * 3, -Top / 6 * 2, -Top / 6, -Top / 8, -Top / 6);
        translationAnimator.setDuration(mDuration);
        translationAnimator.setRepeatCount(0);
        translationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translationAnimator.start();
        return translationAnimator;
    }

    /**
     * Moves the view from blackboard's resting offset -Top/6 back up to -Top. With Top 600 it goes
     * from -100 to -600.
     */
    public static ObjectAnimator blackboard2(View view, long mDuration, int Top) {
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationY", -Top / 6, -Top);
        translationAnimator.setDuration(mDuration);
        translationAnimator.setRepeatCount(0);
        translationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translationAnimator.start();
        return translationAnimator;
    }

    public static void handpadWaggle(View view, long mDuration, int Top) {
        // Eight keyframes make seven equal segments, so a 700 ms duration gives 100 ms per move.
        // The view jumps to -Top at the start, shakes left and right around 0 twice, and ends at
        // 0.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, "translationX", -Top, 0, Top, 0, -Top, 0, Top, 0);
        translationAnimator.setDuration(mDuration);
        translationAnimator.setRepeatCount(0);
        translationAnimator.setRepeatMode(ValueAnimator.RESTART);
        translationAnimator.start();
    }

    /**
     * view的透明变化
     *
     * @param view                    view
     * @param index                   0 不可见到现实,1 显示到不可见
     * @param animationDuration
     */
    public static void showAndHiddenAnimation(final View view, int index, long animationDuration) {
        // This uses the older view Animation system, which changes only how the view is drawn, not
        // its alpha property.
        Animation hiddenAction;
        float fromAlpha = 0;
        float toAlpha = 0;
        // Any index other than 0 or 1 leaves both alphas at 0 and the visibility unchanged, so the
        // animation runs fully transparent.
        if (index == 0) {
            //显示
            view.setVisibility(View.VISIBLE);
            fromAlpha = 0;
            toAlpha = 1;
        } else if (index == 1) {
            //隐藏
            view.setVisibility(View.INVISIBLE);
            fromAlpha = 1;
            toAlpha = 0;
        }
        hiddenAction = new AlphaAnimation(fromAlpha, toAlpha);
        hiddenAction.setDuration(animationDuration);
        // fillAfter keeps the end alpha applied after the animation finishes. onAnimationEnd then
        // clears the animation from the view, which removes that held alpha.
        hiddenAction.setFillAfter(true);
        hiddenAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();

            }
        });
        view.setAnimation(hiddenAction);
        hiddenAction.start();
    }

    /**
     * view的x移动
     *
     *
     * @param view                    view
     * @param moverWidth              移动距离
     * @param animationDuration
     */
    public static void zoomMoveX2(final View view, int moverWidth, long animationDuration) {
        // The three animators start back to back with the same duration, so they run in parallel.
        // The view shrinks to nothing about its centre while drifting right by moverWidth / 2;
        // integer division turns 301 into 150. zoomMoveX1 plays the exact reverse.
        ObjectAnimator translationAnimatorX = ObjectAnimator.ofFloat(view, "translationX", 0, moverWidth / 2);
        translationAnimatorX.setDuration(animationDuration);
        translationAnimatorX.setRepeatCount(0);
        translationAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        translationAnimatorX.start();
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        scaleAnimatorY.setDuration(animationDuration);
        scaleAnimatorY.setRepeatCount(0);
        scaleAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorY.start();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        scaleAnimatorX.setDuration(animationDuration);
        scaleAnimatorX.setRepeatCount(0);
        scaleAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorX.start();
    }

    public static void zoomMoveX1(final View mView, int moverWidth, final long animationDuration) {
        // The reverse of zoomMoveX2: the view grows from zero size at offset moverWidth / 2 back
        // to its normal size and position.
        ObjectAnimator translationAnimatorX = ObjectAnimator.ofFloat(mView, "translationX", moverWidth / 2, 0);
        translationAnimatorX.setDuration(animationDuration);
        translationAnimatorX.setRepeatCount(0);
        translationAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        translationAnimatorX.start();
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(mView, "scaleY", 0, 1);
        scaleAnimatorY.setDuration(animationDuration);
        scaleAnimatorY.setRepeatCount(0);
        scaleAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorY.start();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(mView, "scaleX", 0, 1);
        scaleAnimatorX.setDuration(animationDuration);
        scaleAnimatorX.setRepeatCount(0);
        scaleAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorX.start();
    }

    /**
     * Produces a 10% shrink-and-back pulse on both axes. The set's duration overrides each
     * child's, and the set is returned unstarted, so the caller must call start().
     */
    public static AnimatorSet zoom(final View view, long animationDuration) {
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f);
        scaleAnimatorY.setRepeatCount(0);
        scaleAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f);
        scaleAnimatorX.setRepeatCount(0);
        scaleAnimatorX.setRepeatMode(ValueAnimator.RESTART);

        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.playTogether(scaleAnimatorY, scaleAnimatorX);
        animatorSet.setDuration(animationDuration);
        return animatorSet;

    }

    public static void zoomMoveY1(final View view, int moverHeight, final long animationDuration) {
        // The vertical counterpart of zoomMoveX1: the view grows from zero while moving up from
        // moverHeight / 2 below into its place.
        ObjectAnimator translationAnimatorY = ObjectAnimator.ofFloat(view, "translationY", moverHeight / 2, 0);
        translationAnimatorY.setDuration(animationDuration);
        translationAnimatorY.setRepeatCount(0);
        translationAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        translationAnimatorY.start();
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
        scaleAnimatorY.setDuration(animationDuration);
        scaleAnimatorY.setRepeatCount(0);
        scaleAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorY.start();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        scaleAnimatorX.setDuration(animationDuration);
        scaleAnimatorX.setRepeatCount(0);
        scaleAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorX.start();
    }

    public static void zoomMoveY2(final View view, int moverHeight, long animationDuration) {
        // The vertical counterpart of zoomMoveX2: the view shrinks to zero while moving down by
        // moverHeight / 2.
        ObjectAnimator translationAnimatorY = ObjectAnimator.ofFloat(view, "translationY", 0, moverHeight / 2);
        translationAnimatorY.setDuration(animationDuration);
        translationAnimatorY.setRepeatCount(0);
        translationAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        translationAnimatorY.start();
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        scaleAnimatorY.setDuration(animationDuration);
        scaleAnimatorY.setRepeatCount(0);
        scaleAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorY.start();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        scaleAnimatorX.setDuration(animationDuration);
        scaleAnimatorX.setRepeatCount(0);
        scaleAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorX.start();
    }

    public static void qipao(final View view, int moverY, long animationDuration) {
        // Rises by moverY forever while scaling. The 17 scale keyframes form 16 equal segments: 5
        // to grow, 6 holding full size, 5 to shrink. At 1600 ms each segment is 100 ms, so the
        // view grows from 0 to 500 ms, stays full until 1100 ms, and vanishes at 1600 ms as it
        // reaches -moverY, then restarts at the bottom. All three animators share the duration and
        // RESTART, so they stay in step.
        ObjectAnimator translationAnimatorY = ObjectAnimator.ofFloat(view, "translationY", 0, -moverY);
        translationAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        translationAnimatorY.setDuration(animationDuration);
        translationAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        translationAnimatorY.start();
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0);
        scaleAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimatorY.setDuration(animationDuration);
        scaleAnimatorY.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorY.start();
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0);
        scaleAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimatorX.setDuration(animationDuration);
        scaleAnimatorX.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorX.start();
    }

    public static void rotate(View view, int width, int height, long mDuration) {
        // The pivot is the centre of the size passed in, not the view's measured size.
        view.setPivotX(width / 2);
        view.setPivotY(height / 2);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotationAnimator.setDuration(mDuration);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // LinearInterpolator keeps the speed constant across repeats. The default
        // accelerate-decelerate curve would slow down at each 360° boundary.
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    public static void alpha(View alphaView, long mDuration, float... values) {
        // values are passed straight through as alpha keyframes. For example, (1f, 0.3f) fades to
        // 0.3 and then snaps back to 1 on each cycle; the accelerating curve makes each fade speed
        // up toward its end.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(alphaView, "alpha", values);
        alphaAnimator.setDuration(mDuration);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.start();
    }
}
