/*
 * Binds RecyclerView rows through view bindings created by the subclass. Replacing the list runs a
 * DiffUtil diff and dispatches per-row updates. Subclasses supply binding creation and the
 * identity and content comparisons, and override bindItem or bind to fill a row.
 */
package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose items are bound through a binding; a new list is applied with a diff.
 *
 * @param <T> item type
 * @param <V> binding of one item view
 */
public abstract class DataBoundListAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<DataBoundViewHolder<V>> {

    /**
     * The adapter's own copy of the last list, or null; setItems copies its input, so later edits
     * to the caller's list do not shift rows.
     */
    @Nullable
    protected List<T> items;

    @NonNull
    @Override
    public DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        V binding = createBinding(parent);
        return new DataBoundViewHolder<>(binding);
    }

    protected abstract V createBinding(ViewGroup parent);

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position) {
        // bindItem receives null when the list holds a null entry.
        bindItem(holder.binding, getItem(position));
        // Data-binding layouts are flushed at once, so the row shows its new values in this frame
        // rather than the next.
        if (holder.binding instanceof ViewDataBinding) {
            ((ViewDataBinding) holder.binding).executePendingBindings();
        }
    }

    /** Binds one item; adapters override this or {@link #bind}. */
    protected void bindItem(V binding, T item) {
        bind(binding, item);
    }

    protected void bind(V binding, T item) {
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Nullable
    public T getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /** Position of the item in the list, or -1. */
    public int getItemPosition(T item) {
        return items == null ? -1 : items.indexOf(item);
    }

    @Nullable
    public List<T> getItems() {
        return items;
    }

    /** Replaces the list; the changes are found with a diff of the two lists. */
    public void setItems(@Nullable List<T> update) {
        // The same object passed again, for example getItems() edited and passed back, leaves
        // nothing to diff against, so every row is redrawn.
        if (items == update) {
            notifyDataSetChanged();
            return;
        }
        // There is nothing to diff when going from or to null; a non-null update is still copied.
        if (items == null || update == null) {
            items = update == null ? null : new ArrayList<>(update);
            notifyDataSetChanged();
            return;
        }
        final List<T> oldItems = items;
        final List<T> newItems = new ArrayList<>(update);
        // The diff runs synchronously on the calling thread, so very large lists block it.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldItems.get(oldItemPosition);
                T newItem = newItems.get(newItemPosition);
                // Null entries match only other nulls, so the subclass comparisons never receive
                // null.
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return DataBoundListAdapter.this.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldItems.get(oldItemPosition);
                T newItem = newItems.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return DataBoundListAdapter.this.areContentsTheSame(oldItem, newItem);
            }
        });
        // The new list must be in place before dispatching, because the updates trigger binds that
        // read items.
        items = newItems;
        result.dispatchUpdatesTo(this);
    }

    public void submitList(@Nullable List<T> update) {
        setItems(update);
    }
}
