/*
 * Shows a grid of avatar styles, each with a preview, name, pro/new/hot badge and a stroke around
 * the selected one. createBinding fixes the tile size from the screen width, and bindItem fills
 * the content, with a random entry that shows a flat color and a random-tone label instead of a
 * picture. A tap only forwards the bound style to the listener; the stroke moves only when
 * setSelectedStyle is called, which stores the style and rebinds every row.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.AiAvatarStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemAiavatarStyleBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;

public class AiAvatarStyleAdapter extends DataBoundListAdapter<AiAvatarStyle, ItemAiavatarStyleBinding> {

    public interface OnItemClickListener {
        void onItemClick(AiAvatarStyle style);
    }

    /**
     * This color is both the Glide placeholder and the fill shown for the random entry.
     */
    private int placeholderColorRes = R.color.color_black_800;
    private OnItemClickListener itemClickListener;

    /**
     * Null means no tile shows the selection stroke.
     */
    private AiAvatarStyle selectedStyle = null;

    private void onContentClick(@NonNull ItemAiavatarStyleBinding binding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getStyle());
        }
    }

    @Override
    protected boolean areItemsTheSame(AiAvatarStyle oldItem, AiAvatarStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(AiAvatarStyle oldItem, AiAvatarStyle newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemAiavatarStyleBinding binding, AiAvatarStyle item) {
        if (item == null) {
            return;
        }

        binding.setStyle(item);

        Context context = binding.getRoot().getContext();

        //preview image
        try {
            // The random entry clears Glide first, so a preview still loading from this view's
            // previous item cannot replace the flat color.
            if (AiAvatarStyle.isRandomStyle(item)) {
                Glide.with(context)
                        .clear(binding.ivImg);
                binding.ivImg.setImageResource(placeholderColorRes);
                binding.ivRandom.setVisibility(View.VISIBLE);
                binding.tvName.setText(R.string.skin_tone_random);
            } else {
                // skipMemoryCache keeps previews out of Glide's memory cache, so they are loaded
                // again from disk or network on each bind.
                Glide.with(context)
                        .load(item.getPreviewPic())
                        .skipMemoryCache(true)
                        .placeholder(placeholderColorRes)
                        .into(binding.ivImg);
                binding.ivRandom.setVisibility(View.GONE);
                binding.tvName.setText(item.getTitleText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Badge precedence: pro shows only to non-VIP users and hides the flag; otherwise new
        // beats hot, e.g. a pro style marked new shows the pro badge to a non-VIP user and the new
        // flag to a VIP.
        if (item.isPro() && !SettingsManager.isVip(context)) {
            binding.ivPro.setVisibility(View.VISIBLE);
            binding.ivFlag.setVisibility(View.GONE);
        } else {
            if (item.isNew()) {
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

        // Selection uses equals, and INVISIBLE keeps the stroke's space so tiles do not shift when
        // selection changes.
        boolean selected = selectedStyle != null && selectedStyle.equals(item);
        binding.ivStroke.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemAiavatarStyleBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        // Tiles fill the screen width minus 52dp four and a quarter times; e.g. a 1080 px screen
        // at density 3 gives (1080 - 156) / 4.25 ≈ 217.4 px wide and 217.4 / 0.8 + 72 ≈ 343.8 px
        // high, truncated to 217 by 343.
        float itemWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(context, 52.0f)) / 4.25f;
        float itemHeight = itemWidth / 0.8f + DeviceUtils.dpToPx(context, 24.0f);

        ItemAiavatarStyleBinding binding = ItemAiavatarStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ViewGroup.LayoutParams layoutParams = binding.lyRoot.getLayoutParams();
        layoutParams.width = (int) itemWidth;
        layoutParams.height = (int) itemHeight;
        binding.lyRoot.setLayoutParams(layoutParams);

        binding.getRoot().setOnClickListener(view -> {
            onContentClick(binding, view);
        });
        return binding;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setSelectedStyle(AiAvatarStyle selectStyle) {
        this.selectedStyle = selectStyle;
        // A full refresh is used because both the previously selected row and the new one must
        // change.
        notifyDataSetChanged();
    }
}
