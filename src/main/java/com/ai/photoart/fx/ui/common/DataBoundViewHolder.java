package com.ai.photoart.fx.ui.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A view holder that keeps the binding of its item view.
 */
public class DataBoundViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    public final T binding;

    public DataBoundViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
