/*
 * Clips the children's drawing to a rounded rectangle of the view's current size whenever the
 * radius is positive, and draws them unclipped otherwise. setRadius invalidates, so dispatchDraw
 * rebuilds the clip on the next frame.
 */
package com.velritia.collage.view.imagezoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that clips its children to a rounded rectangle.
 */
public class TRoundImageViewLayout extends FrameLayout {
    private float radius;
    private final Path clipPath = new Path();

    public TRoundImageViewLayout(Context context) {
        this(context, null);
    }

    public TRoundImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup default of skipping its own draw pass, so this layout takes part in
        // drawing like a plain view.
        setWillNotDraw(false);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (radius > 0) {
            // The path is rebuilt on each frame from the current width and height, so a resize
            // needs no extra call; reset drops the previous frame's rectangle.
            clipPath.reset();
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
            // The save/restore pair limits the clip to the children's drawing, leaving anything
            // drawn after this method unclipped.
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
