// Stand-in for uCrop (com.yalantis:ucrop, JitPack only, not on Maven Central): a plain working crop view.
// Shows a bitmap through a matrix (scale and translation); loads the image from a uri at once.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        /**
         * This stub never calls it, since it has no rotation; uCrop calls it as the image turns.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentImageMatrix = new Matrix();

    @Nullable
    protected Bitmap bitmap;

    @Nullable
    protected Uri imageOutputUri;

    @Nullable
    private TransformImageListener transformImageListener;

    private int maxBitmapSize;

    private final float[] matrixValues = new float[9];

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(@Nullable TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    /** Longest side the image is decoded at; 0 or less: the view's size decides (at least 2048). */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /**
     * Decodes on the calling thread, and the listener hears the result before this call returns;
     * uCrop loads the image in a background task and reports later.
     */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        imageOutputUri = outputUri;
        Bitmap decoded;
        try {
            decoded = decode(imageUri);
        } catch (Exception e) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
            return;
        }
        bitmap = decoded;
        setImageBitmap(decoded);
        onImageLaidOut();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    /**
     * No EXIF orientation is read, so a photo stored turned shows as stored; uCrop's loader turns
     * it upright.
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        // With no size set the limit is a fixed 2048 pixels; uCrop works it out from the display.
        int limit = maxBitmapSize > 0 ? maxBitmapSize : 2048;
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > limit) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap result = in == null ? null : BitmapFactory.decodeStream(in, null, options);
            if (result == null) {
                throw new IOException("Cannot decode " + uri);
            }
            return result;
        }
    }

    /** Called once a new image is shown; subclasses place it. */
    protected void onImageLaidOut() {
        currentImageMatrix.reset();
        applyMatrix();
    }

    protected void applyMatrix() {
        setImageMatrix(currentImageMatrix);
    }

    public float getCurrentScale() {
        currentImageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            applyMatrix();
            if (transformImageListener != null) {
                transformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            currentImageMatrix.postTranslate(deltaX, deltaY);
            applyMatrix();
        }
    }
}
