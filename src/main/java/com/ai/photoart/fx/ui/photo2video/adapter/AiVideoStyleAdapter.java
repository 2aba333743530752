/*
 * Adapter for the style grid; each card is sized from the screen width and the column count. A
 * card holds an ExoPlayerVideoView when the style has a preview video, otherwise an ImageView.
 * While nothing is selected, video cards are handed to the VideoPlayerManager as they attach and
 * detach. Once a style is selected, the manager's players are released, the selected card plays
 * its own preview and other video cards show only their cover. Taps go to
 * StyleClickListener.onStyleClick; the owner then reports the choice back through
 * setSelectedStyle, which rebinds the old and new cards.
 */
package com.ai.photoart.fx.ui.photo2video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.VideoPlayerManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemAiVideoStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;

import java.util.Objects;

/**
 * RecyclerView adapter for the photo styles.
 */
public class AiVideoStyleAdapter extends BaseRecommendAdapter<PhotoStyle> {

    /**
     * The default no-op body lets callers implement only onStyleClick.
     */
    public interface StyleClickListener extends BaseRecommendAdapter.OnRecommendClickListener {
        default void onStyleClick(PhotoStyle item) {
        }
    }

    /**
     * View types returned by getConfigViewType; createConfigViewHolder uses them to choose the
     * card's child view.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Obtained with getInstance; releasePlayers and setSelectedStyle call releaseAll on it.
     */
    public final VideoPlayerManager playerManager;
    private final int spanCount;
    @NonNull
    private final StyleClickListener listener;
    /**
     * Null means no selection. It switches every card between manager-driven playback and direct
     * or cover-only display.
     */
    private PhotoStyle selectedStyle;

    public AiVideoStyleAdapter(int count, @NonNull StyleClickListener onItemClickListener) {
        super(onItemClickListener);
        this.playerManager = VideoPlayerManager.getInstance();
        this.spanCount = count;
        this.listener = onItemClickListener;
    }

