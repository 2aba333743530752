/*
 * Draws a divider line above each grid item that starts a group, using the gap above it that the
 * other decorations reserved.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.common.utils.DeviceUtils;

import java.util.function.IntPredicate;

/**
 * Decoration of a vertical sectioned grid: draws a thin divider line above each item the predicate
 * names as the start of a group, in the gap left between the rows.
 */
public class VerticalGridItemDecoration extends RecyclerView.ItemDecoration {

    private final IntPredicate groupStartPredicate;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalGridItemDecoration(Context context, IntPredicate groupStartPredicate) {
        this.groupStartPredicate = groupStartPredicate;
        // At least one pixel high, even when 1dp rounds down to zero.
        this.dividerHeight = Math.max(1, DeviceUtils.dpToPx(context, 1.0f));
        // Black at about 10% opacity.
        paint.setColor(0x1A000000);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // The line spans the list's full inner width, between its left and right padding, not just
        // the child's width.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !groupStartPredicate.test(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int lineBottom = child.getTop() - params.topMargin;
            // The gap is the top offset given to the child by the list's decorations: decorated
            // top 100 and child top 120, with no margin, gives 20.
            int gap = lineBottom - parent.getLayoutManager().getDecoratedTop(child);
            // Centres the line in that gap: with a 20px gap and a 1px line, top = 120 - 10 - 0.5 =
            // 109.5.
            float top = lineBottom - gap / 2f - dividerHeight / 2f;
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
