/*
 * Lists color swatches. The item that ColorItemHelper treats as "none" is drawn as an inactive
 * icon, and every other item as a flat fill with a stroke. The adapter keeps one selected item,
 * which bindItem compares by reference; setSelectedItem stores it and rebinds the whole list. A
 * row click hands the bound item to the listener, and indexOf finds an item's position.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.databinding.ItemColorBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.velritia.collage.view.compose.color.ColorItem;
import palette.ColorItemHelper;

public class ColorAdapter extends DataBoundListAdapter<ColorItem, ItemColorBinding> {

    private OnItemClickListener itemClickListener;

    private ColorItem selectedItem = null;

    public interface OnItemClickListener {
        void onItemClick(ColorItem item);
    }

    @Override
    protected boolean areItemsTheSame(ColorItem oldItem, ColorItem newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(ColorItem oldItem, ColorItem newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemColorBinding binding, ColorItem item) {
        if (null == item) {
            return;
        }

        binding.setColorItem(item);

        // ColorItemHelper decides which item is the "none" entry; for that item the icon replaces
        // the fill and the stroke is hidden.
        boolean noneResColor = ColorItemHelper.isNoneColor(item);
        if (noneResColor) {
            binding.imageView.setImageResource(R.drawable.ic_none_inactive);
        } else {
            binding.imageView.setImageDrawable(new ColorDrawable(item.getColor()));
        }

        binding.colorStrokeView.setVisibility(noneResColor ? View.INVISIBLE : View.VISIBLE);
        // Reference comparison: only the very instance passed to setSelectedItem gets the
        // selection stroke.
        binding.selectedStrokeView.setVisibility(selectedItem == item ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemColorBinding createBinding(ViewGroup parent) {
        ItemColorBinding binding = ItemColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The lambda reads the item from the binding when clicked, not when created, so recycled
        // rows report their current item.
        binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));
        return binding;
    }

    private void dispatchItemClick(ItemColorBinding binding, View v) {
        if (null != itemClickListener) {
            // With no listener set, the click is silently ignored.
            itemClickListener.onItemClick(binding.getColorItem());
        }
    }

    public ColorItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(ColorItem selectStyle) {
        selectedItem = selectStyle;
        // Rebinding every row moves the stroke; null clears it from all rows.
        notifyDataSetChanged();
    }


    public int indexOf(ColorItem item) {
        // Returns -1 when the list is unset or the item is absent; the lookup uses equals.
        return getItems() == null ? -1 : getItems().indexOf(item);
    }
}