    /**
     * The style is read from the binding at click time, so a recycled holder reports the item it
     * currently shows.
     */
    private void onItemClicked(ItemAiVideoStyleBinding binding, View v) {
        listener.onStyleClick(binding.getPhotoStyle());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewAttachedToWindow(holder);
        // Shared playback is only managed while nothing is selected
        if (selectedStyle != null) return;
        if (holder.binding instanceof ItemAiVideoStyleBinding) {
            ItemAiVideoStyleBinding binding = (ItemAiVideoStyleBinding) holder.binding;
            // createConfigViewHolder adds exactly one child to content, so index 0 is the video or
            // image view.
            View child = binding.content.getChildAt(0);
            if (child instanceof ExoPlayerVideoView) {
                playerManager.attach((ExoPlayerVideoView) child);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        if (selectedStyle != null) return;
        if (holder.binding instanceof ItemAiVideoStyleBinding) {
            ItemAiVideoStyleBinding binding = (ItemAiVideoStyleBinding) holder.binding;
            View child = binding.content.getChildAt(0);
            if (child instanceof ExoPlayerVideoView) {
                playerManager.detach((ExoPlayerVideoView) child);
            }
        }
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder,
            @NonNull PhotoStyle item) {
        // Holders of other binding types are left untouched.
        if (!(holder.binding instanceof ItemAiVideoStyleBinding)) {
            return;
        }

        ItemAiVideoStyleBinding binding = (ItemAiVideoStyleBinding) holder.binding;
        binding.setPhotoStyle(item);
        Context context = binding.getRoot().getContext();
        for (int i = 0; i < binding.content.getChildCount(); i++) {
            View child = binding.content.getChildAt(i);
            if (child instanceof ExoPlayerVideoView) {
                ExoPlayerVideoView videoView = (ExoPlayerVideoView) child;
                // Selected card: the view gets its cover and video URI and plays on its own,
                // outside the manager.
                if (Objects.equals(selectedStyle, item)) {
                    videoView.setCoverImage(item.getPreviewListPic());
                    videoView.setVideoUri(item.getPreviewVideo());
                    videoView.play();
                } else {
                    // No selection anywhere: the manager takes the view together with its cover
                    // and video.
                    if (selectedStyle == null) {
                        playerManager.bind(videoView, item.getPreviewListPic(), item.getPreviewVideo());
                    } else {
                        // Another style is selected: only the cover is shown and nothing plays.
                        videoView.setCoverImage(item.getPreviewListPic());
                    }
                }
            } else if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                Glide.with(context).load(item.getPreviewListPic())
                        .into(imageView);
            }
        }

        String title = item.getTitleText();
        binding.nameView.setText(title);
        binding.nameView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Selection is decided by equals, matching Objects.equals used above.
        boolean selected = item.equals(selectedStyle);
        binding.nameView.setSingleLine(true);
        binding.nameView.setMarqueeRepeatLimit(-1);
        // A marquee only scrolls on a single-line, selected TextView, so the selected card scrolls
        // its title forever (repeat limit -1). Other cards cut the title with an ellipsis.
        binding.nameView.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        binding.nameView.setSelected(selected);
        binding.strokeView.setVisibility(selected ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getConfigSpan(int totalSpan, PhotoStyle item) {
        // Every style takes exactly one column.
        return 1;
    }

    @Override
    public int getConfigViewType(PhotoStyle item) {
        // A null or empty preview video makes the item an image card.
        if (!TextUtils.isEmpty(item.getPreviewVideo())) {
            return TYPE_VIDEO;
        }
        return TYPE_IMAGE;
    }

    public void releasePlayers() {
        playerManager.releaseAll();
    }

    public void setSelectedStyle(PhotoStyle style) {
        // Objects.equals covers null, so re-selecting the same style or clearing an empty
        // selection does nothing.
        if (!Objects.equals(selectedStyle, style)) {
            // Both positions are looked up before selectedStyle changes, so the old card can still
            // be found.
            int oldSelectedIndex = getConfigPosition(selectedStyle);
            int newSelectedIndex = getConfigPosition(style);
            selectedStyle = style;
            // Releasing all players stops manager-driven playback before the two cards rebind in
            // the selected mode.
            playerManager.releaseAll();
            notifyItemChanged(oldSelectedIndex);
            notifyItemChanged(newSelectedIndex);
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Example with 3 columns, a 6dp margin of 18px, padding of 48px and a 1080px screen:
        // contentWidth = 1032 and (1032 - 3*2*18)/3 = 308px wide.
        float span = spanCount;
        final int margin;
        if (spanCount > 2) {
            margin = context.getResources().getDimensionPixelSize(R.dimen.margin_item6dp);
        } else {
            margin = context.getResources().getDimensionPixelSize(R.dimen.margin_item8dp);
        }

        int paddingStartAndEnd = context.getResources().getDimensionPixelSize(R.dimen.margin_side16dp);

        int contentWidth = DeviceUtils.getScreenWidth(context) - paddingStartAndEnd;
        // Each card reserves its width plus two margins, because setMargins below puts margin on
        // both sides.
        int itemContentWidth = (int) ((contentWidth - (int) span * 2 * margin) / span);

        ItemAiVideoStyleBinding binding = ItemAiVideoStyleBinding.inflate(
                LayoutInflater.from(context), parent, false
        );

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.cardRoot
                .getLayoutParams();
        params.width = itemContentWidth;
        // Items use a 4:5 aspect ratio
        params.height = (int) (itemContentWidth / 0.8f);
        // The bottom margin is twice the side margin, which gives the vertical gap between rows.
        params.setMargins(margin, 0, margin, margin * 2);
        binding.cardRoot.setLayoutParams(params);

        if (viewType == TYPE_VIDEO) {
            ExoPlayerVideoView exoPlayerVideoView = new ExoPlayerVideoView(context);
            // Each video holder prepares its own player view at creation, before any binding.
            exoPlayerVideoView.preparePlayer();
            binding.content.addView(exoPlayerVideoView);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.content.addView(imageView);
        }
        // Grids with more than two columns use the 10sp size, narrower ones the 12sp size.
        binding.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spanCount > 2 ? context.getResources()
                .getDimensionPixelSize(R.dimen.text_size_sp10) :
                context.getResources().getDimensionPixelSize(R.dimen.text_size_sp12));
        // The click reads the style from the binding when it happens, not at creation.
        binding.getRoot()
                .setOnClickListener(v -> onItemClicked(binding, v));
        return new DataBoundViewHolder<>(binding);
    }
}
