/*
 * Binds crop options as rows with an icon and a title, and marks the chosen one through the root
 * view's selected state rather than a separate view. setSelectedItem stores the choice by
 * reference and rebinds every row. A click passes the row's bound item to the listener, and
 * indexOf reports an item's position or -1.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemCropBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.velritia.collage.model.CropItem;

public class CropAdapter extends DataBoundListAdapter<CropItem, ItemCropBinding> {

    private OnItemClickListener itemClickListener;

    private CropItem selectedItem = null;

    public interface OnItemClickListener {
        void onItemClick(CropItem item);
    }

    @Override
    protected boolean areItemsTheSame(CropItem oldItem, CropItem newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(CropItem oldItem, CropItem newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemCropBinding binding, CropItem item) {
        if (null == item) {
            return;
        }

        binding.setCropItem(item);

        binding.iconView.setImageResource(item.getIconResId());
        binding.titleText.setText(item.getTitle());

        // Each row is set explicitly to selected or not, so a recycled row loses an earlier
        // highlight; the comparison is by reference.
        binding.getRoot().setSelected(selectedItem == item);
    }

    @NonNull
    @Override
    protected ItemCropBinding createBinding(ViewGroup parent) {
        ItemCropBinding binding = ItemCropBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The item is read from the binding at click time, so the listener gets whatever the row
        // currently shows.
        binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));
        return binding;
    }

    private void dispatchItemClick(ItemCropBinding binding, View v) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(binding.getCropItem());
        }
    }

    public CropItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(CropItem selectStyle) {
        selectedItem = selectStyle;
        // Passing null leaves every row unselected after the rebind.
        notifyDataSetChanged();
    }


    public int indexOf(CropItem item) {
        // Returns -1 when the list is unset or the item is not found; the lookup uses equals.
        return getItems() == null ? -1 : getItems().indexOf(item);
    }
}
