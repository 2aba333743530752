/*
 * Composes a poster inside the view. refreshLayout draws the template background into a bitmap the
 * size of the view, then places one PosterItemView per image at the cell rectangles a
 * PosterRenderer gives, rounding corners by the template's share of each cell's shorter side. The
 * images list is the shared state: a swap reorders it and rebuilds every cell, and getResultBitmap
 * renders the same list at any size. A long press marks a swap source; the next tap on another
 * cell swaps the two, while any other tap clears the mark and reports the tapped cell.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ai.photoart.fx.databinding.ViewPosterComposeBinding;
import com.velritia.collage.ui.poster.model.TPhotoComposeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a poster: the template's background with one PosterItemView per photo. Tapping a photo
 * reports it; long-pressing one and tapping another swaps them.
 */
public class PosterComposeView extends FrameLayout {
    private final ViewPosterComposeBinding binding;
    /**
     * Images in cell order; a cell's index is its position in this list.
     */
    private final ArrayList<Bitmap> images = new ArrayList<>();
    private final ArrayList<PosterItemView> itemViews = new ArrayList<>();
    private TPhotoComposeInfo composeInfo;
    private PosterComposeDelegate delegate;
    /**
     * Cell marked by a long press, waiting for a tap on another cell.
     */
    private PosterItemView swapSource;
    /**
     * Explicit size from setViewSize; zero means the laid-out size is used.
     */
    private int viewWidth;
    private int viewHeight;

    public interface PosterComposeDelegate {
        void onRenderReady(PosterRenderer renderer);

        void onMaskSelected(PosterItemView maskItemView);

        void onPosterSwapped(PosterItemView startView, PosterItemView endView);

        void onRangeChanged(int startTag, int endTag);
    }

    public PosterComposeView(Context context) {
        this(context, null);
    }

    public PosterComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewPosterComposeBinding.inflate(LayoutInflater.from(context), this, true);
        binding.viewBackground.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.maskContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Stacking order from bottom to top: background, photos, decorations, foreground.
        binding.maskContainer.bringToFront();
        binding.decorateContainer.bringToFront();
        binding.viewForeground.bringToFront();
    }

    public void setComposeInfo(TPhotoComposeInfo composeInfo) {
        this.composeInfo = composeInfo;
    }

    public void setPosterComposeViewDelegate(PosterComposeDelegate delegate) {
        this.delegate = delegate;
    }

    public void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        refreshLayout();
    }

    public void setImages(List<Bitmap> bitmaps) {
        images.clear();
        if (bitmaps != null) {
            images.addAll(bitmaps);
        }
        refreshLayout();
    }

    public List<Bitmap> getImages() {
        return images;
    }

    private int width() {
        return viewWidth > 0 ? viewWidth : getWidth();
    }

    private int height() {
        return viewHeight > 0 ? viewHeight : getHeight();
    }

    /**
     * Lays the background and the photo cells out again for the current template and photos.
     */
    public void refreshLayout() {
        int width = width();
        int height = height();
        // Without a size nothing is built; calling again after layout or setViewSize does the
        // work.
        if (width <= 0 || height <= 0) {
            return;
        }
        PosterRenderer renderer = new PosterRenderer(composeInfo, images);
        // A new background bitmap is made on each call.
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        PosterRenderer.drawBackground(new Canvas(background), composeInfo == null ? null : composeInfo.bgInfo, width, height);
        binding.viewBackground.setImageDrawable(new BitmapDrawable(getResources(), background));
        binding.maskContainer.removeAllViews();
        itemViews.clear();
        // Old cells are removed and new ones created, so references to earlier PosterItemViews no
        // longer point at cells on screen.
        for (int i = 0; i < images.size(); i++) {
            RectF cell = renderer.cellRect(i, width, height);
            PosterItemView itemView = new PosterItemView(getContext());
            itemView.setIndex(i);
            itemView.setImageBitmap(images.get(i));
            // Corner radius is the template's share of the cell's shorter side: a 300×400 cell
            // with corner 0.1 gets a radius of 30, and no template gives square corners.
            itemView.setCornerRadius(composeInfo == null ? 0 : Math.min(cell.width(), cell.height()) * composeInfo.corner);
            LayoutParams params = new LayoutParams((int) cell.width(), (int) cell.height());
            params.leftMargin = (int) cell.left;
            params.topMargin = (int) cell.top;
            itemView.setOnClickListener(v -> onItemClicked(itemView));
            itemView.setOnLongClickListener(v -> {
                // Returning true consumes the long press, so no click follows it.
                swapSource = itemView;
                return true;
            });
            binding.maskContainer.addView(itemView, params);
            itemViews.add(itemView);
        }
        if (delegate != null) {
            delegate.onRenderReady(renderer);
        }
    }

    private void onItemClicked(PosterItemView itemView) {
        // A second tap on the source cell itself falls through to selection and clears the mark.
        if (swapSource != null && swapSource != itemView) {
            int from = swapSource.getIndex();
            int to = itemView.getIndex();
            Bitmap moved = images.get(from);
            images.set(from, images.get(to));
            images.set(to, moved);
            PosterItemView start = swapSource;
            // The mark is cleared before the rebuild, which replaces every cell.
            swapSource = null;
            refreshLayout();
            if (delegate != null) {
                delegate.onPosterSwapped(start, itemView);
                // Reports the swapped positions: from 0 and to 2 means the first and third images
                // traded places.
                delegate.onRangeChanged(from, to);
            }
            return;
        }
        swapSource = null;
        if (delegate != null) {
            delegate.onMaskSelected(itemView);
        }
    }

    /**
     * The poster at the given size.
     */
    public Bitmap getResultBitmap(int width, int height) {
        // Renders from the current images and template, independent of this view's size and cells.
        return new PosterRenderer(composeInfo, images).render(width, height);
    }
}
