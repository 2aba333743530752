/*
 * Draws the image clipped to a circle that fills the top-left square of the view, with a bite
 * taken out of its right side by a larger circle. The clip path is rebuilt on each size change,
 * and onDraw applies it inside a layer.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FaceClipImageView extends AppCompatImageView {
    private Paint layerPaint;
    private RectF bounds;
    private Path clipPath;

    public FaceClipImageView(Context context) {
        this(context, null);
    }

    public FaceClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        layerPaint = new Paint();
        bounds = new RectF();
        clipPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first size change the bounds and path are empty, so nothing is drawn.
        int sc = canvas.saveLayer(bounds, layerPaint);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.bounds.set(
                0,
                0,
                w,
                h
        );
        final int sideLength = Math.min(
                w,
                h
        );
        final int sideCenter = sideLength / 2;
        clipPath = new Path();
        clipPath.addCircle(
                sideCenter,
                sideCenter,
                sideCenter,
                Path.Direction.CCW
        );
        // 从右侧挖去一个更大的圆
        Path rightCornerPath = new Path();
        // Example for a 200 by 300 view: side 200 gives a main circle centred at (100, 100) with
        // radius 100. The cut circle is centred at (233.3, 100) with radius 115, so on the centre
        // line the cut reaches x 118.3.
        rightCornerPath.addCircle(
                sideLength * 1.1666666f,
                sideCenter,
                sideCenter * 1.15f,
                Path.Direction.CCW
        );
        this.clipPath.op(rightCornerPath, Path.Op.DIFFERENCE);
    }
}
