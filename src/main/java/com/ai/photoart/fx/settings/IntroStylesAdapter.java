/*
 * RecyclerView adapter that makes a finite list of PhotoStyle previews scroll endlessly. It
 * reports Integer.MAX_VALUE items whenever the list is non-empty and maps each adapter position
 * back onto the list with a modulo. Each row is bound through data binding, and Glide loads the
 * preview picture with a black placeholder.
 */
package com.ai.photoart.fx.settings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemIntroStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Adapter for intro style previews; the list repeats endlessly.
 */
public class IntroStylesAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemIntroStyleBinding>> {

    @Nullable
    protected List<PhotoStyle> items;

    @NonNull
    @Override
    public final DataBoundViewHolder<ItemIntroStyleBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemIntroStyleBinding binding = createBinding(parent);
        return new DataBoundViewHolder<>(binding);
    }

    protected ItemIntroStyleBinding createBinding(ViewGroup parent) {
        return ItemIntroStyleBinding.inflateViewWithRoot(LayoutInflater.from(parent.getContext()), parent, false);
    }

    @Override
    public final void onBindViewHolder(DataBoundViewHolder<ItemIntroStyleBinding> holder, int position) {
        // The modulo wraps positions around the list: with 5 styles, position 12 gives 12 % 5 = 2,
        // the third style.
        int pos = items.size() == 0 ? position : (position % items.size());
        bindItem(holder.binding, items.get(pos));
        // Applies the new item's bindings at once so a recycled row does not show the previous
        // item for a frame.
        holder.binding.executePendingBindings();
    }

    protected void bindItem(ItemIntroStyleBinding binding, PhotoStyle item) {
        // A null entry skips binding entirely.
        if (item == null) {
            return;
        }
        binding.setItem(item);
        // The placeholder colour fills the image while the preview loads, and the memory cache is
        // skipped for these images.
        Glide.with(binding.ivImg)
                .load(item.getPreviewPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivImg);

    }


    public void setItems(List<PhotoStyle> items) {
        this.items = items;
        // A full refresh is needed because the item count jumps between 0 and Integer.MAX_VALUE
        // when the list is filled or emptied.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() == 0) {
            return 0;
        }
        // The huge count gives effectively endless scrolling over a short list.
        return Integer.MAX_VALUE;
    }
}
