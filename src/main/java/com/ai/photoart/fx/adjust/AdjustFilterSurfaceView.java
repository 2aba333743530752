/*
 * Shows a bitmap at once and then replaces it with a filtered copy. The copy is rendered by
 * GPUImage on a single background thread, and the result is posted back to the main thread. A
 * generation counter makes sure only the newest render reaches the screen. The executor is shut
 * down on detach and rebuilt by the next setFilter, and onMeasure trims the view to the picture's
 * ratio.
 */
package com.ai.photoart.fx.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.export.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Live preview of the adjust panel: shows the picture with the current filter applied (rendered
 * off the main thread through GPUImage), fitted to the view at the picture's ratio.
 */
public class AdjustFilterSurfaceView extends AppCompatImageView {
    /**
     * Not final because onDetachedFromWindow shuts it down and setFilter swaps in a new one.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap image;
    private GPUImageFilter filter;
    private float ratio = 1f;
    /**
     * Bumped by each setFilter that starts a render; a finished render is shown only if its number
     * still matches.
     */
    private int generation;

    public AdjustFilterSurfaceView(Context context) {
        this(context, null);
    }

    public AdjustFilterSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * width / height of the picture.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /**
     * Shows the unfiltered bitmap immediately, then runs the current filter again so the preview
     * follows the new picture.
     */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
        if (filter != null) {
            setFilter(filter);
        }
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        final Bitmap source = image;
        // With no image or no filter, the filter is only stored; a later setImage renders it.
        if (source == null || filter == null) {
            return;
        }
        // Example: two quick calls make jobs 1 and 2; if job 1 finishes later, 1 != 2 and its
        // bitmap is dropped.
        final int job = ++generation;
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            GPUImage gpuImage = new GPUImage(getContext());
            gpuImage.z(filter);
            Bitmap result = gpuImage.m(source);
            mainHandler.post(() -> {
                // The check runs on the main thread, the same thread that posts the result.
                if (job == generation) {
                    setImageBitmap(result);
                }
            });
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // shutdown still lets already queued renders finish; the next setFilter makes a fresh
        // executor.
        executor.shutdown();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: measured 1000x800 with ratio 1 gives 1.25 > 1, so width becomes 800 (800x800).
        // With ratio 2, height becomes 500 (1000x500). A non-positive ratio keeps the normal
        // measure.
        if (ratio > 0 && width > 0 && height > 0) {
            if (width / (float) height > ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
            setMeasuredDimension(width, height);
        }
    }
}
