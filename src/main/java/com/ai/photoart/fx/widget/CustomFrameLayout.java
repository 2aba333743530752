/*
 * Routes touch events among direct ViewPager and NestedScrollView children when there are at least
 * two of them. On each event, a child under the touch point whose private drag flag, read by
 * reflection, is set gets the event on its own. Otherwise every such child under the touch point
 * gets it. A true result from this routing consumes the event. Otherwise, and whenever there are
 * fewer than two such children, normal FrameLayout dispatch runs.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringFogHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(@NonNull Context context) {
        super(context);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen rectangle, edges included. For
     * example, a view at y 300 with height 600 contains rawY 900 but not 901.
     */
    private boolean isTouchInsideView(MotionEvent ev, View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);

        float rawX = ev.getRawX();
        float rawY = ev.getRawY();

        return rawX >= position[0]
                && rawX <= position[0] + view.getWidth()
                && rawY >= position[1]
                && rawY <= position[1] + view.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;

        // The list is rebuilt on every event and covers direct children only.
        List<View> scrollableViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof ViewPager || childView instanceof NestedScrollView) {
                scrollableViews.add(childView);
            }
        }

        if (scrollableViews.size() >= 2) {
            boolean isScrollViewHandleEvent = false;

            for (View view : scrollableViews) {
                if (!isTouchInsideView(ev, view)) {
                    continue;
                }

                // A failed reflective read is printed, and that child is then skipped.
                try {
                    // Private flag of the child, read through reflection
                    Field field = null;

                    if (view instanceof ViewPager) {
                        field = ViewPager.class.getDeclaredField(StringFogHelper.decode("",""));
                        field.setAccessible(true);
                    } else if (view instanceof NestedScrollView) {
                        field = NestedScrollView.class.getDeclaredField(StringFogHelper.decode("",""));
                        field.setAccessible(true);
                    }

                    if (field == null) {
                        continue;
                    }

                    boolean isBeingDragged = field.getBoolean(view);

                    // The first dragging child under the touch point takes the event, and the
                    // break keeps it from the others.
                    if (isBeingDragged) {
                        isScrollViewHandleEvent = true;
                        result = view.dispatchTouchEvent(ev);
                        break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each child under the touch point gets the event, and result keeps the return value
            // of the last one.
            if (!isScrollViewHandleEvent) {
                for (View view : scrollableViews) {
                    if (isTouchInsideView(ev, view)) {
                        result = view.dispatchTouchEvent(ev);
                    }
                }
            }
        }

        // A true result ends dispatch here; false falls through to the normal path.
        if (result) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }
}
