/*
 * Holds key points in the unit square, always kept sorted by x, and maps them into the padded view
 * with y flipped so 0 is at the bottom. onDraw draws a quarter grid, then flat runs from the left
 * edge to the first point and from the last point to the right edge, and cubic segments between
 * neighbours. On touch-down the view grabs the point under the finger or inserts a new one. Moves
 * keep its x between its neighbours, and the listener is notified after each step. setKeyPoints
 * does not redraw the view; refresh() does.
 */
package com.ai.photoart.fx.adjust;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Tone curve editor: key points in 0..1 (x = input, y = output) joined by a curve. Dragging a
 * point moves it, touching elsewhere adds one; the listener gets the points after every change.
 * The colour mode (0 RGB, 1 red, 2 green, 3 blue) sets the curve's colour.
 */
public class ToneCurveView extends View {
    /**
     * Indexed by colour mode; setColorMode clamps the mode into 0..3 before reading it.
     */
    private static final int[] MODE_COLORS = {Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};
    private final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half-size, in pixels, of the square hit box around a point (16dp); the drawn dots use a
     * third of it.
     */
    private final float touchRadius;
    /**
     * Sorted ascending by x. Drags keep this order because a dragged x is clamped strictly between
     * its neighbours.
     */
    private ArrayList<PointF> keyPoints = new ArrayList<>();
    private CurveUpdateListener listener;
    /**
     * -1 means no point is being dragged.
     */
    private int dragIndex = -1;

    public interface CurveUpdateListener {
        void onCurveChanged(ArrayList<PointF> keyPoint);
    }

    public ToneCurveView(Context context) {
        this(context, null);
    }

    public ToneCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 16 * density;
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(2 * density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x55FFFFFF);
        pointPaint.setColor(Color.WHITE);
        // The default curve is the identity diagonal from (0,0) to (1,1).
        keyPoints.add(new PointF(0f, 0f));
        keyPoints.add(new PointF(1f, 1f));
        setColorMode(0);
    }

    public void setCurveUpdateListener(CurveUpdateListener listener) {
        this.listener = listener;
    }

    public void setColorMode(int mode) {
        // Example: mode -1 clamps to 0 (white) and mode 7 clamps to 3 (blue).
        curvePaint.setColor(MODE_COLORS[Math.max(0, Math.min(MODE_COLORS.length - 1, mode))]);
        invalidate();
    }

    /**
     * Copies each point, so later drags never move the caller's PointF objects. A null list leaves
     * the curve empty.
     */
    public void setKeyPoints(ArrayList<PointF> points) {
        keyPoints = new ArrayList<>();
        if (points != null) {
            for (PointF p : points) {
                keyPoints.add(new PointF(p.x, p.y));
            }
        }
        sortPoints();
    }

    public void refresh() {
        invalidate();
    }

    private void sortPoints() {
        // Collections.sort is stable, so points with equal x keep their relative order.
        Collections.sort(keyPoints, (a, b) -> Float.compare(a.x, b.x));
    }

    private float toX(float v) {
        // Example: width 200 with padding 10 on each side gives v 0.5 → 10 + 0.5*180 = 100.
        return getPaddingLeft() + v * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float toY(float v) {
        // Flipped: v 0 lands on the bottom padding edge and v 1 on the top padding edge.
        return getHeight() - getPaddingBottom() - v * (getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private float fromX(float x) {
        // Inverse of toX, clamped to 0..1. Math.max(1f, …) keeps the divisor positive when the
        // content width is zero or less.
        return clamp((x - getPaddingLeft()) / Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private float fromY(float y) {
        return clamp((getHeight() - getPaddingBottom() - y) / Math.max(1f, getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < 4; i++) {
            // Three vertical and three horizontal lines, at 1/4, 2/4 and 3/4.
            canvas.drawLine(toX(i / 4f), toY(0), toX(i / 4f), toY(1), gridPaint);
            canvas.drawLine(toX(0), toY(i / 4f), toX(1), toY(i / 4f), gridPaint);
        }
        if (keyPoints.isEmpty()) {
            return;
        }
        Path path = new Path();
        // Starts at the left edge at the first point's height, so the curve is flat before the
        // first point.
        path.moveTo(toX(0), toY(keyPoints.get(0).y));
        for (int i = 0; i < keyPoints.size(); i++) {
            PointF p = keyPoints.get(i);
            if (i == 0) {
                path.lineTo(toX(p.x), toY(p.y));
            } else {
                PointF prev = keyPoints.get(i - 1);
                float midX = (prev.x + p.x) / 2f;
                // Both control points sit at the midpoint x, which makes the curve leave and enter
                // each point horizontally. Example: (0,0)→(1,1) gives controls (0.5,0) and
                // (0.5,1), an S shape.
                path.cubicTo(toX(midX), toY(prev.y), toX(midX), toY(p.y), toX(p.x), toY(p.y));
            }
        }
        // Flat run from the last point to the right edge.
        path.lineTo(toX(1), toY(keyPoints.get(keyPoints.size() - 1).y));
        canvas.drawPath(path, curvePaint);
        for (PointF p : keyPoints) {
            canvas.drawCircle(toX(p.x), toY(p.y), touchRadius / 3f, pointPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = -1;
                for (int i = 0; i < keyPoints.size(); i++) {
                    PointF p = keyPoints.get(i);
                    // Square hit test of ±touchRadius on each axis. The first match in x order
                    // wins when points overlap.
                    if (Math.abs(toX(p.x) - x) < touchRadius && Math.abs(toY(p.y) - y) < touchRadius) {
                        dragIndex = i;
                        break;
                    }
                }
                // A touch on empty space inserts a point there, re-sorts, and then drags the new
                // point.
                if (dragIndex < 0) {
                    PointF added = new PointF(fromX(x), fromY(y));
                    keyPoints.add(added);
                    sortPoints();
                    dragIndex = keyPoints.indexOf(added);
                }
                // Keeps the parent from taking the rest of this gesture, for example to scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyChanged();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    PointF p = keyPoints.get(dragIndex);
                    // Example: neighbours at 0.2 and 0.6 limit x to 0.21..0.59. The first and last
                    // points are bounded only by 0 and 1, and y is only clamped to 0..1.
                    float minX = dragIndex > 0 ? keyPoints.get(dragIndex - 1).x + 0.01f : 0f;
                    float maxX = dragIndex < keyPoints.size() - 1 ? keyPoints.get(dragIndex + 1).x - 0.01f : 1f;
                    p.set(Math.max(minX, Math.min(maxX, fromX(x))), fromY(y));
                    notifyChanged();
                }
                return true;
            default:
                // Up, cancel and any other action end the drag; every event is consumed.
                dragIndex = -1;
                return true;
        }
    }

    private void notifyChanged() {
        invalidate();
        if (listener != null) {
            // Sends a new list holding the same PointF objects, so a listener that edits a point
            // also changes this curve.
            listener.onCurveChanged(new ArrayList<>(keyPoints));
        }
    }
}
