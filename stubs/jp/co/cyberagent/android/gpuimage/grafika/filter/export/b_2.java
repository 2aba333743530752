/*
 * Stand-in for the private GPUImage fork's "apply a filter to a bitmap" helper (outside code):
 * renders with gpuimage 2.1.0 and mixes the result over the original by the given intensity.
 */
package jp.co.cyberagent.android.gpuimage.grafika.filter.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.cyberagent.android.gpuimage.export.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class b_2 {

    /** A common (colour) filter at the given intensity. */
    public static Bitmap b(Context context, Bitmap src, GPUImageFilter filter, float intensity) {
        return apply(context, src, filter, intensity);
    }

    /** A glitch filter at the given intensity. */
    public static Bitmap e(Context context, Bitmap src, GPUImageFilter filter, float intensity) {
        return apply(context, src, filter, intensity);
    }

    private static Bitmap apply(Context context, Bitmap src, GPUImageFilter filter, float intensity) {
        if (src == null || filter == null) {
            return src;
        }
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.z(filter);
        Bitmap filtered = gpuImage.m(src);
        if (filtered == null || filtered == src || intensity >= 1f) {
            return filtered;
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha((int) (255 * Math.max(0f, intensity)));
        new Canvas(out).drawBitmap(filtered, 0, 0, paint);
        return out;
    }
}
