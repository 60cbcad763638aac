/*
 * Builds the looping view animations used across the UI, plus one-shot moves and swings. Most
 * looping ones pair a CycleInterpolator(3) with INFINITE repeats, so each pass swings three times
 * to both sides of the start value. Callers start the returned Animation themselves, except
 * chuTou, which starts on the given view and reports its end through a CallBack.
 */
package com.pritania.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.pritania.plugs.CallBack;

public class AnimationUtil {

    /**
     * 打卡循环缩放动画（以右下角为基点纵向拉伸）
     */
    public static Animation shakeClockIn() {
        // Only the height changes, around the bottom-right pivot. The cycle interpolator runs from
        // -1 to 1, so the height moves between 1 + 0.1·(-1) = 0.9 and 1.1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setInterpolator(new CycleInterpolator(3f));
        // 3100 ms split over three cycles gives about 1033 ms per swing.
        scaleAnimation.setDuration(1000 * 3 + 100);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        return scaleAnimation;
    }

    /**
     * 宝箱晃动的动画
     */
    public static Animation shakeAnimation() {
        // The cycle interpolator pushes the angle to both sides, so the box tilts between -3 and
        // +3 degrees about its centre, three times a second.
        Animation rotateAnimation = new RotateAnimation(0f, 3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(3f));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        return rotateAnimation;
    }

    /**
     * 球球上下移动动画
     */
    public static Animation shakeBall() {
        // These offsets are in pixels. The y offset is -5 + 10·interp with interp in [-1, 1], so
        // the ball starts at -5 and moves between -15 and +5.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -5, 5);
        translateAnimation.setInterpolator(new CycleInterpolator(3f));
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setDuration(1000 * 8);
        return translateAnimation;
    }

    /**
     * 宝箱从小到大循环动画
     */
    public static Animation scaleBox() {
        // Same height-only pulse as shakeClockIn, but pivoted at the bottom centre, so it grows
        // upward evenly rather than from the right corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setInterpolator(new CycleInterpolator(3f));
        scaleAnimation.setDuration(1000 * 3 + 100);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        return scaleAnimation;
    }

    /**
     * 移动动画
     */
    public static Animation translate(float toX, float toY) {
        // The offsets are absolute pixels from the current spot. Without fillAfter, the view jumps
        // back to its layout position after one second.
        Animation anim = new TranslateAnimation(0, toX, 0, toY);
        anim.setDuration(1000);
        return anim;
    }

    /**
     * 以中心为基点的循环缩放动画
     */
    public static Animation scaleOneLine() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new CycleInterpolator(3f));
        scaleAnimation.setDuration(3000);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        // Both axes pulse between 0.9 and 1.1 about the centre. fillAfter keeps the last applied
        // scale once the animation stops.
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    /**
     * pk栏动画
     */
    public static Animation scalePkBanner() {
        // Both axes pulse between 0.9 and 1.1, anchored at the bottom centre. The 8000 ms period
        // gives roughly 2.7 s per swing.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setInterpolator(new CycleInterpolator(3f));
        scaleAnimation.setDuration(1000 * 8);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        return scaleAnimation;
    }

    /**
     * 绕右下角摆动，结束后回调
     */
    public static void chuTou(View view, CallBack callBack) {
        // Rotates up to 40 degrees counter-clockwise about the bottom-right corner.
        RotateAnimation animation = new RotateAnimation(
                0f,
                -40f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                1f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(450);
        // A repeat count of 4 means five passes. That is 5 × 450 = 2250 ms after the 10 ms start
        // offset, with each pass restarting from 0 degrees. fillAfter is false, so the view ends
        // unrotated.
        animation.setRepeatCount(4);
        animation.setFillAfter(false);
        animation.setStartOffset(10);
        view.startAnimation(animation);
        // The listener is attached after startAnimation but before the first frame is drawn, so
        // onAnimationEnd still fires.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires once, after the fifth pass. The callback may be null.
                if (callBack != null) {
                    callBack.call(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 缩放
     */
    public static Animation scaleCentre() {
        // The scale is 0.9 + 0.1·interp, so with the cycle interpolator it moves between 0.8 and
        // 1.0, never growing past full size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setInterpolator(new CycleInterpolator(3f));
        scaleAnimation.setDuration(1000 * 3 + 100);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        return scaleAnimation;
    }

}
