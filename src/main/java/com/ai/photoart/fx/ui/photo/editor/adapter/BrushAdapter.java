/*
 * Shows brush choices as swatches. A type 0 brush that reports a color is drawn as a flat fill
 * with a stroke outline, and any other brush as its icon bitmap. One selected brush is held and
 * outlined; setSelectedItem stores it and rebinds every row. A click forwards the row's bound
 * brush to the listener without changing the selection itself.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemBrushBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.velritia.collage.model.BrushInfo;

public class BrushAdapter extends DataBoundListAdapter<BrushInfo, ItemBrushBinding> {

    private OnItemClickListener itemClickListener;

    private BrushInfo selectedItem = null;

    public interface OnItemClickListener {
        void onItemClick(BrushInfo item);
    }

    @Override
    protected boolean areItemsTheSame(BrushInfo oldItem, BrushInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(BrushInfo oldItem, BrushInfo newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemBrushBinding binding, BrushInfo item) {
        if (null == item) {
            return;
        }

        binding.setBrushInfo(item);

        // Both conditions must hold for a flat color; a color brush of another type, or a type 0
        // brush without a color, falls back to the icon bitmap.
        boolean colorBrush = item.getType() == 0 && item.isColor();
        if (colorBrush) {
            binding.imageView.setImageDrawable(new ColorDrawable(item.getBgColor()));
        } else {
            binding.imageView.setImageBitmap(item.getIconBitmap());
        }

        binding.colorStrokeView.setVisibility(colorBrush ? View.VISIBLE : View.INVISIBLE);
        // Selection is compared by reference, so an equal but different instance is not outlined.
        binding.selectedStrokeView.setVisibility(selectedItem == item ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemBrushBinding createBinding(ViewGroup parent) {
        ItemBrushBinding binding = ItemBrushBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));
        return binding;
    }

    private void dispatchItemClick(ItemBrushBinding binding, View v) {
        // With no listener set, the click is dropped.
        if (null != itemClickListener) {
            itemClickListener.onItemClick(binding.getBrushInfo());
        }
    }

    public BrushInfo getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(BrushInfo selectStyle) {
        selectedItem = selectStyle;
        // Every row is rebound so the old and new outlines both update; passing null removes the
        // outline from all rows.
        notifyDataSetChanged();
    }

}
