/*
 * Feeds a RecyclerView of video styles. Each cell is sized from the screen width and shows a still
 * preview, or an autoplaying video for the selected style when it has a preview video.
 * getConfigViewType decides at creation time whether the cell's content container gets an
 * ExoPlayerVideoView or an ImageView, and bindConfig then fills whichever of the two it finds.
 * setSelectedStyle redraws the old and new selected cells, which also switches their view type.
 * Clicks are forwarded to the listener with the style currently bound to the tapped cell.
 */
package com.ai.photoart.fx.ui.text2video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemTextToVideoStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;

import java.util.Objects;

public class GenVideoStyleAdapter extends BaseRecommendAdapter<PhotoStyle> {
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_VIDEO = 2;
    /**
     * onStyleClick has an empty default body, so implementers override it only if they need it.
     */
    public interface OnStyleClickListener extends BaseRecommendAdapter.OnRecommendClickListener {
        default void onStyleClick(PhotoStyle photoStyle) {
        }
    }

    @NonNull
    private final OnStyleClickListener listener;
    /**
     * Compared with Objects.equals, so PhotoStyle equality rather than identity decides which cell
     * is highlighted; null means nothing is selected.
     */
    private PhotoStyle selectedStyle;

    /**
     * True sizes cells for 4 columns with a bottom margin; false divides the width by 4.75 and
     * adds no bottom margin.
     */
    private final boolean gridLayout;

    public GenVideoStyleAdapter(boolean gridLayout, @NonNull OnStyleClickListener clickListener) {
        super(clickListener);
        this.gridLayout = gridLayout;
        this.listener = clickListener;
    }

    /**
     * Reads the item from the binding at click time, so a recycled holder reports the style it was
     * last bound to, not the one it was created with.
     */
    private void onBindingClicked(ItemTextToVideoStyleBinding binding, View v) {
        listener.onStyleClick(binding.getItem());
    }


    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyle photoStyle) {
        // Holders built from any other binding type are left untouched.
        ViewDataBinding binding = holder.binding;
        if (!(binding instanceof ItemTextToVideoStyleBinding)) {
            return;
        }

        ItemTextToVideoStyleBinding styleBinding = (ItemTextToVideoStyleBinding) binding;
        styleBinding.setItem(photoStyle);

        Context context = styleBinding.getRoot().getContext();
        // Checks every child of the content container because the same bind path serves both video
        // holders and image holders.
        for (int i = 0; i < styleBinding.content.getChildCount(); i++) {
            View contentView = styleBinding.content.getChildAt(i);
            if (contentView instanceof ExoPlayerVideoView) {
                ExoPlayerVideoView videoView = (ExoPlayerVideoView) contentView;
                videoView.setCoverImage(photoStyle.getPreviewListPic());
                videoView.setVideoUri(photoStyle.getPreviewVideo());
                videoView.play();
                continue;
            }

            if (contentView instanceof ImageView) {
                ImageView imageView = (ImageView) contentView;
                // Each bind reloads the preview into the view, and skipMemoryCache(true) keeps
                // these images out of Glide's memory cache.
                Glide.with(context)
                        .load(photoStyle.getPreviewListPic())
                        .skipMemoryCache(true)
                        .into(imageView);
            }
        }


        // The stroke and the check mark are shown only on the cell whose style equals
        // selectedStyle, and are hidden everywhere else.
        boolean equalsSelected = Objects.equals(photoStyle, selectedStyle);
        styleBinding.viewStroke.setVisibility(equalsSelected ? View.VISIBLE : View.GONE);
        styleBinding.ivDone.setVisibility(equalsSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getConfigSpan(int maxSpanSize, PhotoStyle item) {
        // Every style takes one span whatever maxSpanSize is.
        return 1;
    }

    @Override
    public int getConfigViewType(PhotoStyle item) {
        // Example: a selected style with an empty preview video still gets VIEW_TYPE_IMAGE, so it
        // is highlighted but shows the still picture.
        boolean equalsSelected = Objects.equals(item, selectedStyle);
        if (equalsSelected && !TextUtils.isEmpty(item.getPreviewVideo())) {
            return VIEW_TYPE_VIDEO;
        }
        return VIEW_TYPE_IMAGE;
    }

    public void setSelectedStyle(PhotoStyle selectedStyle) {
        // Setting the same style again does nothing. Both positions are looked up before
        // selectedStyle changes, so the old cell is found by its old value. The two notifications
        // rebind both cells, and because the view type depends on the selection, RecyclerView
        // creates holders of the new matching type.
        if (!Objects.equals(this.selectedStyle, selectedStyle)) {
            int lastPosition = getConfigPosition(this.selectedStyle);
            int selectedPosition = getConfigPosition(selectedStyle);
            this.selectedStyle = selectedStyle;
            notifyItemChanged(lastPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int itemSize;
        final float spanCount;
        if (gridLayout) {
            spanCount = 4.f;
        } else {
            spanCount = 4.75f;
        }
        int minSpace = context.getResources().getDimensionPixelSize(R.dimen.margin_item6dp);
        int screenWidth = DeviceUtils.getScreenWidth(context);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin_side16dp);
        // Subtracts the side margin and two minSpace per whole column, with spanCount truncated to
        // 4 in both layouts, then divides by the real count. Example with screenWidth 1080, margin
        // 48 and minSpace 18: grid gives (1080-48-144)/4 = 222; the other layout gives 888/4.75 =
        // 186.
        itemSize = (int) ((screenWidth - margin - (minSpace * 2) * (int) spanCount) / spanCount);


        ItemTextToVideoStyleBinding itemBinding = ItemTextToVideoStyleBinding.inflate(LayoutInflater.from(context), parent, false);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemBinding.lyRoot.getLayoutParams();
        lp.width = itemSize;
        // Dividing by 4/5 makes a 4:5 portrait cell, so a 222-wide cell is 277 high after
        // truncation.
        lp.height = (int) (itemSize / (4f / 5));
        // Each side gets minSpace; only the grid adds 2*minSpace below, which separates its rows.
        lp.setMargins(minSpace, 0, minSpace, gridLayout ? 2 * minSpace : 0);
        itemBinding.lyRoot.setLayoutParams(lp);

        // The content child is fixed here by view type; bindConfig only fills it later.
        if (viewType == VIEW_TYPE_VIDEO) {
            ExoPlayerVideoView videoView = new ExoPlayerVideoView(context);
            // The player is prepared at creation, so bindConfig only has to set the cover and URI
            // and call play.
            videoView.preparePlayer();
            itemBinding.content.addView(videoView);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemBinding.content.addView(imageView);
        }
        itemBinding.getRoot().setOnClickListener(v -> {
            onBindingClicked(itemBinding, v);
        });

        return new DataBoundViewHolder<>(itemBinding);
    }
}
