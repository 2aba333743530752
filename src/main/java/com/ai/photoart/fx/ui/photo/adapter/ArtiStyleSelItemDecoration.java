/*
 * Adds a gap after each item that ends a style group and draws a divider inside it. The same
 * predicate drives both the spacing and the drawing, so the divider always falls in space that was
 * reserved.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.common.utils.DeviceUtils;

import java.util.function.IntPredicate;

/**
 * Decoration of a horizontal style list: after the item the predicate names (the end of a style group)
 * it leaves a wider gap with a thin vertical divider in its middle.
 */
public class ArtiStyleSelItemDecoration extends RecyclerView.ItemDecoration {

    private final IntPredicate groupEndPredicate;
    private final int dividerSpace;
    private final int dividerWidth;
    private final int dividerInset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArtiStyleSelItemDecoration(Context context, IntPredicate groupEndPredicate) {
        this.groupEndPredicate = groupEndPredicate;
        this.dividerSpace = DeviceUtils.dpToPx(context, 16.0f);
        // At least one pixel wide, even when 1dp rounds down to zero.
        this.dividerWidth = Math.max(1, DeviceUtils.dpToPx(context, 1.0f));
        this.dividerInset = DeviceUtils.dpToPx(context, 12.0f);
        // White at about 20% opacity.
        paint.setColor(0x33FFFFFF);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION views, such as ones being removed, get no gap.
        if (position != RecyclerView.NO_POSITION && groupEndPredicate.test(position)) {
            outRect.right = dividerSpace;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !groupEndPredicate.test(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Centres the divider in the gap: with a 32px space and a 2px divider, it starts 15px
            // past the child's right margin and ends at 17px.
            float left = child.getRight() + params.rightMargin + (dividerSpace - dividerWidth) / 2f;
            // The divider is inset by dividerInset from the child's top and bottom edges.
            c.drawRect(left, child.getTop() + dividerInset, left + dividerWidth, child.getBottom() - dividerInset, paint);
        }
    }
}
