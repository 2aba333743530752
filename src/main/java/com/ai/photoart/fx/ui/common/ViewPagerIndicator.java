/*
 * Draws a row of page markers for a ViewPager, one per page, with the selected marker tinted with
 * the color_yellow resource and the rest with color_black_600. setWithViewPager hooks three
 * listeners into the pager: a data-set observer that refreshes the page count, an adapter-change
 * listener that moves that observer to a new adapter, and a page-change listener that records the
 * selected position. Each listener updates shared fields and calls invalidate, and draw reads
 * those fields together with the size saved in onSizeChanged. When the view is too narrow for a
 * marker per page, draw shows a centered text counter instead.
 */
package com.ai.photoart.fx.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.TypefaceCache;

public class ViewPagerIndicator extends View {

    /**
     * View size in pixels, set by onSizeChanged; both stay 0 until the first layout, which sends
     * draw to its text branch.
     */
    private int pageWidth;
    private int pageHeight;

    private PagerAdapter adapter;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Kept in step with adapter.getCount() by the observer and the adapter-change listener;
     * currentPage changes only in onPageSelected, so it starts at 0.
     */
    private int pageCount;
    private int currentPage;

    /**
     * One paint serves both the circles and the counter text; its color is set again before every
     * draw call, so no drawing depends on a color left by an earlier one.
     */
    private Paint textPaint;
    private float unusedOffset;
    private float dotRadius;
    private float selectedDotSize;
    private float dotSpacing;
    private float minDotSpacing;

    public ViewPagerIndicator(@NonNull Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    private void initDefaults() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DeviceUtils.spToPx(getContext(), 15.0F));
        textPaint.setTypeface(TypefaceCache.getPrimaryTypeface());

        // Sizes are converted to pixels once: circle radius, icon edge, preferred gap, and the
        // smallest gap that still allows dots.
        dotRadius = DeviceUtils.dpToPx(getContext(), 3.0F);
        selectedDotSize = DeviceUtils.dpToPx(getContext(), 6.0F);
        dotSpacing = DeviceUtils.dpToPx(getContext(), 6.0F);
        minDotSpacing = DeviceUtils.dpToPx(getContext(), 2.0F);

