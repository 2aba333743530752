/*
 * Gives each grid cell offsets so that the gap between neighbouring columns always adds up to
 * horizontalSpace and every row has verticalSpace below it. The column comes from the adapter
 * position, and the horizontal space is split between a cell's left and right sides. The two flags
 * decide whether the outer columns and the first row also get space.
 */
package com.ai.photoart.fx.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: a horizontal gap between columns, a vertical gap between rows,
 * optionally also before the first row / around the outer columns.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeVerticalEdge;
    private final boolean includeHorizontalEdge;

    public GridSpaceItemDecoration(int spanCount, int horizontalSpace, int verticalSpace,
                                   boolean includeVerticalEdge, boolean includeHorizontalEdge) {
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeVerticalEdge = includeVerticalEdge;
        this.includeHorizontalEdge = includeHorizontalEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as one being removed, get no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // The column is the position modulo spanCount, which holds only when every item takes one
        // span. Example with spanCount 3, horizontalSpace 30 and edges: left/right come out as
        // 30/10, 20/20 and 10/30, so each inner gap is 10+20 = 30 and each outer edge is 30.
        if (includeHorizontalEdge) {
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
            outRect.right = (column + 1) * horizontalSpace / spanCount;
        } else {
            // Without edges the outer sides get 0: with 3 columns and 30 px, left/right are 0/20,
            // 10/10 and 20/0, still 30 between neighbours. Integer division can leave a 1 px
            // difference when the space is not a multiple of spanCount.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        }
        // Only the first row can get top space; later rows are separated by the bottom space of
        // the row above.
        if (position < spanCount) {
            outRect.top = includeVerticalEdge ? verticalSpace : 0;
        }
        outRect.bottom = verticalSpace;
    }
}
