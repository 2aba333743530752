/*
 * Returns a new ARGB_8888 copy of a photo with an optional watermark bitmap drawn into its
 * bottom-right corner. The watermark's size and margin are given in dp as they would look on
 * screen, then scaled into photo pixels. The input bitmaps are only read.
 */
package com.ai.photoart.fx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.ai.photoart.fx.common.utils.DeviceUtils;

public class WatermarkUtils {

    public static Bitmap addWatermark(Context ctx, Bitmap photo, Bitmap watermark) {
        int w = photo.getWidth();
        int h = photo.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(Color.WHITE);

        canvas.drawBitmap(photo, 0, 0, paint);
        float factor = 1.0f;

        // factor converts on-screen pixels to photo pixels for a photo shown inside a container
        // that is the screen width minus 32dp wide. From width/height 0.8 upward the photo fills
        // the container width; narrower photos are limited to a height of containerW/0.8. For
        // example, with a 1000px container, an 800×1600 photo (ratio 0.5) shows 625px wide, so
        // factor = 800/625 = 1.28.
        float ratioPhoto = 1.0f * w / h;
        float ratioMin = 0.8f;
        float photoContainerW = DeviceUtils.getScreenWidth(ctx) - DeviceUtils.dpToPx(ctx, 32);
        if (ratioPhoto >= ratioMin) {
            factor = w / photoContainerW;
        } else {
            factor = w / (photoContainerW / ratioMin * ratioPhoto);
        }

        float offsetX = DeviceUtils.dpToPx(ctx,82);
        float offsetY = DeviceUtils.dpToPx(ctx,32);
        float offsetL = 0;
        float offsetT = 0;
        // The 12dp corner margin is scaled the same way as the mark itself, so its look on screen
        // stays the same across photo sizes.
        float offsetP = DeviceUtils.dpToPx(ctx, 12) * factor;

        if (watermark != null) {
            // Target rect is 82dp×32dp times factor, inset by the scaled margin from the right and
            // bottom edges. The mark is stretched to that rect whatever its own aspect ratio.
            canvas.drawBitmap(watermark, null, new RectF(w - offsetL - offsetP - offsetX * factor, h - offsetT - offsetP - offsetY * factor, w - offsetL - offsetP, h - offsetT - offsetP), paint);
        }
        return bmp;
    }
}
