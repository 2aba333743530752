package com.ai.photoart.fx.ui.photo.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid (or list, span count 1) whose span layout is given by a {@link SpanProvider}:
 * {@code horizontalGap} between columns, {@code verticalGap} between rows, none at the outer edges.
 */
public class GridGapItemDecoration extends RecyclerView.ItemDecoration {

    public interface SpanProvider {
        /** Index of the line (row, or column when horizontal) the item sits in. */
        int getSpanGroupIndex(int position);

        /** Index of the item inside its line. */
        int getSpanIndex(int position);
    }

    private final int spanCount;
    private final int orientation;
    private final int horizontalGap;
    private final int verticalGap;
    private final SpanProvider spanProvider;

    public GridGapItemDecoration(int spanCount, int orientation, int horizontalGap, int verticalGap, SpanProvider spanProvider) {
        this.spanCount = Math.max(1, spanCount);
        this.orientation = orientation;
        this.horizontalGap = horizontalGap;
        this.verticalGap = verticalGap;
        this.spanProvider = spanProvider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int lineIndex = spanProvider.getSpanGroupIndex(position);
        int spanIndex = spanProvider.getSpanIndex(position);
        if (orientation == RecyclerView.HORIZONTAL) {
            // lines are columns; items of a line are stacked vertically
            outRect.left = lineIndex > 0 ? horizontalGap : 0;
            outRect.top = spanIndex * verticalGap / spanCount;
            outRect.bottom = verticalGap - (spanIndex + 1) * verticalGap / spanCount;
        } else {
            outRect.top = lineIndex > 0 ? verticalGap : 0;
            outRect.left = spanIndex * horizontalGap / spanCount;
            outRect.right = horizontalGap - (spanIndex + 1) * horizontalGap / spanCount;
        }
    }
}
