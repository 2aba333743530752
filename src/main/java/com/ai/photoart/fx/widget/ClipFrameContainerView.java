/*
 * A FrameLayout that holds a horizontal RecyclerView of frame thumbnails and draws the trim
 * overlay itself in dispatchDraw. The handle positions startX and endX are view pixels; times come
 * from the scroll offset plus x, mapped through msPerPixel, so scrolling the strip changes the
 * clip times while the handles stay still. Touches near a handle or inside the clip are
 * intercepted to drag start or end, or to seek; other touches scroll the RecyclerView. Until
 * initFrames runs, itemWidth is 0 and drawing, dragging and items are all off.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Trim timeline of a video: a row of frames (scrolling when the video is longer than the window) with a
 * start and an end handle; the part between them is the clip. A line shows the play position.
 */
public class ClipFrameContainerView extends FrameLayout {

    /** Told when the clip or the play position is changed by the user. */
    public interface OnClipChangeListener {

        /**
         * @param position index of the first frame in view
         * @param finished false while the user is still dragging
         */
        void onClipChanged(int position, long startMillSec, long endMillSec, boolean finished);

        /**
         * Reports a seek inside the clip; finished stays false until the finger lifts or the
         * gesture is cancelled.
         */
        void onSeekCompleted(long position, boolean finished);
    }

    private static final int DRAG_NONE = 0;
    private static final int DRAG_START = 1;
    private static final int DRAG_END = 2;
    private static final int DRAG_SEEK = 3;
    private static final long MIN_CLIP_MS = 1000;

    private final RecyclerView recyclerView;
    private final FrameAdapter adapter = new FrameAdapter();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The drawn width of each handle bar; the touch zone around a handle reaches 1.5 times this on
     * each side.
     */
    private final float handleWidth;

    @Nullable
    private OnClipChangeListener listener;
    private long durationMs;
    private int frameCount;
    private int clipCount;
    private int itemWidth;
    /**
     * Handle positions in view pixels, not adjusted for scroll.
     */
    private float startX;
    private float endX;
    private long progressMs;
    private int progressVisibility = VISIBLE;
    /**
     * Set on ACTION_DOWN and kept until the gesture ends. While it is not DRAG_NONE, this view
     * consumes the touch stream.
     */
    private int dragMode = DRAG_NONE;

    public ClipFrameContainerView(@NonNull Context context) {
        this(context, null);
    }

    public ClipFrameContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipFrameContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        handleWidth = 12 * density;
        maskPaint.setColor(0x99000000);
        handlePaint.setColor(Color.WHITE);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(2 * density);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only horizontal movement changes the clip times, because the frames move under
                // fixed handles. The listener gets interim updates, then a finished one when
                // scrolling settles.
                if (dx != 0) {
                    notifyClipChanged(false);
                    invalidate();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyClipChanged(true);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(@Nullable OnClipChangeListener listener) {
        this.listener = listener;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
        adapter.setCount(frameCount);
    }

    public void setFrame(int index, Bitmap bitmap) {
        adapter.setFrame(index, bitmap);
    }

    /**
     * Lays the timeline out once the view has its width: {@code clipCount} frames fill the width.
     */
    public void initFrames(long durationMs, int frameCount, int clipCount) {
        this.durationMs = durationMs;
        this.frameCount = frameCount;
        // clipCount is how many frames fit across the view, clamped to at least 1. For example, a
        // 600 px wide view with clipCount 10 gives 60 px items. Called before layout, the width is
        // 0 and items are 1 px.
        this.clipCount = Math.max(1, clipCount);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        itemWidth = Math.max(1, width / this.clipCount);
        adapter.setCount(frameCount);
        // This is needed even when the count is unchanged, because setCount notifies only on a
        // size change while itemWidth may have changed.
        adapter.notifyDataSetChanged();
        startX = 0;
        // The end handle starts at the right edge, or at the end of the strip when it is shorter.
        // For example, 5 frames of 60 px in a 600 px view put it at 300.
        endX = Math.min(width, frameCount * itemWidth);
        invalidate();
        notifyClipChanged(true);
    }

    public void setProgress(long progressMs) {
        this.progressMs = progressMs;
        invalidate();
    }

    public void setClipPlayProgressVisibility(int visibility) {
        this.progressVisibility = visibility;
        invalidate();
    }

    private float msPerPixel() {
        if (frameCount <= 0 || itemWidth <= 0) {
            return 0;
        }
        // Milliseconds per pixel of the whole strip. For example, 30000 ms over 20 frames of 60 px
        // is 30000 / 1200 = 25. Returns 0 before layout.
        return durationMs / (float) (frameCount * itemWidth);
    }

    private long xToMs(float x) {
        // Adding the scroll offset measures x from the strip's start, then the result is clamped
        // to 0..durationMs. At 25 ms per pixel, offset 120 and x 80 give 5000 ms.
        long ms = (long) ((recyclerView.computeHorizontalScrollOffset() + x) * msPerPixel());
        return Math.max(0, Math.min(durationMs, ms));
    }

    private float msToX(long ms) {
        float perPixel = msPerPixel();
        if (perPixel <= 0) {
            return 0;
        }
        return ms / perPixel - recyclerView.computeHorizontalScrollOffset();
    }

    private void notifyClipChanged(boolean finished) {
        if (listener == null || itemWidth <= 0) {
            return;
        }
        // The index of the first frame at least partly in view; for example, offset 130 with 60 px
        // items gives 2.
        int position = recyclerView.computeHorizontalScrollOffset() / itemWidth;
        listener.onClipChanged(position, xToMs(startX), xToMs(endX), finished);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the gesture on ACTION_DOWN keeps a handle drag from starting a RecyclerView
        // scroll.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragMode = findDragMode(ev.getX());
            return dragMode != DRAG_NONE;
        }
        return dragMode != DRAG_NONE;
    }

