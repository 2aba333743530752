/*
 * A FrameLayout that pairs a TabLayout with a RecyclerView so that each tab stands for one group
 * of items shown in a single flattened list or grid. A caller gets a SectionGrid from
 * createSectionGrid, which picks the layout manager and decorations, then binds an ItemAdapter and
 * passes TabGroup lists. applyGroups rebuilds the tabs and flattens the groups into entries that
 * carry span placement. Tapping a tab scrolls to the first item of its group, and an idle list
 * moves the selected tab to the group now in view. The grid's selectedGroup field is the shared
 * state that stops these two directions from triggering each other.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ViewTabListBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.adapter.ArtiStyleSelItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.GridGapItemDecoration;
import com.ai.photoart.fx.ui.photo.adapter.VerticalGridItemDecoration;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.google.android.material.tabs.TabLayout;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TabListView extends FrameLayout {
    private final String logTag = StringFogHelper.decode("", "");

    private ViewTabListBinding binding;

    /**
     * Holds the grid most recently made by createSectionGrid. The sync and scroll methods return
     * early while it is null, so tabs and scrolling do nothing until that call.
     */
    @Nullable
    private SectionGrid<?, ?> sections;

    public TabListView(@NonNull Context context) {
        super(context);
        initBinding(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public TabListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding(context);
    }

    /**
     * Every constructor ends here, so binding is set and the listeners are registered before any
     * public method can run.
     */
    private void initBinding(@NonNull Context context) {
        binding = ViewTabListBinding.inflate(LayoutInflater.from(context), this, true);
        setupListeners();
    }

    private void setupListeners() {
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Compares tabs by identity against every tab in the layout. The result is -1 when the
            // tab is not in the layout.
            private int tabIndexOf(TabLayout.Tab tab) {
                int tabIndex = -1;
                for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                    if (binding.tabLayout.getTabAt(i) == tab) {
                        tabIndex = i;
                    }
                }
                return tabIndex;
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the selected title style. Tabs built by applyGroups have a custom view;
                // any other tab skips the swap.
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }

                if (null == sections) {
                    return;
                }
                int position = tabIndexOf(tab);
                StringFogHelper.decode("", "");
                new StringBuilder().append(StringFogHelper.decode("", "")).append(position);
                // applyGroups resets selectedGroup to -1, and TabLayout selects the first tab
                // added to it. This check skips the scroll for that automatic selection.
                if (sections.selectedGroup == -1 && position == 0) {
                    // 第一次选择是 0，不需要处理
                    return;
                }
                if (position >= 0 && position < sections.groups.size()) {
                    SectionGrid<?, ?>.GroupEntry groupEntry = sections.groups.get(position);

                    // Selecting a tab whose business type counts as new sets its persistent flag
                    // once. refreshDots later hides the dot for flagged types.
                    String businessType = groupEntry.businessType;
                    // 需要检测new
                    if (BusinessTypeHelper.isNewBusiness(businessType)
                            && !SettingsManager.isBusinessFlagSet(getContext(), businessType)) {
                        SettingsManager.getInstance().markBusinessFlag(getContext(), businessType);
                    }

                    // When syncTabToPosition selected this tab because the list scrolled into its
                    // group, selectedGroup already equals position, so no scroll starts here. Only
                    // a direct selection moves the list.
                    if (position != sections.selectedGroup) {
                        StringFogHelper.decode("", "");
                        new StringBuilder().append(StringFogHelper.decode("", "")).append(position);
                        scrollToGroupPosition(groupEntry.itemIndex);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(VISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }

                if (null == sections) {
                    return;
                }
                // Unlike onTabSelected, a reselect always scrolls back to the group's first item,
                // even when selectedGroup already matches.
                int position = tabIndexOf(tab);
                if (position >= 0 && position < sections.groups.size()) {
                    scrollToGroupPosition(sections.groups.get(position).itemIndex);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Remembers the latest scroll state so onScrolled can tell layout-driven or
            // programmatic moves, which report scrolling while the state stays idle, apart from
            // drags and flings.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // When a drag or fling settles, the tab follows the item now at the probe
                // position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.logDebugWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                    syncTabToPosition(getCurrentPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 只在非拖动/惯性滚动状态下同步 tab
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtils.logDebugWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                    syncTabToPosition(getCurrentPosition());
                }
            }
        });
    }

    /**
     * Reads the adapter position of the child at index spanCount, the first item of the second
     * visible row or column. With spanCount 3 and nine children laid out, child 3 is probed. If it
     * is adapter position 3 and the horizontal scroll offset is 0, the list is treated as
     * unscrolled and 0 is returned. With spanCount or fewer children, the result is 0.
     */
    private int getCurrentPosition() {
        if (null == sections) {
            return 0;
        }
        int position = 0;
        if (binding.recyclerView.getChildCount() > sections.spanCount) {
            position = binding.recyclerView.getChildAdapterPosition(
                    binding.recyclerView.getChildAt(sections.spanCount));
            // 尚未滚动时视为第 0 项
            if (position == sections.spanCount && binding.recyclerView.computeHorizontalScrollOffset() == 0) {
                position = 0;
            }
        }
        return position;
    }

    /**
     * Used by the single-row horizontal decoration. It is true only for the last item of the first
     * group, when that group has one fixed business type and a second group exists. It reads
     * sections without a null check because the decoration is only added after sections is set.
     */
    private boolean isBeforeSecondGroup(int itemIndex) {
        // 第 1 个 group 为指定类型，且该项紧挨第 2 个 group 的开头
        return sections.groups.size() > 1
                && Objects.equals(sections.groups.get(0).businessType, StringFogHelper.decode("", ""))
                && sections.groups.get(1).itemIndex == itemIndex + 1;
    }

    /**
     * Lets the vertical grid decoration mark group boundaries, excluding item 0. An empty group
     * shares its itemIndex with the next group, so the result is still true for that position.
     */
    private boolean isGroupStart(int itemIndex) {
        if (itemIndex == 0) {
            return false;
        }
        for (SectionGrid<?, ?>.GroupEntry groupEntry : sections.groups) {
            if (groupEntry.itemIndex == itemIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps an adapter position to its group through the flattened items and selects that group's
     * tab. An out-of-range position, including -1 for a child without an adapter position, gives
     * groupIndex -1 and changes nothing.
     */
    private void syncTabToPosition(int position) {
        if (null == sections) {
            return;
        }
        int groupIndex = -1;
        if (position >= 0 && position < sections.items.size()) {
            groupIndex = sections.items.get(position).groupIndex;
        }
        LogUtils.logDebugWithTag(logTag, StringFogHelper.decode("", "") + groupIndex + StringFogHelper.decode("", "") + sections.selectedGroup);
        if (groupIndex != sections.selectedGroup && groupIndex >= 0 && groupIndex < sections.groups.size()) {
            // selectedGroup is written before selectTab, so the onTabSelected call it triggers
            // sees position equal to selectedGroup and does not scroll back.
            sections.selectedGroup = groupIndex;
            // 需要 groupIndex 有效
            int tabPos = binding.tabLayout.getSelectedTabPosition();
            LogUtils.logDebugWithTag(logTag, StringFogHelper.decode("", "") + sections.selectedGroup + StringFogHelper.decode("", "") + tabPos);
            if (tabPos != sections.selectedGroup) {
                // 需要同步
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(sections.selectedGroup));
            }
        }
    }

    /**
     * Stopping first lets the position reflect where the list halts rather than a frame mid-fling.
     * If a scroll was running, stopping it also moves the state to idle, which triggers a tab
     * sync.
     */
    public int stopScrollAndGetPosition(boolean stopScroll) {
        if (stopScroll) {
            binding.recyclerView.stopScroll();
        }
        return getCurrentPosition();
    }

    public void setRecyclerMargins(int startMargin, int endMargin, int startPadding, int endPadding) {
        // The cast requires the parent to supply margin layout params. Top and bottom padding are
        // reset to 0.
        MarginLayoutParams layoutParams = (MarginLayoutParams) binding.recyclerView.getLayoutParams();
        layoutParams.setMarginStart(startMargin);
        layoutParams.setMarginEnd(endMargin);
        binding.recyclerView.setLayoutParams(layoutParams);

        binding.recyclerView.setPaddingRelative(startPadding, 0, endPadding, 0);
    }

    public void setTabMargins(int startMargin, int endMargin, int startPadding, int endPadding) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) binding.tabLayoutContainer.getLayoutParams();
        layoutParams.setMarginStart(startMargin);
        layoutParams.setMarginEnd(endMargin);
        binding.tabLayoutContainer.setLayoutParams(layoutParams);

        // The second pair of values becomes margins of the TabLayout inside the container, not
        // padding.
        layoutParams = (MarginLayoutParams) binding.tabLayout.getLayoutParams();
        layoutParams.setMarginStart(startPadding);
        layoutParams.setMarginEnd(endPadding);
        binding.tabLayout.setLayoutParams(layoutParams);
    }

    /**
     * Replaces the current grid and sets up the list for it. itemViewSize is the item's extent
     * along the scroll axis: width for horizontal, height for vertical. A spanCount of 1 uses a
     * LinearLayoutManager, and larger counts use a GridLayoutManager.
     */
    public <T, V extends ViewDataBinding> SectionGrid<T, V> createSectionGrid(
            @IntRange(from = 1) int spanCount, int orientation,
            int horizontalGap, int verticalGap,
            int itemWidth, int itemHeight) {
        SectionGrid<T, V> sections = new SectionGrid<>(spanCount, orientation == RecyclerView.HORIZONTAL ? itemWidth : itemHeight);
        this.sections = sections;
        if (spanCount == 1) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), orientation, false);
            binding.recyclerView.setLayoutManager(layoutManager);

            if (orientation == RecyclerView.HORIZONTAL) {
                binding.recyclerView.addItemDecoration(new ArtiStyleSelItemDecoration(getContext(),
                        itemIndex -> isBeforeSecondGroup(itemIndex)));
            }
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, orientation, false);
            // The lookup returns stored values instead of computing them, so a group's last item
            // can stretch and the next group starts on a fresh row. Positions index items
            // directly, so the adapter's list must match items, which bindAdapter and applyGroups
            // keep in step.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return TabListView.this.sections.items.get(position).spanSize;
                }

                @Override
                public int getSpanIndex(int position, int spanCount) {
                    return TabListView.this.sections.items.get(position).spanIndex;
                }

                @Override
                public int getSpanGroupIndex(int position, int spanCount) {
                    return TabListView.this.sections.items.get(position).spanGroupIndex;
                }
            });
            binding.recyclerView.setLayoutManager(layoutManager);

            if (orientation == RecyclerView.VERTICAL) {
                binding.recyclerView.addItemDecoration(new VerticalGridItemDecoration(getContext(),
                        itemIndex -> isGroupStart(itemIndex)));
            }
        }
        // Span data for gaps comes from the same flattened items. Positions outside the list,
        // which can be asked for while contents change, fall back to 0.
        binding.recyclerView.addItemDecoration(new GridGapItemDecoration(spanCount, orientation,
                horizontalGap, verticalGap,
                new GridGapItemDecoration.SpanProvider() {
                    @Override
                    public int getSpanGroupIndex(int position) {
                        if (position < 0 || position >= TabListView.this.sections.items.size()) {
                            return 0;
                        }
                        return TabListView.this.sections.items.get(position).spanGroupIndex;
                    }

                    @Override
                    public int getSpanIndex(int position) {
                        if (position < 0 || position >= TabListView.this.sections.items.size()) {
                            return 0;
                        }
                        return TabListView.this.sections.items.get(position).spanIndex;
                    }
                }));
        return sections;
    }

    /**
     * Only hides dots: a tab whose type is new and now flagged loses its dot, and no dot is shown
     * again here. Tabs without a custom view or a String tag are skipped.
     */
    public void refreshDots() {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null || !(tab.getTag() instanceof String)) {
                continue;
            }
            View customView = tab.getCustomView();
            String businessType = (String) tab.getTag();

            if (BusinessTypeHelper.isNewBusiness(businessType) && SettingsManager.isBusinessFlagSet(getContext(), businessType)) {
                customView.findViewById(R.id.view_dot).setVisibility(GONE);
            }
        }
    }

    /**
     * position is an adapter index, usually a group's itemIndex. GridLayoutManager extends
     * LinearLayoutManager, so both layouts pass the type check.
     */
    public void scrollToGroupPosition(int position) {
        if (null == sections) {
            return;
        }
        LogUtils.logDebugWithTag(logTag, StringFogHelper.decode("", "") + position);
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager)
                    .scrollToPositionWithOffset(position, sections.itemViewSize / 3);
            // 如果是前两行就进行手动同步
            if (position <= sections.spanCount * 2 - 1) {
                // Targets in the first two rows, indexes up to 2 * spanCount - 1 (0 to 5 for 3
                // spans), get a sync posted to run after the layout applies the jump, so
                // getCurrentPosition reads the new children.
                binding.recyclerView.post(() -> syncTabWithScroll());
            }
        }
    }

    private void syncTabWithScroll() {
        syncTabToPosition(getCurrentPosition());
    }

    /**
     * Keeps the flattened form of the groups: groups records each group's start and size, and
     * items holds one entry per data element with its group and span placement. It is an inner
     * class so it can reach the enclosing binding.
     */
    public class SectionGrid<T, V extends ViewDataBinding> {

        @IntRange(from = 1)
        private final int spanCount;
        private final int itemViewSize;

        /**
         * Index of the group whose tab the list currently reflects. It is -1 after the tabs are
         * rebuilt, until the first sync or tab selection.
         */
        private int selectedGroup = -1;

        @Nullable
        private ItemAdapter<T, V> adapter;

        @NonNull
        private final ArrayList<GroupEntry> groups = new ArrayList<>();
        @NonNull
        private final ArrayList<ItemEntry> items = new ArrayList<>();

        private SectionGrid(@IntRange(from = 1) int spanCount, int itemViewSize) {
            this.spanCount = spanCount;
            this.itemViewSize = itemViewSize;
        }

        /**
         * The adapter copies the current entries into its own list; later applyGroups calls push
         * new entries to it while it is bound.
         */
        public void bindAdapter(ItemAdapter<T, V> adapter) {
            this.adapter = adapter;
            adapter.setItems(items);
            binding.recyclerView.setAdapter(this.adapter);
        }

        public void setGroups(@NonNull ArrayList<? extends TabGroup<T>> groups) {
            applyGroups(groups, true);
        }

        /**
         * When recreateTabs is false only the list contents change, so the tab count and order
         * must still match the new groups, because tab positions index into this.groups.
         */
        public void applyGroups(@NonNull ArrayList<? extends TabGroup<T>> groups, boolean recreateTabs) {
            if (recreateTabs) {
                selectedGroup = -1;
                binding.tabLayout.removeAllTabs();
                for (TabGroup<T> groupData : groups) {
                    // 分组
                    String businessType = groupData.businessType;
                    final TabLayout.Tab tab = binding.tabLayout.newTab();
                    // The business type is stored as the tab tag so refreshDots can find it. The
                    // dot shows for new types that are not yet flagged.
                    tab.setTag(businessType);
                    tab.setCustomView(R.layout.tab_title_result_business);
                    View view = tab.getCustomView();
                    if (null != view) {
                        String title = groupData.tabTitle;
                        ((TextView) view.findViewById(R.id.tv_title_normal)).setText(title);
                        ((TextView) view.findViewById(R.id.tv_title_selected)).setText(title);

                        view.findViewById(R.id.view_dot).setVisibility(BusinessTypeHelper.isNewBusiness(businessType) && !SettingsManager.isBusinessFlagSet(getContext(), businessType) ? VISIBLE : GONE);
                    }
                    binding.tabLayout.addTab(tab);
                }
            }

            // 拉平
            this.groups.clear();
            this.items.clear();

            // Each group's last item spans the rest of its row. With spanCount 3 and groups of 4
            // and 2, items 0 to 2 fill row 0 at span indexes 0, 1 and 2. Item 3 has spanIndex 0
            // and spanSize 3 in row 1. Items 4 and 5 sit in row 2 at index 0 with size 1 and index
            // 1 with size 2. An empty group adds a GroupEntry but no items.
            int groupIndex = 0, itemIndex = 0, spanGroupIndex = 0;
            for (TabGroup<T> tabGroup : groups) {
                final int itemCount = tabGroup.dataList.size();
                this.groups.add(new GroupEntry(tabGroup, groupIndex, itemIndex, itemCount));

                for (int ci = 0; ci < itemCount; ++ci) {
                    final T item = tabGroup.dataList.get(ci);
                    final int spanIndex = ci % spanCount;
                    final int spanSize = (ci == itemCount - 1) ? (spanCount - spanIndex) : 1;
                    items.add(new ItemEntry(item, itemIndex, groupIndex, spanIndex, spanGroupIndex, spanSize));

                    ++itemIndex;
                    if (spanIndex + spanSize == spanCount) {
                        ++spanGroupIndex;
                    }
                }

                ++groupIndex;
            }

            // Without a bound adapter, the entries wait until bindAdapter copies them.
            if (null != this.adapter) {
                adapter.setItems(items);
            }
        }

        /**
         * Copies the source group's fields and adds its place in the flat list. itemIndex is the
         * adapter position of the group's first item, which tab selection scrolls to.
         */
        private class GroupEntry extends TabGroup<T> {
            private final int groupIndex;
            private final int itemIndex;
            private final int itemCount;

            private GroupEntry(TabGroup<T> tabGroup, int groupIndex, int itemIndex, int itemCount) {
                super(tabGroup.businessType, tabGroup.tabTitle, tabGroup.dataList);
                this.groupIndex = groupIndex;
                this.itemIndex = itemIndex;
                this.itemCount = itemCount;
            }
        }

        /**
         * One flattened element. groupIndex maps a scroll position back to a tab, and the span
         * fields feed both the layout manager and the gap decoration.
         */
        private class ItemEntry extends DataItem<T> {
            private final int index;
            private final int groupIndex;
            private final int spanIndex;
            private final int spanGroupIndex;
            private final int spanSize;


            private ItemEntry(T data, int index, int groupIndex, int spanIndex, int spanGroupIndex, int spanSize) {
                super(data);
                this.index = index;
                this.groupIndex = groupIndex;
                this.spanIndex = spanIndex;
                this.spanGroupIndex = spanGroupIndex;
                this.spanSize = spanSize;
            }
        }

    }

    /**
     * Input for one tab: the title shown on it, a business type that drives the new-item dot and
     * its persistent flag, and the items listed under it.
     */
    public static class TabGroup<T> {
        @Deprecated // 用 tabTitle，如果有需要持久化的，就用这个
        @NonNull
        public final String businessType;
        @NonNull
        public final String tabTitle;
        @NonNull
        public final ArrayList<T> dataList;

        public TabGroup(@NonNull String businessType, @NonNull String tabTitle, @NonNull ArrayList<T> dataList) {
            this.businessType = businessType;
            this.tabTitle = tabTitle;
            this.dataList = dataList;
        }
    }

    /**
     * Subclasses supply only item view creation and binding. The RecyclerView overrides are final,
     * so the item list changes only through setItems, which SectionGrid calls.
     */
    public static abstract class ItemAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder<V>> {
        @NonNull
        private final ArrayList<DataItem<T>> items = new ArrayList<>();

        /**
         * Copies the entries rather than keeping the given list, then redraws every item.
         */
        private void setItems(ArrayList<? extends DataItem<T>> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Returns null for positions out of range, such as RecyclerView.NO_POSITION.
         */
        public T getItem(int position) {
            if (position >= 0 && items.size() > position) {
                return items.get(position).data;
            }
            return null;
        }

        /**
         * Compares by equals and returns the first matching position, or -1 when nothing matches.
         */
        public int indexOf(T data) {
            for (int i = 0; i < items.size(); i++) {
                if (Objects.equals(items.get(i).data, data)) {
                    return i;
                }
            }
            return -1;
        }

        @NonNull
        protected abstract V createItemView(ViewGroup parent);

        protected abstract void bindItem(V cover, T item);

        @NonNull
        @Override
        public final DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            V v = createItemView(parent);
            return new DataBoundViewHolder<>(v);
        }

        @Override
        public final void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position) {
            V b = holder.binding;
            T data = items.get(position).data;
            bindItem(b, data);
            // Applies pending data-binding changes now, so the item view shows the new data before
            // it is measured and drawn.
            b.executePendingBindings();
        }

        @Override
        public final void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position, @NonNull List<Object> payloads) {
            // Payload updates go to RecyclerView's default handling, which calls the two-argument
            // onBindViewHolder, so partial updates also rebind the whole item.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }

    /**
     * Wraps one element so ItemEntry can add layout data while the adapter reads only data.
     */
    public static class DataItem<T> {
        @NonNull
        public final T data;

        public DataItem(@NonNull T data) {
            this.data = data;
        }
    }
}
