/*
 * A Glide bitmap transformation that clips a picture's corners to one fixed radius. The radius is
 * part of its identity: equals, hashCode and the disk cache key all depend on it. Two instances
 * with the same radius therefore share cached results, and different radii are cached apart.
 */
package com.pritania.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds a picture's corners by the given radius in pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int roundingRadius;

    public GlideRoundTransform(int roundingRadius) {
        // A radius below 1, such as 0 or -5, becomes 1.
        this.roundingRadius = Math.max(1, roundingRadius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).roundingRadius == roundingRadius;
    }

    @Override
    public int hashCode() {
        return GlideRoundTransform.class.hashCode() + roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name plus the radius, e.g. "GlideRoundTransform12", keys the disk cache, in
        // step with equals.
        messageDigest.update(("GlideRoundTransform" + roundingRadius).getBytes(StandardCharsets.UTF_8));
    }
}
