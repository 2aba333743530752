/*
 * Shows GenerateHistoryModel entries as data-bound rows, each loading the entry's image path with
 * Glide, and forwards row taps to one optional listener. createBinding attaches the click handler
 * once per binding. The handler reads back the model that bindItem last stored in that binding, so
 * a recycled row reports the item most recently bound to it rather than the one it was created
 * for.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.databinding.ItemGenerateHistoryBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class GenerateHistoryAdapter extends DataBoundListAdapter<GenerateHistoryModel, ItemGenerateHistoryBinding> {

    private GenerateHistoryItemClickListener itemClickListener;

    @Override
    protected boolean areItemsTheSame(GenerateHistoryModel oldItem, GenerateHistoryModel newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(GenerateHistoryModel oldItem, GenerateHistoryModel newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemGenerateHistoryBinding viewBinding, GenerateHistoryModel item) {
        // A null item returns early, leaving the row's previous model and image in place.
        if (null == item) {
            return;
        }

        viewBinding.setGenerateHistory(item);

        // The memory cache is skipped, so history images are fetched again through Glide on each
        // bind, with the black-900 placeholder shown until they arrive.
        RequestBuilder<Drawable> requestBuilder = Glide.with(viewBinding.getRoot().getContext())
                .load(item.getImagePath())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900);
        requestBuilder.into(viewBinding.image);

    }

    @NonNull
    @Override
    protected ItemGenerateHistoryBinding createBinding(ViewGroup parent) {
        ItemGenerateHistoryBinding binding = ItemGenerateHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Registering here rather than in bindItem gives each row one handler for its whole life,
        // however often it is rebound.
        binding.getRoot().setOnClickListener(view -> onItemClicked(binding, view));
        return binding;
    }

    private void onItemClicked(ItemGenerateHistoryBinding viewBinding, View view) {
        // Taps that arrive while no listener is set are dropped.
        if (null != itemClickListener) {
            GenerateHistoryModel generateHistoryModel = viewBinding.getGenerateHistory();
            itemClickListener.onItemClick(generateHistoryModel);
        }
    }

    /**
     * Rows read this field at tap time, so a new listener takes effect for existing rows too.
     */
    public void setOnItemClickListener(GenerateHistoryItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface GenerateHistoryItemClickListener {
        void onItemClick(GenerateHistoryModel generateHistoryModel);
    }
}
