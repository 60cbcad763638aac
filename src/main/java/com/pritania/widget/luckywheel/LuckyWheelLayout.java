/*
 * Holds one ImageView as the wheel and rotates it with two animators. startRotate runs an endless
 * linear spin. startDrawALottery cancels that spin and runs a decelerating stop. The listener gets
 * each spin frame, a call before the stop, and the position when the stop ends.
 */
package com.pritania.widget.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The lucky wheel: 8 sectors (positions 1-8). startRotate spins it until startDrawALottery stops it
 * on a position, which rotateEnd reports.
 */
public class LuckyWheelLayout extends FrameLayout {
    private static final int SECTORS = 8;
    private final ImageView wheel;
    private RotateImageListener listener;
    private ValueAnimator spin;

    public LuckyWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new ImageView(context);
        wheel.setBackgroundColor(Color.parseColor("#FFB300"));
        // 300 raw pixels high.
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, 300));
    }

    public void setRotateListener(RotateImageListener listener) {
        this.listener = listener;
    }

    public void startRotate() {
        spin = ValueAnimator.ofFloat(0, 360);
        // One turn per 600 ms, repeating until cancelled.
        spin.setDuration(600);
        spin.setRepeatCount(ValueAnimator.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        spin.addUpdateListener(a -> {
            wheel.setRotation((float) a.getAnimatedValue());
            if (listener != null) {
                listener.rotating(a);
            }
        });
        spin.start();
    }

    public void startDrawALottery(int position) {
        if (spin != null) {
            // Cancelling leaves the wheel at its current angle, which the stop starts from.
            spin.cancel();
        }
        if (listener != null) {
            listener.beforeDrawALottery(wheel);
        }
        // Three full turns plus 45° for each position after the first: position 3 gives 1080 + 90
        // = 1170°.
        float target = 360 * 3 + 360f / SECTORS * (position - 1);
        // The spin stays within 0 to 360° and the target is at least 1080°, so the stop always
        // turns forward.
        ValueAnimator stop = ValueAnimator.ofFloat(wheel.getRotation(), target);
        stop.setDuration(1500);
        stop.setInterpolator(new DecelerateInterpolator());
        stop.addUpdateListener(a -> wheel.setRotation((float) a.getAnimatedValue()));
        stop.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    // The listener is read when the animation ends, not when it starts.
                    listener.rotateEnd(position);
                }
            }
        });
        stop.start();
    }
}
