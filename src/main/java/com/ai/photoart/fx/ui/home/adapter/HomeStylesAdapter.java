/*
 * Binds DisplayableStyle items into fixed-size cards for the grids built by HomeGridAdapter. The
 * size and margins come from the constructor and are applied when each binding is created.
 * bindItem loads the preview image, may start a Lottie preview after a random delay, and picks a
 * pro, new or hot badge. A tap reads the style back from the binding, so it reports whatever item
 * the recycled card is showing at that moment.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.databinding.ItemHomeStyleBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleRandomizer;
import com.bumptech.glide.Glide;

public class HomeStylesAdapter extends DataBoundListAdapter<DisplayableStyle, ItemHomeStyleBinding> {

    private final int itemWidth;
    private final int itemHeight;

    private final int itemMargin;

    private final OnStyleClickListener itemClickListener;

    public HomeStylesAdapter(int itemW,
                             int itemH,
                             int itemMargin,
                             OnStyleClickListener onItemClickListener) {
        this.itemWidth = itemW;
        this.itemHeight = itemH;
        this.itemMargin = itemMargin;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected boolean areItemsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        // Both diff callbacks return false, so no old and new items are ever matched as the same.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemHomeStyleBinding binding, DisplayableStyle item) {
        if (item == null) {
            return;
        }

        // The item is stored on the binding so onItemClick can read it back later.
        binding.setDisplayableStyle(item);

        Context context = binding.getRoot().getContext();

        // Skips Glide's memory cache and shows a black placeholder while the image loads.
        Glide.with(context)
                .load(item.getPreviewPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivImg);

        // Reset first so a recycled card that played an earlier style's animation does not keep
        // showing it.
        binding.ivLottie.cancelAnimation();
        binding.ivLottie.setVisibility(View.GONE);

        String previewLottie = item.getPreviewLottie();
        // Animates only styles that have a Lottie URL and that StyleRandomizer reports as
        // unlocked.
        if (!TextUtils.isEmpty(previewLottie) && StyleRandomizer.getInstance().isUnlocked(item)) {
            binding.ivLottie.setVisibility(View.VISIBLE);
            binding.ivLottie.setFailureListener(Throwable::printStackTrace);
            binding.ivLottie.setAnimationFromUrl(previewLottie);
            binding.ivLottie.setRepeatCount(ValueAnimator.INFINITE);
            // The animation sits on frame 0 without playing; playback starts only when the delayed
            // stopPreviewAnimation calls playAnimation.
            binding.ivLottie.setFrame(0);

            // The delay comes from StyleRandomizer, so cards start their previews at different
            // times.
            binding.ivLottie.postDelayed(
                    () -> stopPreviewAnimation(binding),
                    StyleRandomizer.getInstance().nextRandomValue()
            );
        }

        String titleText = item.getTitleText();
        binding.tvName.setText(titleText);
        binding.tvName.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        // Badge priority is pro (only for non-VIP users), then new, then hot; the pro badge hides
        // the flag.
        if (item.isPro() && !SettingsManager.isVip(context)) {
            binding.ivPro.setVisibility(View.VISIBLE);
            binding.ivFlag.setVisibility(View.GONE);
        } else if (item.isNew()) {
            binding.ivPro.setVisibility(View.GONE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.ivPro.setVisibility(View.GONE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            binding.ivPro.setVisibility(View.GONE);
            binding.ivFlag.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    protected ItemHomeStyleBinding createBinding(ViewGroup parent) {
        ItemHomeStyleBinding binding = ItemHomeStyleBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        // The cast holds only while lyRoot's layout params come from the RecyclerView parent
        // passed to inflate.
        RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) binding.lyRoot.getLayoutParams();
        cardParams.width = itemWidth;
        cardParams.height = itemHeight;
        // itemMargin on each side plus a double bottom margin, matching HomeGridAdapter's width
        // formula and its 12dp per-row height allowance.
        cardParams.setMargins(itemMargin, 0, itemMargin, itemMargin * 2);
        binding.lyRoot.setLayoutParams(cardParams);
        binding.getRoot().setOnClickListener(view -> onItemClick(binding, view));
        return binding;
    }

    /**
     * Runs after the random delay and plays the preview only if the view is still visible, so a
     * card hidden by a rebind stays still.
     */
    private static void stopPreviewAnimation(ItemHomeStyleBinding binding) {
        if (binding.ivLottie.getVisibility() == View.VISIBLE) {
            binding.ivLottie.playAnimation();
        }
    }

    private void onItemClick(ItemHomeStyleBinding binding, View view) {
        if (itemClickListener != null) {
            // Reports the style currently stored on the binding, not the one from creation time.
            itemClickListener.onStyleClick(binding.getDisplayableStyle());
        }
    }

    public interface OnStyleClickListener {
        void onStyleClick(DisplayableStyle item);
    }

}