    private int findDragMode(float x) {
        if (itemWidth <= 0) {
            return DRAG_NONE;
        }
        // The start handle is tested first, so when the handles are close together a touch near
        // both drags the start.
        if (Math.abs(x - startX) <= handleWidth * 1.5f) {
            return DRAG_START;
        }
        if (Math.abs(x - endX) <= handleWidth * 1.5f) {
            return DRAG_END;
        }
        if (x > startX && x < endX) {
            return DRAG_SEEK;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragMode == DRAG_NONE) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        boolean finished = event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
        // Converts MIN_CLIP_MS to pixels, with a floor that avoids dividing by zero. At 25 ms per
        // pixel the handles stay at least 40 px apart.
        float minGap = MIN_CLIP_MS / Math.max(msPerPixel(), 0.0001f);
        // The end handle's right limit: the view edge, or the visible end of the strip when it
        // ends sooner.
        float right = Math.min(getWidth(), frameCount * itemWidth - recyclerView.computeHorizontalScrollOffset());
        switch (dragMode) {
            case DRAG_START:
                // The start is clamped between 0 and minGap left of the end, so it can neither
                // leave the view nor cross the end.
                startX = Math.max(0, Math.min(x, endX - minGap));
                notifyClipChanged(finished);
                break;
            case DRAG_END:
                endX = Math.min(right, Math.max(x, startX + minGap));
                notifyClipChanged(finished);
                break;
            case DRAG_SEEK:
                // The seek stays inside the clip, and progressMs is set here so the line moves
                // without waiting for setProgress.
                float seekX = Math.max(startX, Math.min(x, endX));
                progressMs = xToMs(seekX);
                if (listener != null) {
                    listener.onSeekCompleted(progressMs, finished);
                }
                break;
            default:
                break;
        }
        invalidate();
        if (finished) {
            dragMode = DRAG_NONE;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemWidth <= 0) {
            return;
        }
        int height = getHeight();
        // The area outside the clip is dimmed. Handle bars and top and bottom borders a quarter of
        // the handle width thick then frame the clip.
        canvas.drawRect(0, 0, startX, height, maskPaint);
        canvas.drawRect(endX, 0, getWidth(), height, maskPaint);
        canvas.drawRect(startX, 0, startX + handleWidth, height, handlePaint);
        canvas.drawRect(endX - handleWidth, 0, endX, height, handlePaint);
        canvas.drawRect(startX, 0, endX, handleWidth / 4, handlePaint);
        canvas.drawRect(startX, height - handleWidth / 4, endX, height, handlePaint);
        if (progressVisibility == VISIBLE) {
            float x = msToX(progressMs);
            if (x >= startX && x <= endX) {
                canvas.drawLine(x, 0, x, height, progressPaint);
            }
        }
    }

    /**
     * Holds one bitmap slot per frame; slots stay null until setFrame fills them, and the count is
     * 0 until itemWidth is known.
     */
    private class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Bitmap[] frames = new Bitmap[0];

        void setCount(int count) {
            if (frames.length != count) {
                Bitmap[] resized = new Bitmap[Math.max(0, count)];
                // Keeps the bitmaps that still fit; for example, growing from 10 to 12 keeps slots
                // 0 to 9 and adds two empty ones.
                System.arraycopy(frames, 0, resized, 0, Math.min(frames.length, resized.length));
                frames = resized;
                notifyDataSetChanged();
            }
        }

        void setFrame(int index, Bitmap bitmap) {
            // Out-of-range indexes are ignored, so frames that arrive after a smaller count are
            // dropped.
            if (index >= 0 && index < frames.length) {
                frames[index] = bitmap;
                notifyItemChanged(index);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Recycled items may still carry an older width, so each bind applies the current
            // itemWidth.
            if (params.width != itemWidth) {
                params.width = itemWidth;
                view.setLayoutParams(params);
            }
            ((ImageView) view).setImageBitmap(frames[position]);
        }

        @Override
        public int getItemCount() {
            return itemWidth <= 0 ? 0 : frames.length;
        }
    }
}