        // Fires when the adapter reports a data change; it reads the adapter field, so it is
        // registered only on the adapter stored there, and the same instance is unregistered by
        // reference.
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                pageCount = adapter.getCount();
                invalidate();
            }
        };
        // Method reference matching the listener's single method, forwarding pager adapter swaps
        // to onAdapterChanged.
        adapterChangeListener = ViewPagerIndicator.this::onAdapterChanged;

        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Redraw so the tint moves to the newly selected marker.
                currentPage = position;
                invalidate();
            }
        };
    }

    private DataSetObserver dataSetObserver;

    private void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        // The old adapter is detached first, so its later changes no longer overwrite pageCount
        // with its own count.
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        if (newAdapter != null) {
            adapter = newAdapter;
            adapter.registerDataSetObserver(dataSetObserver);
            pageCount = adapter.getCount();

            invalidate();
        }
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Pixels available per page; for example, 300px and 5 pages gives 60. With 0 pages the
        // float division gives infinity and the loop draws nothing. With width 0 the result is 0
        // or NaN, both comparisons fail, and the counter text is drawn.
        float requiredDotSpacing = pageWidth / 1f / pageCount;
        // Dots are used only while a slot holds a full circle plus the minimum gap; because
        // dotSpacing is the larger gap, passing the first test implies passing the second.
        if (requiredDotSpacing > dotRadius * 2 + dotSpacing
                || requiredDotSpacing > dotRadius * 2 + minDotSpacing
        ) {
            float totalWidth = pageWidth;
            // Shrink the spacing when the full spacing does not fit
            float actualSpacing = requiredDotSpacing > dotRadius * 2 + dotSpacing ? dotSpacing : pageWidth / 1f / pageCount - dotRadius * 2;
            // With a 6px radius, a 12px preferred gap and 300px width: 5 pages give 60px slots, so
            // the gap stays 12 and each item is 24px. 15 pages give 20px slots, so the gap shrinks
            // to 8 and the items fill the width exactly.
            float indicatorItemSize = dotRadius * 2 + actualSpacing;

            float totalContentWidth = indicatorItemSize * pageCount;
            // Centers the row: 5 items of 24px in 300px make a 120px row starting at 90, so the
            // first center lands at 102.
            float startX = (totalWidth - totalContentWidth) / 2f;

            for (int i = 0; i < pageCount; i++) {
                float cx = startX + (i + 0.5f) * indicatorItemSize;
                float cy = pageHeight / 2f;

                Drawable dotDrawable = null;
                // An adapter implementing PageIconProvider supplies a drawable resource per
                // position; a missing resource is caught and leaves dotDrawable null, which falls
                // back to a plain circle.
                if (adapter instanceof PageIconProvider) {
                    int resId = ((PageIconProvider) adapter).getIconResId(i);
                    try {
                        dotDrawable = getResources().getDrawable(resId);
                    } catch (Resources.NotFoundException ignore) {
                    }
                }
                if (dotDrawable != null) {
                    // The icon is laid out as a selectedDotSize square at the origin, and the
                    // canvas is translated so its center lands on (cx, cy). Restoring to the saved
                    // count keeps that translation from shifting later markers.
                    dotDrawable.setBounds(0, 0, (int) selectedDotSize, (int) selectedDotSize);
                    DrawableCompat.setTint(dotDrawable, currentPage == i ? getResources().getColor(R.color.color_yellow) : getResources().getColor(R.color.color_black_600));
                    int save = canvas.save();
                    canvas.translate(cx - selectedDotSize / 2, cy - selectedDotSize / 2);
                    dotDrawable.draw(canvas);
                    canvas.restoreToCount(save);
                } else {
                    textPaint.setColor(currentPage == i ? getResources().getColor(R.color.color_yellow) : getResources().getColor(R.color.color_black_600));
                    canvas.drawCircle(
                            cx,
                            cy,
                            dotRadius,
                            textPaint
                    );
                }
            }
        } else {
            // Too many pages for dots: draw "current / total" as text
            float y = pageHeight / 2f - textPaint.ascent() / 2 - textPaint.descent() / 2;
            // The decoded string is centered horizontally. The baseline y above subtracts the
            // average of ascent and descent, so the glyphs sit vertically centered in the view.
            String text = StringFogHelper.decode("", "");
            textPaint.setColor(getResources().getColor(R.color.color_black_600));
            canvas.drawText(text, pageWidth / 2f - textPaint.measureText(text) / 2, y, textPaint);
            // One-based, so currentPage 4 shows "5 ".
            String currentText = (currentPage + 1) + " ";
            textPaint.setColor(getResources().getColor(R.color.color_yellow));
            // Its x is the center minus half the middle text's width minus its own width, so it
            // ends where the middle text begins; the total starts at the middle text's right edge.
            canvas.drawText(currentText, pageWidth / 2f - textPaint.measureText(text) / 2 - textPaint.measureText(currentText), y, textPaint);
            String endText = " " + pageCount;
            textPaint.setColor(getResources().getColor(R.color.color_black_600));
            canvas.drawText(endText, pageWidth / 2f + textPaint.measureText(text) / 2, y, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for draw, which spreads markers across the full width and centers them
        // vertically.
        pageWidth = w;
        pageHeight = h;
    }

    /**
     * Takes the pager's current adapter, if any; later adapter swaps arrive through
     * adapterChangeListener.
     */
    public void setWithViewPager(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }

        // A null adapter is accepted; pageCount then keeps its previous value until the
        // adapter-change listener reports a new adapter.
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            pageCount = adapter.getCount();
            adapter.registerDataSetObserver(dataSetObserver);
        }
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * An adapter implements this to show an icon per page instead of a circle; the returned id is
     * loaded as a drawable, sized to selectedDotSize and tinted like the dots.
     */
    public interface PageIconProvider {
        int getIconResId(int position);
    }
}
