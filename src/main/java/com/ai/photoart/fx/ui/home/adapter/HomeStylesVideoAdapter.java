/*
 * Binds style cards into fixed-size list items and, on API 31 and later, plays their preview
 * videos in turn. The window attach and detach callbacks keep activeBindings filled with the
 * attached items, sorted by adapter position. Each change to that list calls updatePlayback, which
 * releases players on cards that are half or less visible and starts the first eligible card when
 * none is active. The player state is kept in each videoView's tag and shared by these methods.
 * When a video reports state 4, onPlayStateChanged runs updatePlayback again, so the next visible
 * card with a video takes over.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.databinding.ItemHomeStyleVideoBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;

import java.util.ArrayList;

public class HomeStylesVideoAdapter extends DataBoundListAdapter<DisplayableStyle, ItemHomeStyleVideoBinding> {

    @Nullable
    private final VideoStyleClickListener clickListener;

    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;

    /**
     * Bindings currently attached to the window, in ascending adapter position. It is only filled
     * on API 31 and later, because the attach and detach hooks return early below that.
     */
    @NonNull
    private final ArrayList<ItemHomeStyleVideoBinding> activeBindings = new ArrayList<>();

    /**
     * Below API 31 no video is ever started, and bindItem shows the list picture instead of the
     * video cover.
     */
    private final boolean isSdk31Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    public HomeStylesVideoAdapter(int itemWidth, int itemHeight, int margin, @Nullable VideoStyleClickListener listener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = margin;
        this.clickListener = listener;
    }

    /**
     * Called on detach: stops the player, resets its tag to 1 and drops the binding, then re-runs
     * updatePlayback so another visible card can take over if the detached one was playing.
     */
    private void releaseBinding(ItemHomeStyleVideoBinding vb) {
        vb.videoView.releasePlayer();
        vb.videoView.setTag(1);
        activeBindings.remove(vb);
        updatePlayback();
    }

    private void insertBinding(ItemHomeStyleVideoBinding vb) {
        // Keep the attached items ordered by their position in the list
        int newRank = getItemPosition(vb.getDisplayableStyle());
        // Inserts before the first entry with a larger position, or at the end if there is none.
        // For example, attached positions 3, 5, 7 and a new 6 give index 2, so the list becomes 3,
        // 5, 6, 7.
        int insertIndex = activeBindings.size();

        for (int i = 0; i < activeBindings.size(); i++) {
            int iRank = getItemPosition(activeBindings.get(i).getDisplayableStyle());
            if (iRank > newRank) {
                insertIndex = i;
                break;
            }
        }

        // A recycled view may still hold a player from an earlier bind, so it is reset to the idle
        // tag before it joins the list.
        vb.videoView.releasePlayer();
        vb.videoView.setTag(1);
        activeBindings.add(insertIndex, vb);
        updatePlayback();
    }

    private void updatePlayback() {
        boolean hasPlaying = false;

        // The view tag holds the player state: 2 and 3 count as active, 4 moves playback on to the next visible item
        for (int i = 0; i < activeBindings.size(); i++) {
            ItemHomeStyleVideoBinding vb = activeBindings.get(i);

            // A tag that is not an Integer, or a card with half or less of its width shown, is
            // reset to 1 and skipped.
            if (!(vb.videoView.getTag() instanceof Integer) || !isMostlyVisible(vb)) {
                vb.videoView.releasePlayer();
                vb.videoView.setTag(1);
                continue;
            }

            int state = (int) vb.videoView.getTag();

            if (state == 2 || state == 3) {
                hasPlaying = true;
            } else if (state == 4) {
                vb.videoView.releasePlayer();
                vb.videoView.setTag(1);
                // A finished video hands playback only to the very next entry, and only if that
                // card is mostly visible and has a preview video. Otherwise the fallback below
                // picks a card.
                if (i < activeBindings.size() - 1
                        && isMostlyVisible(activeBindings.get(i + 1))
                        && activeBindings.get(i + 1).getDisplayableStyle().getPreviewVideo() != null) {
                    startPlayback(activeBindings.get(i + 1));
                    hasPlaying = true;
                }
            }
        }

        // Runs when no card is in state 2 or 3 and nothing was handed on. Because the scan goes in
        // position order, the lowest-positioned visible card with a video starts.
        if (!hasPlaying && !activeBindings.isEmpty()) {
            // a style with no preview video shows its cover and is not played
            for (ItemHomeStyleVideoBinding vb : activeBindings) {
                if (isMostlyVisible(vb) && vb.getDisplayableStyle().getPreviewVideo() != null) {
                    startPlayback(vb);
                    break;
                }
            }
        }
    }

    /**
     * Compares the visible width with half the full width. For a 300 px wide view, 151 px shown
     * passes and 150 px does not. Height is not checked, so vertical clipping does not matter.
     */
    private boolean isMostlyVisible(ItemHomeStyleVideoBinding vb) {
        View view = vb.videoView;
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int offset = rect.width();
        return offset > view.getWidth() * 0.5f;
    }

    private void onItemClicked(ItemHomeStyleVideoBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(binding.getDisplayableStyle());
        }
    }

    /**
     * 播放状态回调
     */
    private void onPlayStateChanged(ItemHomeStyleVideoBinding vb, int state) {
        // The state is stored in the tag for updatePlayback to read. Only state 4 triggers a new
        // pass; other states are just recorded.
        vb.videoView.setTag(state);
        if (state == 4) {
            updatePlayback();
        }
    }

    /**
     * Registers the state listener before playing, holds the tag at 1 until the player reports,
     * and loads the preview through the app's proxy cache server URL.
     */
    private void startPlayback(ItemHomeStyleVideoBinding vb) {
        vb.videoView.setRepeatMode(0);
        vb.videoView.setOnPlayStateChangeListener(state -> onPlayStateChanged(vb, state));
        vb.videoView.setTag(1);
        vb.videoView.setVideoUri(App.getProxyCacheServer().getProxyUrl(vb.getDisplayableStyle().getPreviewVideo()));
        vb.videoView.play();
    }

    @Override
    protected boolean areItemsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        // Reporting no two items as the same makes every submitted list count as all-new rows.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemHomeStyleVideoBinding binding, DisplayableStyle data) {
        if (data == null) {
            return;
        }
        binding.setDisplayableStyle(data);
        // Without a video, or below API 31 where nothing plays, the list picture is shown.
        // Otherwise the video's cover image fills the card until playback starts.
        if (data.getPreviewVideo() == null || !isSdk31Plus) {
            binding.videoView.setCoverImage(data.getPreviewListPic());
        } else {
            binding.videoView.setCoverImage(data.getPreviewVideoCover());
        }

        final String title = data.getTitleText();
        binding.nameText.setText(title);
        binding.nameText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // New takes priority over hot; with neither, the flag is hidden.
        if (data.isNew()) {
            binding.flagImage.setImageResource(R.drawable.ic_flag_new_w);
            binding.flagImage.setVisibility(View.VISIBLE);
        } else if (data.isHot()) {
            binding.flagImage.setImageResource(R.drawable.ic_flag_hot_w);
            binding.flagImage.setVisibility(View.VISIBLE);
        } else {
            binding.flagImage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemHomeStyleVideoBinding createBinding(ViewGroup parent) {
        ItemHomeStyleVideoBinding binding = ItemHomeStyleVideoBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        // Every card gets the constructor's width and height and horizontal margins only. The cast
        // expects rootCard's params to be RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.rootCard.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.setMargins(itemMargin, 0, itemMargin, 0);
        binding.rootCard.setLayoutParams(params);

        binding.getRoot().setOnClickListener(v -> {
            onItemClicked(binding, v);
        });

        return binding;

    }

    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ItemHomeStyleVideoBinding> holder) {
        super.onViewAttachedToWindow(holder);

        // Only on API 31 and later do attached cards join the playback list.
        if (!isSdk31Plus) {
            return;
        }
        insertBinding(holder.binding);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ItemHomeStyleVideoBinding> holder) {
        super.onViewDetachedFromWindow(holder);

        // Below API 31 nothing was added on attach, so there is nothing to release.
        if (!isSdk31Plus) {
            return;
        }
        releaseBinding(holder.binding);
    }

    public interface VideoStyleClickListener {
        void onItemClick(DisplayableStyle style);
    }

}
