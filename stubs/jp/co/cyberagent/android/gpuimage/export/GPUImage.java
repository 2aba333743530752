/*
 * Stand-in for the private GPUImage fork's GPUImage (outside code): renders through gpuimage
 * 2.1.0's GPUImage. Where no OpenGL ES 2 context can be made (e.g. on a JVM host), m() applies the
 * filter on the CPU (CpuFilters).
 */
package jp.co.cyberagent.android.gpuimage.export;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private final Context context;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
        this.context = context;
    }

    /** setFilter */
    public void z(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** getBitmapWithFilterApplied */
    public Bitmap m(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        try {
            jp.co.cyberagent.android.gpuimage.GPUImage gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(context);
            gpuImage.setFilter(filter);
            return gpuImage.getBitmapWithFilterApplied(bitmap);
        } catch (Throwable e) {
            return CpuFilters.apply(filter, bitmap);
        }
    }
}
