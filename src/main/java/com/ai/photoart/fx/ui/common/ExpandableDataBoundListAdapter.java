/*
 * Flattens groups into RecyclerView rows: each group is one row, followed by its children when the
 * group is in the expanded set. Each adapter position is mapped back to a group and child index by
 * walking the groups from the start, so each lookup takes time linear in the group count. Clicking
 * a group row clears the expanded set and opens the clicked group unless it was already open, so
 * clicks leave at most one group open, though expandGroup can open more. Every change to the
 * expanded set redraws the whole list.
 */
package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A bound list of groups; an expanded group shows its children right after it. One group is open at a time.
 *
 * @param <G>  group type
 * @param <C>  child type
 * @param <GV> binding of a group view
 * @param <CV> binding of a child view
 */
public abstract class ExpandableDataBoundListAdapter<G, C, GV extends ViewBinding, CV extends ViewBinding>
        extends RecyclerView.Adapter<DataBoundViewHolder<?>> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /** Clicks on the rows of the list. */
    public interface OnItemEventListener<G, C> {

        void onChildItemClick(G groupItem, C childItem);

        void onGroupItemClick(G groupItem);

        /** Returns true to keep the group as it is (not expanded or collapsed) on this click. */
        boolean interceptGroupClick(G groupItem, boolean isSelect);
    }

    /**
     * Groups are looked up by equals and hashCode, so an equal replacement object stays expanded;
     * group types need consistent hashing.
     */
    private final Set<G> expandedGroups = new HashSet<>();

    @Nullable
    private OnItemEventListener<G, C> itemEventListener;

    public abstract int getGroupCount();

    public abstract G getGroup(int groupPosition);

    /** The children of a group. */
    protected abstract List<C> getChildren(G group);

    public abstract GV createGroupBinding(ViewGroup parent, int groupViewType);

    public abstract CV createChildBinding(ViewGroup parent, int childViewType);

    public abstract void bindGroup(GV binding, G item, boolean isExpand);

    public abstract void bindChild(CV binding, G groupItem, C item);

    public void setItemEventListener(@Nullable OnItemEventListener<G, C> listener) {
        this.itemEventListener = listener;
    }

    private int getChildCount(G group) {
        List<C> children = getChildren(group);
        return children == null ? 0 : children.size();
    }

    public int indexOfGroup(G group) {
        for (int i = 0; i < getGroupCount(); i++) {
            // Matches by reference first, then by equals, so a null group matches only a null
            // entry.
            if (getGroup(i) == group || (group != null && group.equals(getGroup(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Adapter position of the group's row. */
    public int getFlatPosition(int groupPosition) {
        int position = 0;
        // Counts each earlier group's row plus its children when that group is expanded. Example:
        // with A open holding 3 children, group 1 sits at 1 + 3 = 4.
        for (int i = 0; i < groupPosition && i < getGroupCount(); i++) {
            position++;
            G group = getGroup(i);
            if (isGroupExpanded(group)) {
                position += getChildCount(group);
            }
        }
        return position;
    }

    public boolean isGroupExpanded(G group) {
        return expandedGroups.contains(group);
    }

    public void expandGroup(G group) {
        expandedGroups.add(group);
        notifyDataSetChanged();
    }

    public void collapseGroup(G group) {
        expandedGroups.remove(group);
        notifyDataSetChanged();
    }

    public void collapseAll() {
        expandedGroups.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count++;
            G group = getGroup(i);
            if (isGroupExpanded(group)) {
                count += getChildCount(group);
            }
        }
        return count;
    }

    /** Finds the row at an adapter position: {group index, child index or -1}. */
    private int[] locate(int position) {
        int current = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            // Walks the rows in order: the group row, then its children if it is open. Example:
            // with A open holding 2 children and B closed, positions run 0 A, 1 A[0], 2 A[1], 3 B,
            // so position 3 gives {1, -1}.
            if (current == position) {
                return new int[]{i, -1};
            }
            current++;
            G group = getGroup(i);
            if (isGroupExpanded(group)) {
                int childCount = getChildCount(group);
                if (position < current + childCount) {
                    return new int[]{i, position - current};
                }
                current += childCount;
            }
        }
        // A position past the last row yields {-1, -1}; it is then typed as a group row, and
        // binding skips it.
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public DataBoundViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The create methods receive this class's own type constant, so subclasses get no view
        // types of their own.
        if (viewType == TYPE_CHILD) {
            return new DataBoundViewHolder<>(createChildBinding(parent, viewType));
        }
        return new DataBoundViewHolder<>(createGroupBinding(parent, viewType));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull DataBoundViewHolder<?> holder, int position) {
        int[] location = locate(position);
        if (location[0] < 0) {
            return;
        }
        G group = getGroup(location[0]);
        if (location[1] < 0) {
            GV binding = (GV) holder.binding;
            bindGroup(binding, group, isGroupExpanded(group));
            // Listeners are set again on every bind because rows are recycled; the lambda captures
            // the group bound now.
            binding.getRoot().setOnClickListener(v -> onGroupClicked(group));
        } else {
            // getChildren is non-null here, because a child row exists only when getChildCount
            // found children.
            C child = getChildren(group).get(location[1]);
            CV binding = (CV) holder.binding;
            bindChild(binding, group, child);
            binding.getRoot().setOnClickListener(v -> {
                if (itemEventListener != null) {
                    itemEventListener.onChildItemClick(group, child);
                }
            });
        }
        if (holder.binding instanceof ViewDataBinding) {
            ((ViewDataBinding) holder.binding).executePendingBindings();
        }
    }

    private void onGroupClicked(G group) {
        boolean expanded = isGroupExpanded(group);
        // With no listener, or when the listener does not intercept, the open set is replaced:
        // clicking a closed group opens only that group, and clicking the open group closes all of
        // them.
        if (itemEventListener == null || !itemEventListener.interceptGroupClick(group, expanded)) {
            expandedGroups.clear();
            if (!expanded) {
                expandedGroups.add(group);
            }
            notifyDataSetChanged();
        }
        // The click is reported whether or not the expansion changed.
        if (itemEventListener != null) {
            itemEventListener.onGroupItemClick(group);
        }
    }
}
