// Stand-in for uCrop (com.yalantis:ucrop, JitPack only, not on Maven Central): a plain working crop view.
// Draws the crop rectangle (the largest of the target aspect ratio inside the padding), a dimmed outside,
// its frame and grid.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * There is no touch handling here, so the user can never drag or resize the crop rectangle,
 * whereas uCrop's overlay lets the user resize it in its freestyle modes.
 */
public class OverlayView extends View {

    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;

    /** Told when the crop rectangle moves. */
    interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF cropViewRect = new RectF();

    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path circlePath = new Path();

    private float targetAspectRatio;

    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;

    private boolean circleDimmedLayer;

    private boolean showCropFrame = true;

    private boolean showCropGrid = true;

    private int cropGridRowCount = 2;

    private int cropGridColumnCount = 2;

    @Nullable
    private OverlayViewChangeListener changeListener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dimmedPaint.setColor(0x8c000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStrokeWidth(1);
    }

    void setOverlayViewChangeListener(@Nullable OverlayViewChangeListener listener) {
        this.changeListener = listener;
    }

    /** Only the fixed-ratio mode exists in this stand-in; the mode is kept. */
    public void setFreestyleCropMode(int mode) {
        this.freestyleCropMode = mode;
    }

    public void setDimmedColor(int color) {
        dimmedPaint.setColor(color);
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        this.cropGridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        this.cropGridColumnCount = count;
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        setupCropBounds();
    }

    @NonNull
    public RectF getCropViewRect() {
        return cropViewRect;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        setupCropBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    private void setupCropBounds() {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : width / height;
        float cropWidth = width;
        float cropHeight = width / ratio;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ratio;
        }
        cropViewRect.set(left + (width - cropWidth) / 2f, top + (height - cropHeight) / 2f,
                left + (width + cropWidth) / 2f, top + (height + cropHeight) / 2f);
        if (changeListener != null) {
            changeListener.onCropRectUpdated(cropViewRect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        circlePath.reset();
        if (circleDimmedLayer) {
            circlePath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW);
        } else {
            circlePath.addRect(cropViewRect, Path.Direction.CW);
        }
        circlePath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(circlePath, dimmedPaint);
        if (showCropGrid) {
            for (int i = 1; i < cropGridRowCount + 1; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i < cropGridColumnCount + 1; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }
}
