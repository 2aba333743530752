/*
 * Binds recommended styles into fixed-size cards in a horizontal-margined RecyclerView row and
 * passes taps to an optional listener. createBinding sizes each new card from the constructor
 * values and wires its click handler once. bindItem then fills the card's promo image through
 * Glide, its title and its new or hot badge for each item.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.ItemRecommendStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;

public class RecommendStylesAdapter extends DataBoundListAdapter<PhotoStyleRecommend, ItemRecommendStyleBinding> {

    /**
     * When null, taps on cards are ignored.
     */
    @Nullable
    private final RecommendStyleClickListener clickListener;

    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;

    public RecommendStylesAdapter(int itemWidth, int itemHeight, int margin, @Nullable RecommendStyleClickListener listener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = margin;
        this.clickListener = listener;
    }

    /**
     * The style is read back from the binding, so a tap reports whatever item was bound last to
     * that card.
     */
    private void onItemClicked(ItemRecommendStyleBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(binding.getPhotoStyleRecommend());
        }
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyleRecommend oldItem, PhotoStyleRecommend newItem) {
        // Reporting no two items as the same makes every submitted list count as all-new rows.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyleRecommend oldItem, PhotoStyleRecommend newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemRecommendStyleBinding binding, PhotoStyleRecommend data) {
        if (data == null) {
            return;
        }
        binding.setPhotoStyleRecommend(data);

        // skipMemoryCache makes Glide skip its memory cache, so the image is loaded again on each
        // bind. The black placeholder fills the card until the image arrives.
        Glide.with(binding.getRoot().getContext())
                .load(data.getPromoteRes())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.image);

        // An empty or null title hides the text view instead of leaving a blank line.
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
    protected ItemRecommendStyleBinding createBinding(ViewGroup parent) {
        ItemRecommendStyleBinding binding = ItemRecommendStyleBinding.inflateAttached(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        // Every card gets the constructor's width and height with margins on the left and right
        // only. The cast expects rootCard's params to be RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) binding.rootCard.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.setMargins(itemMargin, 0, itemMargin, 0);
        binding.rootCard.setLayoutParams(params);

        // The listener is set once per created binding and reads the current item at tap time, so
        // rebinding needs no new listener.
        binding.getRoot().setOnClickListener(v -> {
            onItemClicked(binding, v);
        });

        return binding;
    }

    public interface RecommendStyleClickListener {
        void onItemClick(PhotoStyleRecommend photoStyleRecommend);
    }


}
