// Stand-in for uCrop (com.yalantis:ucrop, JitPack only, not on Maven Central): a plain working crop view.
// Keeps the image covering a crop rectangle and writes the covered part of the bitmap to the output uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    /** Told when the aspect ratio of the crop rectangle changes. */
    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    protected final RectF cropRect = new RectF();

    private float targetAspectRatio;

    private float maxScaleMultiplier = 10f;

    private long imageToWrapCropBoundsAnimDuration;

    @Nullable
    private CropBoundsChangeListener cropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    void setCropBoundsChangeListener(@Nullable CropBoundsChangeListener listener) {
        this.cropBoundsChangeListener = listener;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    /** This stand-in moves the image at once; the duration is kept only. */
    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.imageToWrapCropBoundsAnimDuration = duration;
    }

    /** Nothing is animated by this stand-in. */
    public void cancelAllAnimations() {
    }

    /** The crop rectangle in view coordinates; the image is placed to cover it. */
    public void setCropRect(@NonNull RectF rect) {
        cropRect.set(rect);
        placeImage();
    }

    @Override
    protected void onImageLaidOut() {
        placeImage();
    }

    /** Centres the image on the crop rectangle, scaled just enough to cover it. */
    private void placeImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            super.onImageLaidOut();
            return;
        }
        float scale = getMinScale();
        currentImageMatrix.reset();
        currentImageMatrix.postScale(scale, scale);
        currentImageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        applyMatrix();
    }

    protected float getMinScale() {
        if (bitmap == null || cropRect.isEmpty()) {
            return 1f;
        }
        return Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
    }

    protected float getMaxScale() {
        return getMinScale() * maxScaleMultiplier;
    }

    /** Where the bitmap lies on the view. */
    protected RectF getImageBounds() {
        RectF bounds = new RectF();
        if (bitmap != null) {
            currentImageMatrix.mapRect(bounds, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        }
        return bounds;
    }

    /** Scales (about the crop centre) and moves the image so that it covers the crop rectangle again. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float scale = getCurrentScale();
        if (scale < getMinScale()) {
            postScale(getMinScale() / scale, cropRect.centerX(), cropRect.centerY());
        } else if (scale > getMaxScale()) {
            postScale(getMaxScale() / scale, cropRect.centerX(), cropRect.centerY());
        }
        RectF bounds = getImageBounds();
        float dx = 0;
        float dy = 0;
        if (bounds.left > cropRect.left) {
            dx = cropRect.left - bounds.left;
        } else if (bounds.right < cropRect.right) {
            dx = cropRect.right - bounds.right;
        }
        if (bounds.top > cropRect.top) {
            dy = cropRect.top - bounds.top;
        } else if (bounds.bottom < cropRect.bottom) {
            dy = cropRect.bottom - bounds.bottom;
        }
        postTranslate(dx, dy);
    }

    /** Cuts the part of the bitmap under the crop rectangle and writes it to the output uri. */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 @Nullable BitmapCropCallback cropCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        final Bitmap source = bitmap;
        if (source == null || imageOutputUri == null) {
            if (cropCallback != null) {
                main.post(() -> cropCallback.onCropFailure(new IllegalStateException("No image to crop")));
            }
            return;
        }
        setImageToWrapCropBounds(false);
        Matrix inverse = new Matrix();
        currentImageMatrix.invert(inverse);
        RectF area = new RectF();
        inverse.mapRect(area, cropRect.isEmpty() ? getImageBounds() : cropRect);
        Rect cut = new Rect(Math.round(area.left), Math.round(area.top), Math.round(area.right), Math.round(area.bottom));
        if (!cut.intersect(0, 0, source.getWidth(), source.getHeight()) || cut.isEmpty()) {
            if (cropCallback != null) {
                main.post(() -> cropCallback.onCropFailure(new IllegalStateException("Crop area is outside the image")));
            }
            return;
        }
        try {
            Bitmap cropped = Bitmap.createBitmap(source, cut.left, cut.top, cut.width(), cut.height());
            try (OutputStream out = getContext().getContentResolver().openOutputStream(imageOutputUri)) {
                if (out == null || !cropped.compress(compressFormat, compressQuality, out)) {
                    throw new IOException("Cannot write " + imageOutputUri);
                }
            }
            if (cropCallback != null) {
                main.post(() -> cropCallback.onBitmapCropped(imageOutputUri, cut.left, cut.top, cut.width(), cut.height()));
            }
        } catch (Exception e) {
            if (cropCallback != null) {
                main.post(() -> cropCallback.onCropFailure(e));
            }
        }
    }
}
