/*
 * Receives the wheel's spin frames, the moment before it stops, and the position it lands on.
 */
package com.pritania.widget.luckywheel;

import android.animation.ValueAnimator;
import android.widget.ImageView;

public interface RotateImageListener {
    void rotating(ValueAnimator valueAnimator);

    void rotateEnd(int position);

    void beforeDrawALottery(ImageView imageView);

    void rotateTimeout();
}
