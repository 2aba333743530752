/*
 * A ViewPager whose smooth scrolls follow an ease-out quint curve and whose swiping can be turned
 * off. The curve comes from a Scroller subclass placed into a private ViewPager field by
 * reflection. scrollToItemWithDuration stores a one-time duration that the next startScroll uses
 * up. The setCurrentItem overrides clear that duration, so ordinary page changes keep the pager's
 * own timing.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringFogHelper;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    /**
     * f(x) = (x - 1)^5 + 1, so f(0) = 0, f(1) = 1 and f(0.5) = 0.96875; most of the movement
     * happens early.
     */
    private static final Interpolator EASE_OUT_QUINT = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            float t = input - 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    /**
     * -1 means no duration is pending; a value of 0 or more replaces the next scroll's duration
     * once.
     */
    private int pendingScrollDuration = -1;

    private boolean scrollable = true;

    public CustomViewPager(@NonNull Context context) {
        super(context);
        initScroller(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        Scroller scroller = new Scroller(context, EASE_OUT_QUINT){
            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                // The value is reset after one use, so later scrolls fall back to the duration the
                // pager asks for.
                if (pendingScrollDuration >= 0) {
                    super.startScroll(startX, startY, dx, dy, pendingScrollDuration);
                    pendingScrollDuration = -1;
                } else {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            }
        };
        // If the field cannot be set, the error is printed and the default scroller stays in
        // place, so neither the curve nor the custom durations take effect.
        try {
            // Installs the custom scroller into the pager through reflection
            Field mScroller = ViewPager.class.getDeclaredField(StringFogHelper.decode("",""));
            mScroller.setAccessible(true);
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToItem(int item) {
        scrollToItemWithDuration(item, 800);
    }

    /**
     * Calls super directly because this class's override would clear the pending duration. If no
     * scroll starts, the value waits for the next startScroll or setCurrentItem.
     */
    public void scrollToItemWithDuration(int item, int scrollDuration) {
        pendingScrollDuration = scrollDuration;
        super.setCurrentItem(item, true);
    }

    /**
     * When scrolling is off, the pager neither intercepts nor handles touches, so swipes pass on
     * while programmatic page changes still work.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollable) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item) {
        pendingScrollDuration = -1;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        pendingScrollDuration = -1;
        super.setCurrentItem(item, smoothScroll);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
