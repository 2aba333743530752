/*
 * Draws a rounded rectangle whose fill and border each use a horizontal linear gradient across the
 * bounds. When neither colour array is set, it falls back to GradientDrawable's own drawing.
 * Setting colours invalidates the drawable, and draw uses the corner radius recorded by
 * setCornerRadius. The fill is painted first and the border stroke on top of it.
 */
package com.ai.photoart.fx.widget;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

/**
 * A rounded rectangle filled with a left-to-right gradient and framed by a border drawn with its own gradient.
 * Without fill or border colours it draws as a plain {@link GradientDrawable}.
 */
public class RoundedGradientDrawable extends GradientDrawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int borderWidth;
    private int[] fillColors;
    private int[] borderColors;
    /**
     * Stays 0 unless setCornerRadius is called, because that override is the only place it is
     * written.
     */
    private float radius;

    public RoundedGradientDrawable(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setFillColors(int[] colors) {
        this.fillColors = colors;
        invalidateSelf();
    }

    public void setBorderColors(int[] colors) {
        this.borderColors = colors;
        invalidateSelf();
    }

    @Override
    public void setCornerRadius(float radius) {
        super.setCornerRadius(radius);
        this.radius = radius;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (fillColors == null && borderColors == null) {
            super.draw(canvas);
            return;
        }
        Rect bounds = getBounds();
        if (fillColors != null) {
            // With a border, the fill shrinks by the full border width so it sits inside the ring,
            // and its radius shrinks by the same amount. Example: radius 12 and border 4 give a
            // fill inset by 4 with radius 8; the radius is floored at 0.
            float inset = borderColors != null ? borderWidth : 0;
            rect.set(bounds);
            rect.inset(inset, inset);
            float innerRadius = Math.max(0, radius - inset);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(gradient(fillColors, bounds));
            canvas.drawRoundRect(rect, innerRadius, innerRadius, paint);
        }
        if (borderColors != null && borderWidth > 0) {
            // A stroke is centred on its path, so insetting by half the width keeps the whole ring
            // inside the bounds. Example: border 4 and radius 12 draw the path 2 px in with radius
            // 10.
            float half = borderWidth / 2f;
            rect.set(bounds);
            rect.inset(half, half);
            float ringRadius = Math.max(0, radius - half);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setShader(gradient(borderColors, bounds));
            canvas.drawRoundRect(rect, ringRadius, ringRadius, paint);
        }
    }

    private static Shader gradient(int[] colors, Rect bounds) {
        // LinearGradient's array constructor needs at least two colours, so a single colour
        // becomes a two-stop gradient of that colour, which is a solid fill. Null positions spread
        // several colours evenly from left to right.
        if (colors.length == 1) {
            return new LinearGradient(bounds.left, 0, bounds.right, 0, colors[0], colors[0], Shader.TileMode.CLAMP);
        }
        return new LinearGradient(bounds.left, 0, bounds.right, 0, colors, null, Shader.TileMode.CLAMP);
    }
}
