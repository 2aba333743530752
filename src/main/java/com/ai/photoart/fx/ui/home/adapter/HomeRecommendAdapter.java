/*
 * Gives BaseRecommendAdapter one full-width view type that inflates a divider and category title
 * row with its "more" view hidden. bindConfig does nothing, so no item data ever reaches the row
 * after it is inflated. The listener is only handed to the base class.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.BaseConfig;
import com.ai.photoart.fx.databinding.ItemRecommendDividerCategoryTitleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;

public class HomeRecommendAdapter extends BaseRecommendAdapter<BaseConfig> {

    public static final int VIEW_TYPE_DIVIDER = 1;

    public HomeRecommendAdapter(HomeRecommendAdapter.OnRecommendItemClickListener onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull BaseConfig item) {

    }

    @Override
    public int getConfigSpan(int totalSpanSize, BaseConfig item) {
        return totalSpanSize;
    }

    @Override
    public int getConfigViewType(BaseConfig item) {
        // Same value as VIEW_TYPE_DIVIDER.
        return 1;
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecommendDividerCategoryTitleBinding binding =
                ItemRecommendDividerCategoryTitleBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                );
        // Hidden once at creation; since bindConfig never touches it, it stays hidden on recycled
        // holders too.
        binding.viewMore.setVisibility(View.GONE);

        return new DataBoundViewHolder<>(binding);
    }

    public interface OnRecommendItemClickListener extends BaseRecommendAdapter.OnRecommendClickListener {
        /**
         * Defaults to doing nothing, so implementers need not override it.
         */
        default void onConfigClick(BaseConfig item) {
        }
    }
}
