/* Stand-in for the SVGA player (com.opensource.svgaplayer), a renderer that no registry serves: the parser hands back an entity for the named asset, the view shows a plain placeholder, the callbacks run. */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;

/** A placeholder frame: a plain box with the dynamic picture and texts drawn on it. */
public class SVGADrawable extends Drawable {
    private final SVGADynamicEntity dynamicEntity;
    private final Paint paint = new Paint();

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicEntity) {
        this.dynamicEntity = dynamicEntity;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(Color.parseColor("#FFB300"));
        canvas.drawRect(bounds, paint);
        for (Bitmap bitmap : dynamicEntity.images.values()) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, bounds, null);
            }
        }
        for (StaticLayout layout : dynamicEntity.texts.values()) {
            layout.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
