/*
 * Draws a closed outline through four caller-given corner points (top-left, top-right,
 * bottom-right, bottom-left) with a white round handle on each, and reports which handle a touch
 * hits. The points may form any quadrilateral, so the frame can follow a rotated sticker. Drawing
 * and hit tests use the same stored points, so they only match the sticker after setCornerPoints
 * has run.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame drawn around the selected text sticker with its four handles: delete (top left),
 * copy (top right), rotate/scale (bottom right) and edit (bottom left).
 */
public class TextStickerActionView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF lt = new PointF();
    private final PointF rt = new PointF();
    private final PointF rb = new PointF();
    private final PointF lb = new PointF();
    private final float radius;

    public TextStickerActionView(Context context) {
        this(context, null);
    }

    public TextStickerActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 12 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        linePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.WHITE);
        markPaint.setColor(Color.BLACK);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Copies the coordinates, so the caller may reuse its PointF objects afterwards.
     */
    public void setCornerPoints(PointF lt, PointF rt, PointF rb, PointF lb) {
        this.lt.set(lt);
        this.rt.set(rt);
        this.rb.set(rb);
        this.lb.set(lb);
        invalidate();
    }

    public boolean isInDeleteArea(int x, int y) {
        return near(lt, x, y);
    }

    public boolean isInCopyArea(int x, int y) {
        return near(rt, x, y);
    }

    public boolean isInRotateArea(int x, int y) {
        return near(rb, x, y);
    }

    public boolean isInEditArea(int x, int y) {
        return near(lb, x, y);
    }

    private boolean near(PointF p, int x, int y) {
        float dx = p.x - x;
        float dy = p.y - y;
        // 2.25 is 1.5 squared, so a touch counts within 1.5 times the handle radius (18dp for the
        // 12dp handle). Where handles overlap, each test can answer true on its own.
        return dx * dx + dy * dy <= radius * radius * 2.25f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.moveTo(lt.x, lt.y);
        path.lineTo(rt.x, rt.y);
        path.lineTo(rb.x, rb.y);
        path.lineTo(lb.x, lb.y);
        path.close();
        canvas.drawPath(path, linePaint);
        // Marks fit within 45% of the radius: a cross on delete, a square on copy, a 270-degree
        // arc on rotate and a diagonal stroke on edit.
        float r = radius * 0.45f;
        canvas.drawCircle(lt.x, lt.y, radius, handlePaint);
        canvas.drawLine(lt.x - r, lt.y - r, lt.x + r, lt.y + r, markPaint);
        canvas.drawLine(lt.x - r, lt.y + r, lt.x + r, lt.y - r, markPaint);
        canvas.drawCircle(rt.x, rt.y, radius, handlePaint);
        canvas.drawRect(rt.x - r, rt.y - r, rt.x + r * 0.6f, rt.y + r * 0.6f, markPaint);
        canvas.drawCircle(rb.x, rb.y, radius, handlePaint);
        canvas.drawArc(rb.x - r, rb.y - r, rb.x + r, rb.y + r, 0, 270, false, markPaint);
        canvas.drawCircle(lb.x, lb.y, radius, handlePaint);
        canvas.drawLine(lb.x - r, lb.y + r, lb.x + r, lb.y - r, markPaint);
    }
}
