/*
 * Draws a horizontal seek bar with a rounded track, a filled progress segment, a circular thumb
 * and a value bubble above the thumb. In normal mode progress grows from the track's left end. In
 * centered mode it grows from the middle and can go negative toward the left. ACTION_DOWN near the
 * last-drawn thumbX sets touching and starts an ObjectAnimator that grows thumbRadius. Drags then
 * map x to progress through progressAt. ACTION_UP animates the radius back and reports the final
 * value. The bubble's alpha is derived from thumbRadius, so the bubble fades with the thumb
 * animation.
 */
package com.ai.photoart.fx.widget;

import com.aging.ai.toonme.R;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorInt;

import com.ai.photoart.fx.StringFogHelper;

public class CenterSeekBar extends View {

    /**
     * Half-width in pixels of the horizontal hit zone around thumbX; the touch's y is not checked.
     */
    private final static int TOUCH_SLOP = 40;
    private final int margin = 10;

    private int minValue = 0;
    private int maxValue = 100;

    @ColorInt
    private int trackColor = 0xFF000000;
    @ColorInt
    private int progressColor = 0xFF00FF00;
    @ColorInt
    private int accentColor = 0xFFFF0000;
    @ColorInt
    private int thumbColor = 0xFF0000FF;
    @ColorInt
    private int bubbleColor = 0x7DD2D3D4;
    @ColorInt
    private int textColor = 0xFFFFFFFF;
    @ColorInt
    private int trackBorderColor = 0xFFFFFFFF;

    private float trackLength = 800f;
    private float trackHeight = 10f;

    private float trackBorderWidth = 3f;

    private float progressStrokeWidth = 20f;

    private float thumbRadius = 14f;
    /**
     * Resting radius; when thumbRadius equals it, the bubble alpha computed in onDraw is 0 and the
     * bubble is invisible.
     */
    private float normalThumbRadius = thumbRadius;
    private float centeredThumbRadius = 24f;
    private float pressedThumbRadius = 24f;

    private float textSize = 40f;

    private float cornerRadius = 10f;
    private Paint paint;
    private boolean centered = false;
    /**
     * Written only in onDraw and read by isTouchingThumb, so hit testing uses the position from
     * the most recent draw.
     */
    private float thumbX;
    private OnSeekListener listener;

    /**
     * Stays non-negative in normal mode; in centered mode drags can take it as low as -maxValue.
     */
    private int progress = 50;

    private ObjectAnimator radiusAnimator;

    private boolean touching = false;

    private RectF bubbleRect;
    private RectF trackRect;
    private RectF progressRect;

    public CenterSeekBar(Context context) {
        this(context, null);
    }

    public CenterSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();

        if (attrs != null) {
            // Attributes are read by index into the R.styleable.CenterSeekBar array, so every
            // index must match that array's declared order.
            TypedArray TypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CenterSeekBar, 0, 0);
            maxValue = TypedArray.getInteger(5, 100);
            minValue = TypedArray.getInteger(6, 0);

            trackLength = TypedArray.getDimension(19, 800);
            centered = TypedArray.getBoolean(4, false);

            trackColor = TypedArray.getColor(0, 0xFF000000);
            trackHeight = TypedArray.getDimension(3, 10);
            trackBorderColor = TypedArray.getColor(1, 0xFFFFFFFF);
            trackBorderWidth = TypedArray.getDimension(2, 3f);
            progressColor = TypedArray.getColor(8, 0xFF00FF00);
            // Defaults to the trackHeight read just above rather than to a fixed value.
            progressStrokeWidth = TypedArray.getDimension(9, trackHeight);
            accentColor = TypedArray.getColor(10, 0xFFFF0000);

            progress = TypedArray.getInteger(7, 50);

            normalThumbRadius = TypedArray.getDimension(16, 14f);
            centeredThumbRadius = TypedArray.getDimension(18, 14f);
            pressedThumbRadius = TypedArray.getDimension(17, 24f);

            thumbColor = TypedArray.getColor(15, 0xFF0000FF);
            progressColor =  TypedArray.getColor(8, 0xFF0000FF);

