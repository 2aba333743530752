/*
 * Draws one photo cell of a poster, scaled to cover its bounds and trimmed at the edges by center
 * crop, and clips it to a rounded rectangle when a positive corner radius is set. The index is
 * only stored and returned for callers.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One photo cell of a poster: the photo cropped to the cell with rounded corners.
 */
public class PosterItemView extends AppCompatImageView {
    private float cornerRadius;
    private int index;

    public PosterItemView(Context context) {
        this(context, null);
    }

    public PosterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
            // The clip has to be set before super.onDraw so the bitmap drawn there is trimmed. The
            // path is rebuilt on each draw, so it follows the current size.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
