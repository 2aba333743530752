/*
 * Draws a thumbnail of a collage layout as filled cells, one per photo, placed by
 * ImageCollageView.gridCell with the view's current size and a small gap. setCount and
 * setTemplateSelected each store their value and invalidate, so the next onDraw repaints with the
 * new cell count or colour.
 */
package com.velritia.collage.view.compose.frames;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velritia.collage.view.ImageCollageView;

/**
 * The thumbnail of a collage layout: the cells a collage of that many photos uses.
 */
public class CollageTemplateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 1;
    private boolean selected;

    public CollageTemplateView(Context context) {
        this(context, null);
    }

    public CollageTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        // Counts below one, including zero and negatives, become 1, so at least one cell is always
        // drawn; for example, setCount(0) draws a single cell.
        this.count = Math.max(1, count);
        invalidate();
    }

    public void setTemplateSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap is 2 dp converted to pixels: at density 3 it is 6 px, and it is passed to
        // gridCell for every cell.
        float gap = 2 * getResources().getDisplayMetrics().density;
        paint.setColor(selected ? Color.WHITE : Color.GRAY);
        for (int i = 0; i < count; i++) {
            RectF cell = ImageCollageView.gridCell(i, count, getWidth(), getHeight(), gap);
            canvas.drawRect(cell, paint);
        }
    }
}
