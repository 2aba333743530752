/*
 * Binds PhotoToolRecommend items into cards whose width and margins are fixed when each binding is
 * created, showing a title and a cover drawable. The card height comes from the layout itself. A
 * tap reports the item stored on the binding to an optional listener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.databinding.ItemRecommendToolBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;

public class RecommendToolsAdapter extends DataBoundListAdapter<PhotoToolRecommend, ItemRecommendToolBinding> {

    private final int itemWidth;
    private final int itemMargin;

    /**
     * It may be null; onItemClick checks before calling it.
     */
    private OnToolClickListener itemClickListener;

    public RecommendToolsAdapter(int itemW,
                                 int itemMargin,
                                 OnToolClickListener onItemClickListener) {
        this.itemWidth = itemW;
        this.itemMargin = itemMargin;
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected boolean areItemsTheSame(PhotoToolRecommend oldItem, PhotoToolRecommend newItem) {
        // Both diff callbacks return false, so no items are ever matched as the same.
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoToolRecommend oldItem, PhotoToolRecommend newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemRecommendToolBinding binding, PhotoToolRecommend item) {
        if (item == null) {
            return;
        }

        binding.setToolRecommend(item);
        binding.tvTitle.setText(item.getTitle());
        // getCoverDrawable is used as a drawable resource id, so it must name an existing
        // drawable.
        binding.ivBg.setImageResource(item.getCoverDrawable());
    }

    @NonNull
    @Override
    protected ItemRecommendToolBinding createBinding(ViewGroup parent) {
        ItemRecommendToolBinding binding = ItemRecommendToolBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );

        // Only the width and margins change here; the height keeps the layout's own value.
        RecyclerView.LayoutParams cardParams = (RecyclerView.LayoutParams) binding.lyRoot.getLayoutParams();
        cardParams.width = itemWidth;
        // Uses a double bottom margin and no top margin, the same spacing rule as
        // HomeStylesAdapter.
        cardParams.setMargins(itemMargin, 0, itemMargin, itemMargin * 2);
        binding.lyRoot.setLayoutParams(cardParams);
        binding.getRoot().setOnClickListener(view -> onItemClick(binding, view));
        return binding;
    }

    private void onItemClick(ItemRecommendToolBinding binding, View view) {
        if (itemClickListener != null) {
            // Reports the tool currently bound to this view, which changes as the view is
            // recycled.
            itemClickListener.onToolClick(binding.getToolRecommend());
        }
    }

    public interface OnToolClickListener {
        void onToolClick(PhotoToolRecommend item);
    }
}
