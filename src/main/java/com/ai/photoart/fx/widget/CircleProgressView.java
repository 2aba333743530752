/*
 * Draws a full circular track plus a clockwise progress arc starting at 12 o'clock, both with the
 * same stroke width. Colors and stroke come from XML attributes or default resources. The view
 * measures itself as a square whose side is the larger of the two spec sizes, and onDraw derives
 * every coordinate from that diameter.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.DeviceUtils;

public class CircleProgressView extends View {

    private float strokeWidth;
    private Paint trackPaint;
    private Paint progressPaint;
    private int maxProgress = 100;
    private int progress = 50;
    private int diameter;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int trackColor = context.getResources().getColor(R.color.transparent);
        int progressColor = context.getResources().getColor(R.color.black);
        // The default stroke is 4dp, converted through DeviceUtils, and is used when no attributes
        // are given.
        strokeWidth = DeviceUtils.dpToPx(context, 4);

        if (attrs != null) {
            // Indices follow the R.styleable.CircleProgressView array: 0 is the track color, 1 the
            // progress color and 2 the stroke width.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);
            trackColor = array.getColor(0, context.getResources().getColor(R.color.transparent));
            progressColor = array.getColor(1, context.getResources().getColor(R.color.black));
            strokeWidth = array.getDimension(2, DeviceUtils.dpToPx(context, 4));
            array.recycle();
        }

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is inset by half the stroke so the stroke stays inside the square; a 200px
        // diameter with an 8px stroke gives r = 96.
        float r = diameter / 2 - strokeWidth / 2.0f;
        canvas.drawCircle(diameter / 2, diameter / 2, r, trackPaint);

        float sweepAngle = 0;
        if (maxProgress > 0) {
            // Computed in int arithmetic before becoming a float: progress 1 of 7 gives 51
            // degrees, not 51.43. With a maxProgress of zero or less, no arc is drawn.
            sweepAngle = 360 * progress / maxProgress;
        }

        RectF outRect = new RectF(strokeWidth / 2.0f, strokeWidth / 2.0f, diameter - strokeWidth / 2.0f, diameter - strokeWidth / 2.0f);
        // The arc starts at -90 degrees (the top) and does not connect to the center; the round
        // cap extends past both ends.
        canvas.drawArc(outRect, -90, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Choosing the larger side makes the view square even when the two specs differ.
        if (width > height) {
            diameter = width;
        } else {
            diameter = height;
        }

        setMeasuredDimension(diameter, diameter);
    }

    /**
     * Does not invalidate, nor does setMaxProgress; both take effect on the next draw, such as the
     * one setProgress requests.
     */
    public void setCurrentColor(int currentColor) {
        progressPaint.setColor(currentColor);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