            textColor = TypedArray.getColor(13, 0xFFFFFFFF);
            textSize = TypedArray.getDimension(14, 40);
            bubbleColor = TypedArray.getColor(11, 0x7DD2D3D4);
            cornerRadius = TypedArray.getDimension(12, 10f);
            TypedArray.recycle();
        }

        // Starting at the resting radius keeps the bubble hidden until the first press.
        thumbRadius = normalThumbRadius;
        // An animator exists from the start so that the cancel() calls in the touch handling
        // always have an object to act on; it is never started here.
        radiusAnimator = createRadiusAnimator(false);

        bubbleRect = new RectF();
        trackRect = new RectF();
        progressRect = new RectF();
    }

    public CenterSeekBar setCentered(boolean centered) {
        // When leaving centered mode, a negative value is mirrored, so -30 becomes 30. The
        // normal-mode drawing measures only rightward from the left end. No listener is called
        // here.
        if (this.centered && !centered && progress < 0) {
            progress = -progress;
        }
        this.centered = centered;
        invalidate();
        return this;
    }

    public CenterSeekBar setOnSeekListener(OnSeekListener listener) {
        this.listener = listener;
        return this;
    }

    public CenterSeekBar setProgress(int progress) {
        // Positive values are clamped into [minValue, maxValue]. Zero or negative becomes 0
        // outside centered mode and is kept unchanged in centered mode. With a 0..100 range, 150
        // becomes 100, and -20 becomes 0 normally but stays -20 when centered.
        if (progress > 0) {
            if (progress >= maxValue) {
                progress = maxValue;
            } else if (progress <= minValue) {
                progress = minValue;
            }
        } else {// zero or negative
            if (!centered) {
                progress = 0;
            }
        }

        this.progress = progress;
        invalidate();

        if (listener != null) {
            // Called on every setProgress call, even when the value does not change, with fromUser
            // false.
            listener.onProgressChanged(this.progress, false);
        }

        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar is centered horizontally, and its bottom edge sits at three quarters of the view
        // height; the track spans cy - trackHeight to cy.
        final int cx = getWidth() / 2;
        final int cy = getHeight() * 3 / 4;
        float trackLeft = cx - trackLength / 2;
        paint.setColor(trackColor);
        paint.setStrokeWidth(trackHeight);
        paint.setStyle(Paint.Style.FILL);

        trackRect.left = trackLeft;
        trackRect.top = cy - trackHeight;
        trackRect.right = trackLeft + trackLength;
        trackRect.bottom = cy;
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        paint.setColor(trackBorderColor);
        paint.setStrokeWidth(trackBorderWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The border is stroked over the same rect as the filled track, so half the stroke width
        // falls outside the track.
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressStrokeWidth);

        paint.setColor(progressColor);
        float startX;
        float endX;
        if (centered) {
            // Half the track covers the whole range, with integer truncation. With an 800px track,
            // range 0..100 and progress 50, delta is 200; -50 gives -200, left of center. The
            // circle drawn next marks the center point.
            int delta = (int) ((progress * (trackLength / 2)) / (maxValue - minValue));
            thumbX = cx + delta;
            endX = thumbX;
            startX = cx;
            canvas.drawCircle(cx, cy - trackHeight / 2, centeredThumbRadius, paint);
        } else {
            // The offset is measured from the left end of the track: with range 0..100 and an
            // 800px track, progress 25 puts the thumb 200px from the left.
            float delta = progress * trackLength / (maxValue - minValue);
            thumbX = trackLeft + delta;
            startX = trackLeft;
            endX = thumbX;
        }

        progressRect.top = cy - trackHeight;
        progressRect.bottom = cy;
        // RectF needs left ≤ right, so for non-positive progress the ends are swapped and the bar
        // is drawn from the thumb to the start point.
        if (progress > 0) {
            progressRect.left = startX;
            progressRect.right = endX;
        } else {
            progressRect.left = endX;
            progressRect.right = startX;
        }
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

        // draw thumb
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, cy - trackHeight / 2, thumbRadius, paint);

        // draw bubble
        int alpha = (int) (((thumbRadius - normalThumbRadius) * 255 / (pressedThumbRadius - normalThumbRadius)));
        paint.setColor(bubbleColor);
        paint.setAlpha(alpha);
        // The bubble sits 10px above the top of a fully pressed thumb. It is 2×(textSize+10) wide,
        // textSize+30 tall, and centered on thumbX.
        bubbleRect.bottom = cy - pressedThumbRadius - 10;
        bubbleRect.right = thumbX + textSize + 10;
        bubbleRect.top = bubbleRect.bottom - textSize - 30;
        bubbleRect.left = thumbX - textSize - 10;
        canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, paint);

        // draw text
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label is the progress followed by a decoded suffix, center-aligned on thumbX and
        // 20px above the bubble's bottom.
        canvas.drawText(progress + StringFogHelper.decode("", ""), thumbX, bubbleRect.bottom - 20, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A disabled view returns false, so the gesture is not consumed and reaches other
        // handlers.
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // touching is set only here. A down away from the thumb leaves it false, so the
                // following moves and up are ignored.
                animateIfTouched(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // progressAt's float result is truncated to int; the new value is not clamped
                    // by setProgress's rules.
                    progress = (int) progressAt((int) event.getX());
                    invalidate();
                    if (listener != null) {
                        listener.onProgressChanged(this.progress, true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // touching is not cleared on up; the next ACTION_DOWN recomputes it.
                if (touching) {
                    // The running animator is cancelled before it is replaced so two animators
                    // never write the radius at once. The new one starts from the current radius,
                    // so an interrupted grow shrinks back from where it stopped.
                    radiusAnimator.cancel();
                    radiusAnimator = createRadiusAnimator(false);
                    radiusAnimator.start();
                    if (listener != null) {
                        listener.onProgressConfirmed(this.progress);
                    }
                }
                break;

        }
        // Returning true for every action while enabled keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    private void animateIfTouched(MotionEvent event) {
        if (isTouchingThumb(event)) {
            radiusAnimator.cancel();
            radiusAnimator = createRadiusAnimator(true);
            radiusAnimator.start();
        }
    }

    /**
     * Uses the same getWidth()/2 center and trackLength as onDraw, so touch positions line up with
     * the drawn track.
     */
    private float progressAt(int x) {
        float result = 0f;
        if (centered) {
            int cx = getWidth() / 2;
            float left = cx - trackLength / 2;
            float right = cx + trackLength / 2;

            if (x > cx) {
                if (x >= right) {
                    result = maxValue;
                } else {
                    // Right of center, half the track maps onto 0..(maxValue - minValue). With an
                    // 800px track and range 0..100, x = cx + 100 gives 100*100/400 = 25.
                    result = ((maxValue - minValue) * (x - cx)) / (trackLength / 2);
                }
            } else if (x < cx) {
                if (x <= left) {
                    result = -maxValue;
                } else {
                    // The same formula gives negative values left of center; for example, x = cx -
                    // 100 gives -25.
                    result = ((maxValue - minValue) * (x - cx)) / (trackLength / 2);
                }
            } else {
                // A touch exactly at the center yields minValue, not zero.
                result = minValue;
            }

        } else {
            final int cx = getWidth() / 2;
            float left = cx - trackLength / 2;
            float right = cx + trackLength / 2;
            if (x >= right) {
                result = maxValue;
            } else if (x <= left) {
                result = minValue;
            } else {
                // Linear from the left end: with an 800px track and range 0..100, x = left + 200
                // gives 25.
                result = ((maxValue - minValue) * (x - left)) / trackLength;
            }
        }

        return result;
    }

    private boolean isTouchingThumb(MotionEvent event) {
        // Has a side effect: it stores the result in touching, which gates the move and up
        // handling.
        touching = event.getX() > thumbX - TOUCH_SLOP && event.getX() < thumbX + TOUCH_SLOP;
        return touching;
    }

    private ObjectAnimator createRadiusAnimator(boolean touched) {
        // Animates from the current thumbRadius to either the pressed or the normal radius.
        // ObjectAnimator resolves the property by the decoded name on this view.
        final ObjectAnimator animator =
                ObjectAnimator.ofFloat(this, StringFogHelper.decode("", ""), new float[]{
                        thumbRadius, touched ? pressedThumbRadius : normalThumbRadius});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame posts a redraw so onDraw picks up the new radius and bubble
                // alpha.
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling also ends an animator, so a replaced animator drops its listeners too
                // and posts no more redraws.
                animator.removeAllListeners();
            }
        });
        animator.setInterpolator(new AccelerateInterpolator());

        return animator;
    }

    /**
     * onProgressChanged gets fromUser true for drags and false for setProgress.
     * onProgressConfirmed fires on release, only after a down that hit the thumb.
     */
    public interface OnSeekListener {

        void onProgressChanged(int progress, boolean fromUser);

        void onProgressConfirmed(int progress);
    }

    /**
     * Only stores the radius and does not invalidate; the redraw comes from the animator's update
     * listener.
     */
    public void setMThumbRadius(float mThumbRadius) {
        this.thumbRadius = mThumbRadius;
    }

}
