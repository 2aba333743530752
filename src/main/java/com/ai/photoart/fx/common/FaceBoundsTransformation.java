/*
 * Glide transformation whose identity is its bounds array: equals, hashCode and the disk cache key
 * all come from the same floats, so Glide reuses a cached crop only for identical bounds.
 * transform scales fractional bounds to pixels, clips them to the bitmap, and returns the original
 * bitmap whenever no usable rectangle remains.
 */
package com.ai.photoart.fx.common;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Glide transformation that crops a picture to a face: bounds are left, top, right, bottom,
 * in pixels of the picture (or as fractions of its size when all are at most 1).
 */
public class FaceBoundsTransformation extends BitmapTransformation {

    private static final String ID = FaceBoundsTransformation.class.getName();

    private final float[] bounds;

    public FaceBoundsTransformation(float[] bounds) {
        // Cloned so that later changes to the caller's array cannot alter the crop after its cache
        // key is computed.
        this.bounds = bounds == null ? null : bounds.clone();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        if (bounds == null || bounds.length < 4) {
            return toTransform;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Fraction mode needs all four values at most 1: {0.25, 0.25, 0.75, 0.75} on a 400x200
        // bitmap becomes (100, 50, 300, 150), while any bound above 1 makes all four pixels.
        boolean fractions = bounds[0] <= 1f && bounds[1] <= 1f && bounds[2] <= 1f && bounds[3] <= 1f;
        float scaleX = fractions ? width : 1f;
        float scaleY = fractions ? height : 1f;
        Rect rect = new Rect(Math.round(bounds[0] * scaleX), Math.round(bounds[1] * scaleY),
                Math.round(bounds[2] * scaleX), Math.round(bounds[3] * scaleY));
        // intersect clips the rect to the bitmap and returns false when they don't overlap.
        // Inverted bounds, such as right below left, are caught by the width and height checks and
        // also return the picture uncropped.
        if (!rect.intersect(0, 0, width, height) || rect.width() <= 0 || rect.height() <= 0) {
            return toTransform;
        }
        // The crop keeps the source's pixel size; outWidth and outHeight are not applied here.
        return Bitmap.createBitmap(toTransform, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        if (bounds != null) {
            // Four bytes per float, and elements beyond the first four still enter the key.
            ByteBuffer buffer = ByteBuffer.allocate(bounds.length * 4);
            for (float value : bounds) {
                buffer.putFloat(value);
            }
            messageDigest.update(buffer.array());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FaceBoundsTransformation && Arrays.equals(bounds, ((FaceBoundsTransformation) o).bounds);
    }

    @Override
    public int hashCode() {
        // Mixes the class id with the array's content hash, so it agrees with equals, which
        // compares the arrays by content.
        return ID.hashCode() * 31 + Arrays.hashCode(bounds);
    }
}
