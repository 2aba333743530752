/*
 * Adapts a list of items, plus header and footer views supplied by the caller, to a RecyclerView
 * that sees one flat position range: headers first, then items, then footers. Subclasses create
 * and fill item bindings, and the adapter maps each position to a header, item or footer. Each
 * header and footer gets its own view type carrying its index, so onCreateViewHolder can hand back
 * the exact holder the caller added. The full-span flags are kept in step with the holders so a
 * grid's span lookup can ask about any position.
 */
package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A bound list adapter with fixed header and footer views around its items.
 *
 * @param <T> item type
 * @param <V> binding of one item view
 */
public abstract class MultiTypeDataBoundListAdapter<T, V extends ViewBinding> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run upward from 100000 and footer types from 200000, so one value encodes both
     * the kind of row and its index in its list.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    /**
     * Holders are returned as they are by onCreateViewHolder, so each header or footer view is
     * built once by the caller and reused. Each flag list shares indexes with its holder list.
     */
    private final List<DataBoundViewHolder<?>> headers = new ArrayList<>();
    private final List<Boolean> headerFullSpans = new ArrayList<>();
    private final List<DataBoundViewHolder<?>> footers = new ArrayList<>();
    private final List<Boolean> footerFullSpans = new ArrayList<>();

    @Nullable
    protected List<T> items;

    protected abstract V createBinding(ViewGroup parent);

    protected abstract void bindItem(V binding, T item);

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    /** Adds a view shown before the items; a full-span one takes a whole row of a grid. */
    public void addHeader(DataBoundViewHolder<?> holder, boolean fullSpan) {
        headers.add(holder);
        headerFullSpans.add(fullSpan);
        // A new header shifts the position of every item and footer, so the whole list is
        // refreshed.
        notifyDataSetChanged();
    }

    /** Adds a view shown after the items; a full-span one takes a whole row of a grid. */
    public void addFooter(DataBoundViewHolder<?> holder, boolean fullSpan) {
        footers.add(holder);
        footerFullSpans.add(fullSpan);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headers.size();
    }

    public boolean isFooter(int position) {
        // Footers start right after the headers and items; with 2 headers and 5 items the first
        // footer is at position 7.
        int start = headers.size() + getDataCount();
        return position >= start && position < start + footers.size();
    }

    public boolean isFullSpanItem(int position) {
        if (isHeader(position)) {
            return headerFullSpans.get(position);
        }
        if (isFooter(position)) {
            // Converts to a footer index: position 7 with 2 headers and 5 items gives 7 - 2 - 5 =
            // 0.
            return footerFullSpans.get(position - headers.size() - getDataCount());
        }
        return false;
    }

    @Nullable
    public T getItem(int position) {
        // Item index is the position minus the header count: with 2 headers, position 3 is item 1.
        // Header, footer or out-of-range positions give null.
        int index = position - headers.size();
        if (items == null || index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    /** Adapter position of the item, or -1. */
    public int indexOfItem(T item) {
        if (items == null) {
            return -1;
        }
        int index = items.indexOf(item);
        // Uses equals and the first match, then shifts by the header count to give an adapter
        // position.
        return index < 0 ? -1 : index + headers.size();
    }

    @Nullable
    public List<T> getItems() {
        return items;
    }

    public void setItems(@Nullable List<T> items) {
        setItemsWithoutNotify(items);
        notifyDataSetChanged();
    }

    /** Sets the list; the caller notifies the changes itself. */
    public void setItemsWithoutNotify(@Nullable List<T> items) {
        // Stores a copy, so later changes to the caller's list do not reach the adapter unnoticed.
        this.items = items == null ? null : new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return headers.size() + getDataCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // A distinct type per header keeps RecyclerView from giving one header's holder to
            // another header's position.
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER + position - headers.size() - getDataCount();
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footer types are checked first because they are also above TYPE_HEADER and would
        // otherwise be read as header indexes.
        if (viewType >= TYPE_FOOTER) {
            return footers.get(viewType - TYPE_FOOTER);
        }
        if (viewType >= TYPE_HEADER) {
            return headers.get(viewType - TYPE_HEADER);
        }
        return new DataBoundViewHolder<>(createBinding(parent));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Headers and footers come filled by the caller and are not bound here.
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        V binding = ((DataBoundViewHolder<V>) holder).binding;
        bindItem(binding, getItem(position));
        // Applies data binding changes now, so the row is drawn with the new item rather than on
        // the next frame.
        if (binding instanceof ViewDataBinding) {
            ((ViewDataBinding) binding).executePendingBindings();
        }
    }
}
