package com.ai.photoart.fx.ui.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

/**
 * The crop view of the face analysis screen: shows the photo under a crop window of a given ratio,
 * frames a detected face and tells its listener when the framing starts, when the user starts moving the
 * photo (the face box drawn so far is stale) and when the photo has been moved (the face is checked again).
 */
public class FaceImageUCropView extends UCropView {

    public interface CropListener {

        /** The view framed the face; the crop window is final until the user moves the photo. */
        void onCropStarted();

        /** The user started moving the photo. */
        void onCropEnded();

        /** The user moved the photo: the face under the crop window is to be checked again. */
        void updateFaceSelection();

        /** The photo could not be loaded. */
        void onLoadFailed();
    }

    @Nullable
    private CropListener listener;

    private final int overlayPaddingH;

    private final int overlayPaddingV;

    private final int overlayFrameStrokeW;

    /** Least part of the crop window's width a framed face takes. */
    private float faceFraction = 1f / 3f;

    public FaceImageUCropView(Context context) {
        this(context, null);
    }

    public FaceImageUCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        overlayPaddingH = DeviceUtils.dpToPx(context, 16);
        overlayPaddingV = DeviceUtils.dpToPx(context, 16);
        overlayFrameStrokeW = DeviceUtils.dpToPx(context, 2);
        getCropImageView().setRotateEnabled(false);
        getCropImageView().setScaleEnabled(true);
        getOverlayView().setPadding(overlayPaddingH, overlayPaddingV, overlayPaddingH, overlayPaddingV);
        getOverlayView().setCropFrameColor(Color.WHITE);
        getOverlayView().setCropFrameStrokeWidth(overlayFrameStrokeW);
        getOverlayView().setShowCropGrid(false);
        getCropImageView().setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });
    }

    public void setListener(@Nullable CropListener listener) {
        this.listener = listener;
    }

    /** Clears the photo shown so far. */
    public void reset() {
        getCropImageView().cancelAllAnimations();
        getCropImageView().setImageDrawable(null);
    }

    /** Shows the photo at the given path; the crop goes to a file in the cache folder. */
    public void setImageData(String imagePath) {
        Uri outputUri = Uri.fromFile(new File(getContext().getCacheDir(), System.currentTimeMillis() + ".jpg"));
        try {
            getCropImageView().setImageUri(Uri.fromFile(new File(imagePath)), outputUri);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onLoadFailed();
            }
        }
    }

    public int getOverlayPaddingH() {
        return overlayPaddingH;
    }

    public int getOverlayPaddingV() {
        return overlayPaddingV;
    }

    public int getOverlayFrameStrokeW() {
        return overlayFrameStrokeW;
    }

    /**
     * Sets the crop window's ratio (width / height) for the photo and the least part of the window's width
     * a framed face takes.
     */
    public void setupBitmap(@NonNull Bitmap bitmap, float ratio, float faceFraction) {
        this.faceFraction = faceFraction;
        getCropImageView().setTargetAspectRatio(ratio > 0 ? ratio : bitmap.getWidth() * 1f / bitmap.getHeight());
    }

    /** Moves (and zooms in if the face is small) the photo so the face, in photo pixels, is centred in the crop window. */
    public void focusOnFace(@NonNull RectF faceRect) {
        RectF cropRect = getOverlayView().getCropViewRect();
        RectF faceOnView = new RectF();
        getCropImageView().getImageMatrix().mapRect(faceOnView, faceRect);
        if (!cropRect.isEmpty() && !faceOnView.isEmpty()) {
            float wantedWidth = cropRect.width() * faceFraction;
            if (faceOnView.width() < wantedWidth) {
                getCropImageView().postScale(wantedWidth / faceOnView.width(), faceOnView.centerX(), faceOnView.centerY());
                getCropImageView().getImageMatrix().mapRect(faceOnView, faceRect);
            }
            getCropImageView().postTranslate(cropRect.centerX() - faceOnView.centerX(), cropRect.centerY() - faceOnView.centerY());
            getCropImageView().setImageToWrapCropBounds(false);
        }
        if (listener != null) {
            listener.onCropStarted();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (listener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                listener.onCropEnded();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.updateFaceSelection();
            }
        }
        return handled;
    }
}
