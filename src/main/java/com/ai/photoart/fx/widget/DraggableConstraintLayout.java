/*
 * A ConstraintLayout in which one child, chosen by id through an XML attribute, can be dragged
 * inside the layout's bounds with ViewDragHelper and snaps to the nearer left or right edge when
 * released. The child's movement is added up in offsetX and offsetY and reapplied after every
 * layout pass, so a re-layout does not put it back in place. Touches go to the helper, and
 * computeScroll drives the snap animation.
 */
package com.ai.photoart.fx.widget;

import com.aging.ai.toonme.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.widget.ViewDragHelper;


public class DraggableConstraintLayout extends ConstraintLayout {

    private ViewDragHelper dragHelper;
    /**
     * Read from styleable index 0; -1 when the attribute is absent.
     */
    private int draggableViewId;
    /**
     * Running totals of the child's movement, including the snap motion, since ViewDragHelper
     * reports settling moves through onViewPositionChanged as well.
     */
    private int offsetX;
    private int offsetY;

    public DraggableConstraintLayout(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public DraggableConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public DraggableConstraintLayout(Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    public DraggableConstraintLayout(Context context,
                                     AttributeSet attrs,
                                     int defStyleAttr,
                                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.DraggableConstraintLayout);

        draggableViewId = typedArray.getResourceId(0, -1);
        typedArray.recycle();

        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the child inside the parent. For example, a 200 px child in a 1080 px
                // parent can have a left edge anywhere from 0 to 880.
                return clamp(left, 0, getWidth() - child.getWidth());
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return clamp(top, 0, getHeight() - child.getHeight());
            }

            // The drag ranges tell the helper the child can move on each axis, which it uses when
            // deciding to capture or intercept.
            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getWidth() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getHeight() - child.getHeight();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                if (draggableViewId == changedView.getId()) {
                    offsetX += dx;
                    offsetY += dy;
                }
            }

            // The threshold is half the free width. For a 200 px child in 1080 px, that is 440, so
            // a left edge of 500 settles at 880 and 300 settles at 0. The top edge stays where it
            // is. The invalidate starts the computeScroll loop.
            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Snap to the nearer horizontal edge
                dragHelper.settleCapturedViewAt(releasedChild.getLeft()
                        > (getWidth() - releasedChild.getWidth()) / 2
                                ? getWidth() - releasedChild.getWidth() : 0,
                        releasedChild.getTop());
                invalidate();
            }

            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return draggableViewId == child.getId();
            }
        });
    }

    private int clamp(int v, int min, int max) {
        if (v < min) return min;
        if (v > max) return max;
        return v;
    }

    /**
     * Each frame moves the settle animation forward and asks for another frame until it finishes.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    /**
     * super places the child by its constraints, and the stored offsets then shift it back. A
     * child dragged 300 px right has offsetX 300 and moves 300 px again after each layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View view = findViewById(draggableViewId);
        if (view != null) {
            view.offsetLeftAndRight(offsetX);
            view.offsetTopAndBottom(offsetY);
        }
    }

    /**
     * Always returns true so the layout keeps getting the later events of a gesture that the
     * helper is tracking.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
