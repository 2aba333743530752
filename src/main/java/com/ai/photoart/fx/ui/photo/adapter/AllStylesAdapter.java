/*
 * Renders style tiles, single styles or style groups, inside the grid driven by
 * BaseRecommendAdapter through the bindConfig, getConfigSpan, getConfigViewType and
 * createConfigViewHolder hooks. Each tile takes its aspect ratio from the item, loads the preview
 * image, may play a looping Lottie preview for unlocked items, and shows a title, an id label and
 * a pro/new/hot badge. Taps go to onStyleClick of the listener given to the constructor, which is
 * also handed to the base class.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.databinding.ItemAllStyleBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleRandomizer;
import com.bumptech.glide.Glide;

import java.util.Locale;

public class AllStylesAdapter extends BaseRecommendAdapter<DisplayableStyle> {

    /**
     * Returned as the view type for every item.
     */
    public static final int SPAN_SIZE = 1;

    /**
     * The empty default lets a listener implement only the base recommend callbacks.
     */
    public interface OnStyleClickListener extends BaseRecommendAdapter.OnRecommendClickListener {
        default void onStyleClick(DisplayableStyle style) {
        }
    }

    /**
     * Held as OnStyleClickListener so onStyleClick can be called without a cast.
     */
    private final OnStyleClickListener itemClickListener3;

    public AllStylesAdapter(OnStyleClickListener listener) {
        super(listener);
        itemClickListener3 = listener;
    }

    private static void stopLottie(ItemAllStyleBinding binding) {
        if (binding.lottieView.getVisibility() == View.VISIBLE) {
            binding.lottieView.playAnimation();
        }
    }

    /**
     * The style is read from the binding, so the tap reports the item the tile was last bound to.
     */
    private void onContentClick(@NonNull ItemAllStyleBinding binding, View view) {
        if (itemClickListener3 != null) {
            itemClickListener3.onStyleClick(binding.getStyle());
        }
    }

    protected void bindItem(ItemAllStyleBinding binding, DisplayableStyle item) {
        if (null == item) return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.styleImage.getLayoutParams();
        // Locale.US keeps number formatting independent of the device locale.
        layoutParams.dimensionRatio = String.format(Locale.US, StringFogHelper.decode("", ""),
                item.getPreviewPicRatio());
        binding.styleImage.setLayoutParams(layoutParams);
        binding.setStyle(item);
        Context context = binding.getRoot().getContext();
        Glide.with(context)
                .load(item.getPreviewPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.styleImage);
        // The animation is cancelled and hidden first, so a recycled tile never keeps the previous
        // item's Lottie.
        binding.lottieView.cancelAnimation();
        binding.lottieView.setVisibility(View.GONE);
        String previewLottie = item.getPreviewLottie();
        // Lottie plays only when the item has a non-empty animation URL and StyleRandomizer
        // reports it unlocked.
        if (!TextUtils.isEmpty(previewLottie) && StyleRandomizer.getInstance().isUnlocked(item)) {
            binding.lottieView.setVisibility(View.VISIBLE);
            // Replacing Lottie's default failure handling means a failed download is only printed.
            binding.lottieView.setFailureListener(Throwable::printStackTrace);
            binding.lottieView.setAnimationFromUrl(previewLottie);
            binding.lottieView.setRepeatCount(ValueAnimator.INFINITE);
            binding.lottieView.setFrame(0);
            // The delay comes from StyleRandomizer; the posted runnable keeps this binding, and
            // stopLottie checks visibility, so it does nothing if the tile was meanwhile rebound
            // to an item without Lottie.
            binding.lottieView.postDelayed(() -> stopLottie(binding), StyleRandomizer.getInstance().nextRandomValue());
        }

        String titleText = item.getTitleText();
        binding.nameText.setText(titleText);
        // An empty or null title hides the name view instead of leaving a blank line.
        binding.nameText.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        // Single styles show their style id, groups their group id, and any other type clears the
        // label.
        if (item instanceof PhotoStyle) {
            binding.idText.setText(((PhotoStyle) item).getStyleId());
        } else if (item instanceof PhotoStyleGroup) {
            binding.idText.setText(((PhotoStyleGroup) item).getGroupId());
        } else {
            binding.idText.setText(null);
        }
        // Same precedence as elsewhere: pro badge only for non-VIP users, then new, then hot.
        if (item.isPro() && !SettingsManager.isVip(context)) {
            binding.proBadge.setVisibility(View.VISIBLE);
            binding.flagIcon.setVisibility(View.GONE);
        } else if (item.isNew()) {
            binding.proBadge.setVisibility(View.GONE);
            binding.flagIcon.setImageResource(R.drawable.ic_flag_new_w);
            binding.flagIcon.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.proBadge.setVisibility(View.GONE);
            binding.flagIcon.setImageResource(R.drawable.ic_flag_hot_w);
            binding.flagIcon.setVisibility(View.VISIBLE);
        } else {
            binding.proBadge.setVisibility(View.GONE);
            binding.flagIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull DisplayableStyle item) {
        ViewDataBinding binding = holder.binding;
        // Holders with another binding type are left untouched.
        if (binding instanceof ItemAllStyleBinding) {
            bindItem((ItemAllStyleBinding) binding, item);
        }
    }

    @Override
    public int getConfigSpan(int availableSpan, DisplayableStyle item) {
        // Each tile takes half the available span, giving two per row; e.g. 4 gives 2, and an odd
        // 3 truncates to 1.
        return availableSpan / 2;
    }

    @Override
    public int getConfigViewType(DisplayableStyle item) {
        return SPAN_SIZE;
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ItemAllStyleBinding binding = ItemAllStyleBinding.inflate(LayoutInflater.from(context), parent, false);

        binding.getRoot().setOnClickListener(view -> {
            onContentClick(binding, view);
        });
        // The id label is shown only when both AppPrefs checks pass; this is decided once per
        // created holder, so a later change only affects new holders.
        binding.idText.setVisibility(AppPrefs.isCodeValid() && AppPrefs.isHapticEnabled(context) ? View.VISIBLE : View.GONE);
        return new DataBoundViewHolder<>(binding);
    }
}
