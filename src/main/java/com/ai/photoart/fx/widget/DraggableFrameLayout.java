/*
 * Frame layout that takes every touch for itself and lets the user drag it anywhere inside its
 * parent. A release that moved less than ten pixels on both axes is reported as a tap through the
 * callback. A longer drag ends with the view bouncing horizontally to the nearer side edge of the
 * parent, keeping its left or right margin and its vertical position.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class DraggableFrameLayout extends FrameLayout {

    public interface TapCallback {
        boolean onTap(float x, float y);
    }

    private float downRawX;
    private float downRawY;
    private float offsetX;
    private float offsetY;

    private boolean snapToEdge = true;
    private static final float TAP_SLOP = 10f;
    private TapCallback callback;

    public DraggableFrameLayout(Context context) {
        super(context);
        init();
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children therefore never receive touch events, including taps meant for them.
        return true; // 拦截所有事件
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Offset between the view's position and the finger in screen coordinates keeps
                // the grab point under the finger. A view at x 100 grabbed at raw x 150 gives
                // offset -50, and a later raw x of 200 moves it to 150.
                offsetX = getX() - downRawX;
                offsetY = getY() - downRawY;
                return true;

            case MotionEvent.ACTION_MOVE:
                float newX = event.getRawX() + offsetX;
                float newY = event.getRawY() + offsetY;
                float maxX = ((View) getParent()).getWidth() - getWidth();
                float maxY = ((View) getParent()).getHeight() - getHeight();
                // Clamps into the parent; min is applied last, so a view larger than its parent
                // ends up at the negative maxX.
                newX = Math.min(maxX, Math.max(0, newX));
                newY = Math.min(maxY, Math.max(0, newY));

                androidx.core.view.ViewCompat.animate(DraggableFrameLayout.this)
                        .x(newX).y(newY)
                        .setDuration(0).start(); // 跟手拖动，无延迟
                return true;

            case MotionEvent.ACTION_UP:
                float upX = event.getRawX() - downRawX;
                float upY = event.getRawY() - downRawY;
                // TAP_SLOP is in raw pixels, not density-independent units. The callback receives
                // coordinates local to this view and its result becomes the return value; with no
                // callback the tap is not consumed.
                if (Math.abs(upX) < TAP_SLOP && Math.abs(upY) < TAP_SLOP) {
                    return callback != null && callback.onTap(event.getX(), event.getY());
                }
                if (snapToEdge) {
                    float parentWidth = ((View) getParent()).getWidth();
                    float centerX = parentWidth / 2f;
                    float targetLeft = getX();
                    float targetRight = getX() + getWidth();
                    float targetX;
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    int leftMargin = 0;
                    int rightMargin = 0;
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        leftMargin = ((ViewGroup.MarginLayoutParams) lp).leftMargin;
                        rightMargin = ((ViewGroup.MarginLayoutParams) lp).rightMargin;
                    }
                    // Compares the view's horizontal centre with the parent's. In a 1080 px
                    // parent, a 200 px view at x 300 has centre 400, below 540, so it snaps to
                    // leftMargin. At x 500 its centre of 600 sends it to 1080 - 200 - rightMargin.
                    if ((targetLeft + targetRight) / 2f < centerX) {
                        targetX = leftMargin;
                    } else {
                        targetX = parentWidth - getWidth() - rightMargin;
                    }
                    androidx.core.view.ViewCompat.animate(DraggableFrameLayout.this)
                            .x(targetX)
                            .setInterpolator(new BounceInterpolator())
                            .setDuration(500)
                            .start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setTabCallback(TapCallback callback) {
        this.callback = callback;
    }
}
