/*
 * Keeps a crop rectangle inside a caller-set content rectangle and draws it over a dimmed surround
 * with a rule-of-thirds grid. Setting the content or the ratio resets the frame to the largest
 * centred rectangle with that ratio, or to the whole content when the ratio is 0. A touch starting
 * within touchSlop of a corner resizes the frame from the opposite corner, and one inside the
 * frame moves it. Both are limited so the frame stays in the content.
 */
package com.velritia.collage.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the picture: it stays inside the content rectangle, keeps the chosen
 * width/height ratio (0 = free), and is moved by dragging inside it or resized by its corners.
 */
public class CropImageView extends View {
    private final RectF contentRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final float touchSlop;
    private final float minSize;
    private float ratio = 0f;
    /**
     * Dragged corner: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or -1 when moving
     * the whole frame.
     */
    private int dragCorner = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x88000000);
    }

    public void setCropContentRect(RectF rect) {
        contentRect.set(rect);
        cropRect.set(rect);
        applyRatio();
    }

    /**
     * width / height of the frame; 0 leaves it free.
     */
    public void setFloatRationWH(float ratio) {
        this.ratio = ratio;
        cropRect.set(contentRect);
        applyRatio();
    }

    public Rect getCropRect() {
        return new Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right), Math.round(cropRect.bottom));
    }

    private void applyRatio() {
        if (ratio > 0 && !contentRect.isEmpty()) {
            // Fits by width first, then by height. Example: content 1000x600 with ratio 1 gives
            // height 1000, which is too tall, so the frame becomes 600x600 centred; ratio 16/9
            // gives 1000x562.5, which fits.
            float w = contentRect.width();
            float h = w / ratio;
            if (h > contentRect.height()) {
                h = contentRect.height();
                w = h * ratio;
            }
            cropRect.set(contentRect.centerX() - w / 2, contentRect.centerY() - h / 2, contentRect.centerX() + w / 2, contentRect.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropRect.isEmpty()) {
            return;
        }
        // Top and bottom bands span the full width, while the side bands cover only the frame's
        // height, so no area is shaded twice.
        canvas.drawRect(contentRect.left, contentRect.top, contentRect.right, cropRect.top, shadePaint);
        canvas.drawRect(contentRect.left, cropRect.bottom, contentRect.right, contentRect.bottom, shadePaint);
        canvas.drawRect(contentRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, contentRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
        float w3 = cropRect.width() / 3;
        float h3 = cropRect.height() / 3;
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(cropRect.left + w3 * i, cropRect.top, cropRect.left + w3 * i, cropRect.bottom, framePaint);
            canvas.drawLine(cropRect.left, cropRect.top + h3 * i, cropRect.right, cropRect.top + h3 * i, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = findCorner(x, y);
                lastX = x;
                lastY = y;
                // Claims the gesture only on a corner or inside the frame; a touch elsewhere gets
                // none of its later events.
                return dragCorner >= 0 || cropRect.contains(x, y);
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    resizeTo(x, y);
                } else {
                    moveBy(x - lastX, y - lastY);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end a corner drag.
                dragCorner = -1;
                return true;
        }
    }

    private int findCorner(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            // A square reaching touchSlop (24dp) each way from a corner counts. Corners are tried
            // in order, so where squares overlap on a small frame, top-left wins.
            if (Math.abs(corners[i][0] - x) < touchSlop && Math.abs(corners[i][1] - y) < touchSlop) {
                return i;
            }
        }
        return -1;
    }

    private void moveBy(float dx, float dy) {
        // Limits the step to the room left on each side; for example, with 10px to the right edge,
        // dx 30 becomes 10.
        dx = Math.max(contentRect.left - cropRect.left, Math.min(contentRect.right - cropRect.right, dx));
        dy = Math.max(contentRect.top - cropRect.top, Math.min(contentRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    private void resizeTo(float x, float y) {
        x = Math.max(contentRect.left, Math.min(contentRect.right, x));
        y = Math.max(contentRect.top, Math.min(contentRect.bottom, y));
        // The corner opposite the dragged one stays fixed.
        float anchorX = (dragCorner == 0 || dragCorner == 3) ? cropRect.right : cropRect.left;
        float anchorY = (dragCorner == 0 || dragCorner == 1) ? cropRect.bottom : cropRect.top;
        // Size never drops below minSize (48dp). With a ratio, height follows width: width 300 and
        // ratio 1.5 give height 200.
        float w = Math.max(minSize, Math.abs(x - anchorX));
        float h = Math.max(minSize, Math.abs(y - anchorY));
        if (ratio > 0) {
            h = w / ratio;
        }
        // Dragging past the anchor places the frame on the other side of it instead of giving it a
        // negative size.
        float left = x < anchorX ? anchorX - w : anchorX;
        float top = y < anchorY ? anchorY - h : anchorY;
        RectF next = new RectF(left, top, left + w, top + h);
        // A rectangle that would leave the content, for example through a ratio height that is too
        // tall or minSize pushing past an edge, is dropped, and the frame keeps its last shape.
        if (contentRect.contains(next)) {
            cropRect.set(next);
        }
    }
}
