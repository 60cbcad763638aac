/*
 * Each draw rebuilds a clip path the size of the view and draws the image inside it, so the image
 * is cut off at the rounded edges.
 */
package com.pritania.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with its top corners rounded by 6dp.
 */
public class ImageViewTopCorner6s extends AppCompatImageView {
    private final Path path = new Path();

    public ImageViewTopCorner6s(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 6 * getResources().getDisplayMetrics().density;
        // The one path is reused across draws, so it is cleared first.
        path.reset();
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left; only the
        // first two corners get r.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
