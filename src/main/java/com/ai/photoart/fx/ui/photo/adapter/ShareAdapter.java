/*
 * Lists share targets as icon tiles and forwards a tap to the listener only while clicks are
 * enabled and a listener is set. Unlike the other adapters, the click handler is attached in
 * bindItem and captures the bound item directly rather than reading it back from the binding.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.databinding.ItemShareBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;

public class ShareAdapter extends DataBoundListAdapter<ShareItemModel, ItemShareBinding> {
    private ShareItemClickListener itemClickListener;
    /**
     * Starts false, so every tap is ignored until setClickEnabled(true) is called.
     */
    private boolean clickEnabled = false;
    private Context context;

    @Override
    protected boolean areItemsTheSame(ShareItemModel oldItem, ShareItemModel newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(ShareItemModel oldItem, ShareItemModel newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemShareBinding viewBinding, ShareItemModel item) {
        viewBinding.ivIcon.setImageResource(item.getIconRes());
        // Replaced on every bind so that a recycled tile reports the item it now shows.
        viewBinding.getRoot().setOnClickListener(view -> onItemClicked(item, view));
    }

    @NonNull
    @Override
    protected ItemShareBinding createBinding(ViewGroup parent) {
        this.context = parent.getContext();
        return ItemShareBinding.inflateWithRoot(LayoutInflater.from(parent.getContext()), parent, false);
    }

    public void setClickEnabled(boolean clickEnabled) {
        // The flag is checked at tap time in onItemClicked.
        this.clickEnabled = clickEnabled;
        notifyDataSetChanged();
    }

    private void onItemClicked(ShareItemModel itemModel, View view) {
        // Both conditions must hold; otherwise the tap is silently dropped.
        if (itemClickListener == null || !clickEnabled) {
            return;
        }
        itemClickListener.onItemClick(itemModel);
    }

    public void setOnItemClickListener(ShareItemClickListener onItemClickCallBack) {
        this.itemClickListener = onItemClickCallBack;
    }

    public interface ShareItemClickListener {
        void onItemClick(ShareItemModel itemModel);
    }
}
