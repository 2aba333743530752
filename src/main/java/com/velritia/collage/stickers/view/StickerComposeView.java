/*
 * Holds a list of sticker bitmaps, each placed by its own Matrix, and draws them in list order so
 * the last one is on top. addSticker scales and centres a new bitmap. A touch picks the topmost
 * sticker under the finger and moves it to the end of the list, and later move events change only
 * that selected sticker's matrix. The selection also drives the outline and the delete circle at
 * its mapped top-left corner. drawOnCanvas replays the same matrices at a larger scale for export.
 */
package com.velritia.collage.stickers.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velritia.collage.stickers.info.StickerInfo;

import java.util.ArrayList;

/**
 * The picture stickers laid over the editor's picture. One finger drags the touched sticker, two
 * fingers scale and turn it; the handle at the selected sticker's top-left corner deletes it.
 */
public class StickerComposeView extends View {
    private final ArrayList<StickerItem> items = new ArrayList<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final float handleRadius;
    private StickerItem selected;
    private StickerActionListener actionListener;
    /**
     * Last touch point and last two-finger distance and angle; each move applies only the change
     * since these values.
     */
    private float lastX;
    private float lastY;
    private float lastDistance;
    private float lastAngle;

    public StickerComposeView(Context context) {
        this(context, null);
    }

    public StickerComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 11 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1.5f * density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
    }

    public interface StickerActionListener {
        void onStickerAction(StickerInfo info);
    }

    public void setStickerViewActionLisener(StickerActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Adds the sticker in the middle of the view, a third of the view's width wide.
     */
    public void addSticker(StickerInfo info, boolean select) {
        if (info == null) {
            return;
        }
        Bitmap bitmap = info.getSrcBitmap();
        if (bitmap == null) {
            return;
        }
        StickerItem item = new StickerItem(info, bitmap);
        // Math.max keeps the target positive before layout, when getWidth() is 0. Example: a
        // 900px-wide view and a 600x300 bitmap give target 300 and scale 0.5, so the 300x150
        // result is shifted to sit in the centre.
        float target = Math.max(1, getWidth()) / 3f;
        float scale = target / Math.max(bitmap.getWidth(), bitmap.getHeight());
        item.matrix.postScale(scale, scale);
        item.matrix.postTranslate(getWidth() / 2f - bitmap.getWidth() * scale / 2f, getHeight() / 2f - bitmap.getHeight() * scale / 2f);
        items.add(item);
        if (select) {
            selected = item;
        }
        invalidate();
    }

    public void clearSelection() {
        selected = null;
        invalidate();
    }

    public void clearAll() {
        items.clear();
        selected = null;
        invalidate();
    }

    /**
     * Draws the stickers onto an export canvas whose size is this view's size times scale.
     */
    public void drawOnCanvas(Canvas canvas, float scale, Paint paint) {
        for (StickerItem item : items) {
            // Works on a copy so the export scale doesn't change the on-screen placement; with
            // scale 2, a sticker corner at (100,50) lands at (200,100).
            Matrix m = new Matrix(item.matrix);
            m.postScale(scale, scale);
            canvas.drawBitmap(item.bitmap, m, bitmapPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem item : items) {
            canvas.drawBitmap(item.bitmap, item.matrix, bitmapPaint);
        }
        if (selected != null) {
            // corners() gives the mapped top-left, top-right, bottom-right and bottom-left points
            // as x,y pairs. Joining each to the next, wrapping with % 4, outlines the sticker even
            // when it is rotated.
            float[] pts = selected.corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(pts[i * 2], pts[i * 2 + 1], pts[j * 2], pts[j * 2 + 1], framePaint);
            }
            canvas.drawCircle(pts[0], pts[1], handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // The delete circle is checked before hit testing, so a tap on it removes the
                // sticker even where the circle lies outside the bitmap or over another sticker.
                if (selected != null && onDeleteHandle(lastX, lastY)) {
                    items.remove(selected);
                    selected = null;
                    invalidate();
                    return true;
                }
                selected = findItem(lastX, lastY);
                if (selected != null) {
                    // Moving the picked sticker to the end draws it on top and makes it the first
                    // one findItem checks next time.
                    items.remove(selected);
                    items.add(selected);
                    if (actionListener != null) {
                        actionListener.onStickerAction(selected.info);
                    }
                }
                invalidate();
                // Returning false on an empty spot leaves the rest of that touch to other views;
                // the selection is cleared either way.
                return selected != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the starting distance and angle; further fingers
                // change nothing here, since moves read pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    float a = angle(event);
                    float cx = (event.getX(0) + event.getX(1)) / 2f;
                    float cy = (event.getY(0) + event.getY(1)) / 2f;
                    // Skips scaling when the fingers started on the same point, avoiding a
                    // division by zero.
                    if (lastDistance > 0) {
                        selected.matrix.postScale(d / lastDistance, d / lastDistance, cx, cy);
                    }
                    // atan2 angles lie in -180..180, so crossing that edge gives a step near 360
                    // degrees, which leaves the sticker turned to the same place as the small step
                    // would.
                    selected.matrix.postRotate(a - lastAngle, cx, cy);
                    lastDistance = d;
                    lastAngle = a;
                } else {
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Re-anchors to the finger that stays: if pointer 0 lifts, pointer 1 becomes the
                // reference, so the next one-finger move doesn't jump by the gap between the
                // fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            default:
                return true;
        }
    }

    private boolean onDeleteHandle(float x, float y) {
        float[] pts = selected.corners();
        float dx = pts[0] - x;
        float dy = pts[1] - y;
        // 2.25 is 1.5 squared, so the hit area is a circle 1.5 times the handle radius (16.5dp for
        // the 11dp handle), compared without a square root.
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2.25f;
    }

    private StickerItem findItem(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            StickerItem item = items.get(i);
            Matrix inverse = new Matrix();
            // Maps the touch back into the bitmap's own pixels, which accounts for scale and
            // rotation. A matrix that can't be inverted, such as one scaled to 0, never matches.
            if (item.matrix.invert(inverse)) {
                float[] p = {x, y};
                inverse.mapPoints(p);
                if (new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight()).contains(p[0], p[1])) {
                    return item;
                }
            }
        }
        return null;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private static class StickerItem {
        final StickerInfo info;
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        StickerItem(StickerInfo info, Bitmap bitmap) {
            this.info = info;
            this.bitmap = bitmap;
        }

        float[] corners() {
            float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
            matrix.mapPoints(pts);
            return pts;
        }
    }
}
