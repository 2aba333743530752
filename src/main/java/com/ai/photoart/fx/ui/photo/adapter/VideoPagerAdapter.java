/*
 * Shows PhotoStyle entries as video pages and plays only the selected page's video among the pages
 * attached to the window. Attach and detach callbacks keep boundBindings current.
 * updatePlaybackState maps each attached binding back to its page with indexOfItem, plays the one
 * whose index equals selectedPage and pauses the rest; it runs when a page attaches and when the
 * selection changes. Video URLs pass through the app's proxy cache server, whose cache state also
 * decides whether a cover image loads.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemVideoStyleBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class VideoPagerAdapter extends DataBoundListAdapter<PhotoStyle, ItemVideoStyleBinding> {

    private VideoItemClickListener itemClickListener;
    /**
     * Applied as margins on the video container only when a binding is created, so it must be set
     * before pages are created; setItemPadding does not refresh existing pages.
     */
    final Rect padding = new Rect();
    /**
     * Page index to play; starts at -1 until setSelectedPage is called.
     */
    private int selectedPage = -1;

    /**
     * Bindings currently attached to the window, added on attach and removed on detach.
     */
    private final ArrayList<ItemVideoStyleBinding> boundBindings = new ArrayList<>();

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemVideoStyleBinding viewBinding, PhotoStyle item) {
        if (null == item) {
            return;
        }

        viewBinding.setPhotoStyle(item);
        Context context = viewBinding.getRoot().getContext();

        String videoOriUrl = item.getPreviewVideo();
        // When the proxy already holds the video, the cover is cleared; otherwise the preview
        // picture loads into the cover, skipping the memory cache.
        if (App.getProxyCacheServer().isCached(videoOriUrl)) {
            Glide.with(context)
                    .clear(viewBinding.coverImage);
        } else {
            String coverUrl = item.getPreviewPic();
            RequestBuilder requestBuilder = Glide.with(context)
                    .load(coverUrl)
                    .skipMemoryCache(true);
            requestBuilder.into(viewBinding.coverImage);
        }

        // The loading layout's id is handed to the video view along with the proxied URL below.
        viewBinding.videoView.setHolderViewId(viewBinding.loadingLayout.getId());
        viewBinding.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(videoOriUrl));

        // Pro badge when the style is pro and the user is not VIP, otherwise the new flag, then
        // the hot flag.
        if (item.isPro() && !SettingsManager.isVip(context)) {
            viewBinding.proImage.setVisibility(View.VISIBLE);
            viewBinding.flagImage.setVisibility(View.GONE);
        } else {
            if (item.isNew()) {
                viewBinding.proImage.setVisibility(View.GONE);
                viewBinding.flagImage.setImageResource(R.drawable.ic_flag_new_w);
                viewBinding.flagImage.setVisibility(View.VISIBLE);
            } else if (item.isHot()) {
                viewBinding.proImage.setVisibility(View.GONE);
                viewBinding.flagImage.setImageResource(R.drawable.ic_flag_hot_w);
                viewBinding.flagImage.setVisibility(View.VISIBLE);
            } else {
                viewBinding.proImage.setVisibility(View.GONE);
                viewBinding.flagImage.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    protected ItemVideoStyleBinding createBinding(ViewGroup parent) {
        ItemVideoStyleBinding binding = ItemVideoStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Assumes the container's layout params are margin params; each side takes its value from
        // padding.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.videoContainer.getLayoutParams();
        layoutParams.leftMargin = padding.left;
        layoutParams.topMargin = padding.top;
        layoutParams.rightMargin = padding.right;
        layoutParams.bottomMargin = padding.bottom;
        binding.videoContainer.setLayoutParams(layoutParams);

        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    private void onItemClicked(ItemVideoStyleBinding viewBinding, View view) {
        if (null != itemClickListener) {
            PhotoStyle photoStyle = viewBinding.getPhotoStyle();
            itemClickListener.onItemClick(photoStyle);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ItemVideoStyleBinding> holder) {
        super.onViewAttachedToWindow(holder);

        // Re-evaluating after the add lets a newly attached page start if it is the selected one
        // and pauses any other attached page.
        boundBindings.add(holder.binding);
        updatePlaybackState();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ItemVideoStyleBinding> holder) {
        super.onViewDetachedFromWindow(holder);

        // Removal only stops tracking; no pause call is made here.
        boundBindings.remove(holder.binding);
    }

    /**
     * Despite the name, only the attached binding whose index equals selectedPage is paused.
     */
    public void pauseAll() {
        for (ItemVideoStyleBinding binding : boundBindings) {
            final int pageIndex = indexOfItem(binding.getPhotoStyle());
            if (pageIndex == selectedPage) {
                binding.videoView.pausePlayback();
            }
        }
    }

    /**
     * Resumes only the attached selected page, mirroring pauseAll.
     */
    public void playAll() {
        for (ItemVideoStyleBinding binding : boundBindings) {
            final int pageIndex = indexOfItem(binding.getPhotoStyle());
            if (pageIndex == selectedPage) {
                binding.videoView.play();
            }
        }
    }

    public void setItemPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public void setOnItemClickListener(VideoItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * An unchanged index returns early, so repeated calls for the same page do not restart
     * playback.
     */
    public void setSelectedPage(int selectedPage) {
        if (this.selectedPage == selectedPage) {
            return;
        }

        this.selectedPage = selectedPage;
        updatePlaybackState();
    }

    // Plays the video of the selected page and pauses all other attached ones.
    private void updatePlaybackState() {
        for (ItemVideoStyleBinding binding : boundBindings) {
            final int pageIndex = indexOfItem(binding.getPhotoStyle());
            if (pageIndex == selectedPage) {
                binding.videoView.play();
            } else {
                binding.videoView.pausePlayback();
            }
        }
    }

    public interface VideoItemClickListener {
        void onItemClick(PhotoStyle photoStyle);
    }

    /**
     * Uses equals and returns the first match. With items [A, B, A] and selectedPage 2, both A
     * pages report index 0, so neither is played.
     */
    public int indexOfItem(PhotoStyle style) {
        return items == null ? -1 : items.indexOf(style);
    }
}
