/*
 * Binds background patterns. Each item gets one of these looks: an empty placeholder, an inactive
 * "none" icon for a transparent color, a flat color, a gradient, a local bitmap, or a remote image
 * whose URL is built from the group id and icon. A loading overlay shows while isDownloading is
 * set, and clicks on such items are ignored. The selected pattern is held by reference and
 * outlined. setSelectedItem rebinds every row, while updateDataRange swaps the list and rebinds
 * only a given range.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ItemPatternBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResType;

public class PatternAdapter extends DataBoundListAdapter<PatternInfo, ItemPatternBinding> {

    private OnItemClickListener itemClickListener;

    private PatternInfo selectedItem = null;

    public interface OnItemClickListener {
        void onItemClick(PatternInfo item);
    }

    @Override
    protected boolean areItemsTheSame(PatternInfo oldItem, PatternInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PatternInfo oldItem, PatternInfo newItem) {
        return false;
    }

    @Override
    protected void bindItem(ItemPatternBinding binding, PatternInfo item) {
        if (null == item) {
            return;
        }

        binding.setPatternInfo(item);

        // An empty item shows only the empty view and returns, so none of the later setup runs for
        // it.
        if (item.isEmpty()) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }

        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);

        binding.downloadingLayout.setVisibility(item.isDownloading ? View.VISIBLE : View.GONE);

        boolean colorBg = item.isColor();
        // A color item whose color is Color.TRANSPARENT counts as "none": it shows the inactive
        // icon and no color stroke.
        boolean colorBgEmpty = colorBg && item.getBgColor() == Color.TRANSPARENT;
        if (colorBgEmpty) {
            binding.imageView.setImageResource(R.drawable.ic_none_inactive);
        } else if (colorBg) {
            binding.imageView.setImageDrawable(new ColorDrawable(item.getBgColor()));
        } else if (item.isGradient()) {
            // The gradient is drawn from its drawable at index 0.
            binding.imageView.setImageDrawable(item.getGradientInfo().getDrawable(0));
        } else {
            // An icon without the marker substring, on an item that is not ONLINE, is local. Any
            // pending Glide request on the view is cleared first, so an earlier remote load cannot
            // later overwrite the bitmap in a recycled row.
            if (!item.getIcon().contains(StringFogHelper.decode("", "")) && item.getResType() != ResType.ONLINE) {
                Glide.with(binding.imageView).clear(binding.imageView);
                binding.imageView.setImageBitmap(item.getIconBitmap());
            } else {
                String front = StringFogHelper.decode("", "");
                // The format string receives the group id first and the icon second.
                String imageUrl = String.format(front, item.groupId, item.icon);
                Glide.with(binding.imageView).load(imageUrl).into(binding.imageView);
            }
        }

        // The color stroke shows only for a color item that is not transparent; gradients and
        // images never get it.
        binding.colorStrokeView.setVisibility(colorBg ? (colorBgEmpty ? View.INVISIBLE : View.VISIBLE) : View.INVISIBLE);
        // Reference comparison: only the instance passed to setSelectedItem is outlined.
        binding.selectedStrokeView.setVisibility((selectedItem == item ? View.VISIBLE : View.INVISIBLE));
    }

    @NonNull
    @Override
    protected ItemPatternBinding createBinding(ViewGroup parent) {
        ItemPatternBinding binding = ItemPatternBinding.inflateWithParent(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(v -> dispatchItemClick(binding, v));
        return binding;
    }

    private void dispatchItemClick(ItemPatternBinding binding, View v) {
        // ignore clicks while the pattern is still downloading
        if (binding.getPatternInfo().isDownloading) {
            // A tap on a pattern that is still downloading never reaches the listener.
            return;
        }
        if (null != itemClickListener) {
            itemClickListener.onItemClick(binding.getPatternInfo());
        }
    }

    public PatternInfo getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(PatternInfo selectStyle) {
        selectedItem = selectStyle;
        // Every row is rebound so the outline moves; null removes it everywhere.
        notifyDataSetChanged();
    }


    public int indexOf(PatternInfo item) {
        // Returns -1 when the list is unset or the pattern is absent; the lookup uses equals.
        return getItems() == null ? -1 : getItems().indexOf(item);
    }

    /**
     * Takes the new list and rebinds the items from start to end (inclusive).
     */
    public void updateDataRange(java.util.List<PatternInfo> list, int start, int end) {
        setItems(list);
        // Only a valid range is notified. For example, start 2 and end 4 notify three rows from
        // position 2, while start -1, or an end below the start, notifies nothing here.
        if (start >= 0 && end >= start) {
            notifyItemRangeChanged(start, end - start + 1);
        }
    }
}
