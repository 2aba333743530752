/*
 * Dims the whole view with translucent black except the clear rectangle, which is cut out with a
 * DIFFERENCE clip. A null or empty rectangle dims everything.
 */
package com.velritia.collage.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything outside the clear rectangle.
 */
public class CropMaskView extends View {
    private final Rect clearRect = new Rect();

    public CropMaskView(Context context) {
        this(context, null);
    }

    public CropMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClearRect(Rect rect) {
        if (rect == null) {
            clearRect.setEmpty();
        } else {
            clearRect.set(rect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the clip from lasting beyond this draw.
        canvas.save();
        if (!clearRect.isEmpty()) {
            canvas.clipRect(clearRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(0x99000000);
        canvas.restore();
    }
}
