/*
 * Draws a white circle with a 1.5 dp stroke, centred in the view. Its radius is mapped linearly
 * from a progress value of 0..100 onto 4..40 dp. The view asks for a square big enough for the
 * largest circle, so changing the radius only redraws within a fixed footprint.
 */
package com.ai.photoart.fx.widget.tuya;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Preview of the brush size: a hollow circle whose radius follows a seek bar's progress (0..100).
 */
public class HollowCircleView extends View {

    private static final int MIN_RADIUS_DP = 4;
    private static final int MAX_RADIUS_DP = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;

    public HollowCircleView(@NonNull Context context) {
        this(context, null);
    }

    public HollowCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(dp(1.5f));
        // Starts in the middle of the range, at the radius for progress 50.
        radius = getRadiusFor(50);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private int getRadiusFor(int progress) {
        // Progress outside 0..100 is clamped. At density 2 the range is 8..80 px, so progress 50
        // gives 8 + 72 * 0.5 = 44 px and progress 100 gives 80 px.
        int clamped = Math.max(0, Math.min(100, progress));
        return Math.round(dp(MIN_RADIUS_DP) + (dp(MAX_RADIUS_DP) - dp(MIN_RADIUS_DP)) * clamped / 100f);
    }

    /** Shows the circle for this progress and returns its radius in pixels. */
    public int getRadiusForProgress(int progress) {
        // Stores the new radius and requests a redraw; the measured size does not depend on the
        // radius.
        radius = getRadiusFor(progress);
        requestLayout();
        invalidate();
        return radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest diameter plus one stroke width on each side: at density 2 that is 160 + 2 *
        // 3 = 166 px. resolveSize lets the parent's measure specs limit it.
        int size = Math.round(2 * dp(MAX_RADIUS_DP) + 2 * paint.getStrokeWidth());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
