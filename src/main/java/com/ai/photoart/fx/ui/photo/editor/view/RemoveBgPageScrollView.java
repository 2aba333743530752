/*
 * Provides a horizontal picker of background patterns: a TabLayout of pattern groups sits above a
 * RecyclerView that shows the items of every group in one flat list, and the two views follow each
 * other. refreshItems builds that flat list and one tab per group from MaterialManager, with a
 * color group added in front. Choosing a tab scrolls the list to that group's first item, and
 * scrolling the list selects the tab of the item now in the middle. Tapping an item does one of
 * three things: it applies the item at once, opens an unlock dialog for a locked group, or
 * downloads the group and applies the item if the download succeeds. Results reach the host
 * through PatternEditListener and ActionListener, and no event is reported until those listeners
 * are set.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ScrollPageViewPatternBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.PatternAdapter;
import com.google.android.material.tabs.TabLayout;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.MaterialDownloader;
import com.velritia.collage.service.material.MaterialManager;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Objects;

import listener.ActionListener;

public class RemoveBgPageScrollView extends LinearLayout {

    /**
     * Host callbacks. onProgressChanged receives the border SeekBar's raw integer value widened to
     * float, and every call made here passes 0 as the position of onPatternApplied.
     */
    public interface PatternEditListener {
        void onProgressChanged(float progressPercent);

        void onPatternApplied(PatternInfo patternInfo, int pos);

    }

    private ScrollPageViewPatternBinding binding;

    private final String placeholder = StringFogHelper.decode("", "");

    /**
     * Flat-list index of the default item. It is used when a refresh finds no earlier selection,
     * and it is also what getDefaultColorItem returns.
     */
    private static final int DEFAULT_INDEX = 2;

    /**
     * Starting value for both the border SeekBar and the progress field, which then mirrors the
     * SeekBar.
     */
    private static final int DEFAULT_PROGRESS = 5;

    private ArrayList<PatternGroupInfo> groupList;

    private ArrayList<PatternInfo> itemList;

    private PatternAdapter patternAdapter;

    private PatternEditListener editListener;

    private ActionListener actionListener;

    /**
     * Flat index of the item last found in the middle of the visible range. It stays -1 until the
     * first scroll, and the tab listener reads it to decide whether it needs to scroll at all.
     */
    private int currentPosition = -1;

    private int progress = DEFAULT_PROGRESS;

    /**
     * Last item the user tapped. It is kept across refreshItems and re-bound there by resId.
     */
    private PatternInfo selectedItem;

    public RemoveBgPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public RemoveBgPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RemoveBgPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is attached to this LinearLayout because the last argument is true, so its
        // root becomes a child of this view.
        binding = ScrollPageViewPatternBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // 默认隐藏边框进度SeekBar
        binding.lySeekBar.setVisibility(GONE);

        binding.btnClose.setOnClickListener(this::onOkClick);
        binding.btnExtend.setOnClickListener(this::onCancelClick);
        binding.btnDone.setOnClickListener(this::onAdjustClick);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the group name set in refreshItems. A tab without a String tag, or an
                // empty list, skips the scroll but still swaps the title views below.
                if (tab.getTag() instanceof String && !itemList.isEmpty()) {
                    String group = (String) tab.getTag();
                    // Scroll to item first
                    if (currentPosition >= 0 && currentPosition <= itemList.size() - 1
                            && !Objects.equals(group, itemList.get(currentPosition).getGroupName())) {
                        // The scroll happens only when the centered item belongs to another group.
                        // When onScrolled selects a tab, it has already stored the new center in
                        // currentPosition, so that tab matches and the list does not jump back to
                        // the start of the group. The group name is compared with Objects.equals,
                        // so case must match.
                        int index = -1;
                        for (int i = 0; i < itemList.size(); i++) {
                            if (!Objects.equals(itemList.get(i).getGroupName(), group)) {
                                continue;
                            }
                            index = i;
                            break;
                        }
                        if (index >= 0) {
                            scrollToGroup(index, false);
                        }
                    }
                }

                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }
                // Each custom tab holds two overlapping titles. INVISIBLE keeps both in the
                // layout, so swapping them does not change the tab's size.
                tabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                tabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }
                tabView.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                tabView.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView == null) {
                    return;
                }
                tabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                tabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (itemList == null || itemList.isEmpty()) {
                    return;
                }

                try {
                    // The cast expects a LinearLayoutManager. Any other manager, or a missing one,
                    // throws, and the catch block below swallows the exception.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                    int selectedTabPosition = binding.tabLayout.getSelectedTabPosition();
                    // The middle of the visible range is rounded. For example, first 4 and last 9
                    // give 6.5, which rounds to 7.
                    int centerPos = Math.round((firstVisibleItemPosition + lastVisibleItemPosition) / 2f);

                    // Repeated onScrolled calls while the same item stays in the middle return
                    // here without touching the tabs.
                    if (centerPos == currentPosition) {
                        return;
                    }
                    currentPosition = centerPos;

                    String groupName = itemList.get(centerPos).getGroupName();
                    if (TextUtils.isEmpty(groupName)) {
                        return;
                    }
                    int groupPos = indexOfGroup(groupName);
                    if (groupPos >= 0 && selectedTabPosition != groupPos) {
                        // Select tab without recyclerView scroll to item
                        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", "") + groupName);

                        // Selecting this tab runs onTabSelected, which sees that currentPosition
                        // already lies in this group and therefore does not scroll.
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(groupPos));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The lists and the adapter are created after the listeners are attached, which is why the
        // scroll listener checks itemList for null.
        groupList = new ArrayList<>();
        itemList = new ArrayList<>();
        patternAdapter = new PatternAdapter();
        patternAdapter.setOnItemClickListener(this::onPatternSelected);
        patternAdapter.setItems(itemList);
        patternAdapter.setSelectedItem(getDefaultColorItem());
        binding.recyclerView.setAdapter(patternAdapter);

        // The progress is set before the change listener is attached, so this starting value is
        // not reported to editListener.
        binding.sbBorder.setProgress(DEFAULT_PROGRESS);

        binding.sbBorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the latest value so that refreshItems can report it to the host again.
                RemoveBgPageScrollView.this.progress = progress;

                if (null != editListener) {
                    editListener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Empties both lists and the tab strip. itemList is cleared in place, and refreshItems later
     * fills the same instance.
     */
    public void clearItems() {
        groupList.clear();
        itemList.clear();
        binding.tabLayout.removeAllTabs();
        patternAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the groups with the color group at index 0, so that tab index equals groupList
     * index; selectGroupById, indexOfGroup and updateAdBadge all depend on this. Each group adds
     * its patterns plus one trailing entry from lastEmptyInfo to itemList. For example, groups
     * with 3 and 5 patterns add 4 + 6 = 10 items and 2 tabs.
     */
    public void refreshItems() {
        groupList = new ArrayList<>(MaterialManager.getInstance().getGroups());
        // Add color group
        groupList.add(0, PatternGroupInfo.colorInfo());

        binding.tabLayout.removeAllTabs();
        PatternGroupInfo groupInfo;
        for (int i = 0; i < groupList.size(); i++) {
            groupInfo = groupList.get(i);
            itemList.addAll(groupInfo.getBgInfos());
            itemList.add(PatternInfo.lastEmptyInfo(groupInfo.resId, groupInfo.name));

            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(groupInfo.getName());
            tab.setCustomView(R.layout.tab_title_view);

            View tabView = tab.getCustomView();
            if (tabView != null) {
                String name = groupInfo.getName();
                ((TextView) tabView.findViewById(R.id.tv_title_normal)).setText(name);
                ((TextView) tabView.findViewById(R.id.tv_title_selected)).setText(name);
                // The ad badge is visible only while isGroupLocked holds for this user.
                tabView.findViewById(R.id.iv_ad).setVisibility(isGroupLocked(groupInfo) ? View.VISIBLE : View.GONE);
            }
            binding.tabLayout.addTab(tab);
        }

        patternAdapter.setItems(itemList);


        // Re-binds the selection to the first reloaded item whose resId matches. If none matches,
        // the old object is kept, and if the adapter cannot find it, no scroll happens. A found
        // item is scrolled to the start edge of the list.
        if (null != selectedItem) {
            // Re-bind the previous selection to the reloaded item with the same resId
            for (int i = 0; i < itemList.size(); i++) {
                if (selectedItem.resId == itemList.get(i).resId) {
                    selectedItem = itemList.get(i);
                    break;
                }
            }

            applyPattern(selectedItem);

            int indexItem = patternAdapter.indexOf(selectedItem);
            if (indexItem != -1) {
                // Scroll to group
                scrollToGroup(indexItem, false);
            }

        } else {
            // Select the default item
            patternAdapter.setSelectedItem(itemList.get(DEFAULT_INDEX));
        }

        // The current border value is reported on every refresh, even if the SeekBar never moved.
        if (null != editListener) {
            editListener.onProgressChanged(progress);
        }
    }

    /**
     * Each of the three button handlers sends a fixed key to ActionListener and does nothing while
     * no listener is set.
     */
    private void onAdjustClick(View v) {
        if (null != actionListener) {
            actionListener.onActionSelected(StringFogHelper.decode("", ""));
        }
    }

    private void onOkClick(View v) {
        if (null != actionListener) {
            actionListener.onModeChanged(StringFogHelper.decode("", ""));
        }
    }

    private void onCancelClick(View v) {
        if (null != actionListener) {
            actionListener.onLibraryOpen(StringFogHelper.decode("", ""));
        }
    }

    /**
     * Puts the item at the leading edge of the list with zero offset.
     */
    private void scrollToGroup(int position, boolean isSmoothScroll) {
        // Scroll to position
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Finds the group by resId and selects its tab, which in turn scrolls the list through
     * onTabSelected. The group's first pattern is highlighted and reported to the host. Patterns
     * that are not color, mosaic or gradient are resolved through MaterialManager.findPattern
     * before being reported. An unknown id changes nothing, and a group with no patterns throws on
     * get(0).
     */
    public void selectGroupById(int groupResId) {
        for (int gr = 0; gr < groupList.size(); gr++) {
            PatternGroupInfo groupInfo = groupList.get(gr);
            if (groupInfo.resId == groupResId) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(gr);
                binding.tabLayout.selectTab(tab);

                PatternInfo tempItem = groupInfo.getBgInfos().get(0);
                PatternInfo patItem;
                if (tempItem.isColor() || tempItem.isMosaic() || tempItem.isGradient()) {
                    patItem = tempItem;
                } else {
                    patItem = MaterialManager.getInstance().findPattern(tempItem.resId);
                }

                applyPattern(tempItem);

                if (null != editListener) {
                    editListener.onPatternApplied(patItem, 0);
                }

                break;
            }
        }


    }

    /**
     * The tap is stored as the selection before its availability is known. Color, mosaic and
     * gradient items are used directly, and every other item must resolve through findPattern.
     * When the item can be applied, the host is notified before the adapter highlights it.
     */
    private void onPatternSelected(PatternInfo patternInfo) {
        if (patternInfo == null) {
            return;
        }
        this.selectedItem = patternInfo;

        PatternInfo patItem;
        if (patternInfo.isColor() || patternInfo.isMosaic() || patternInfo.isGradient()) {
            patItem = patternInfo;
        } else {
            patItem = MaterialManager.getInstance().findPattern(patternInfo.resId);
        }

        if (patItem == null) {

            PatternGroupInfo findGroup = findGroup(patternInfo.getGroupName());
            if (isGroupLocked(findGroup)) {
                // group lock show pro dialog
                showUnlockDialog(findGroup, patternInfo);
                return;
            }
            // pattern not available yet, download its group
            downloadGroup(findGroup, patternInfo);
            return;
        }

        if (null != editListener) {
            editListener.onPatternApplied(patternInfo, 0);
        }

        applyPattern(patternInfo);
    }

    private void applyPattern(PatternInfo bgInfo) {
        if (bgInfo == null) {
            return;
        }

        patternAdapter.setSelectedItem(bgInfo);
    }

    /**
     * Two flags guard against repeated work. The item's flag ignores further taps on the same
     * item. The group's flag stops a second download of the group, although the newly tapped item
     * is still marked as downloading.
     */
    private void downloadGroup(PatternGroupInfo groupInfo, PatternInfo bgInfo) {
        if (groupInfo == null) {
            return;
        }

        if (!bgInfo.isDownloading) {
            bgInfo.isDownloading = true;
            // Redraws just this item so that its downloading state becomes visible.
            patternAdapter.notifyItemChanged(patternAdapter.indexOf(bgInfo));
        } else {
            return;
        }

        if (groupInfo.isDownloading) {
            return;
        }
        groupInfo.isDownloading = true;

        // The range covers the group's patterns but not the trailing empty entry. For example,
        // start 4 and count 5 reset items 4 to 8 and refresh 4 to 8 inclusive.
        int rangeStart = itemList.indexOf(groupInfo.getBgInfos().get(0));
        int rangeCount = groupInfo.getBgInfos().size();

        // onProgress is ignored. On success the callback clears the flags, refreshes the range,
        // highlights the tapped item, updates the tab badge and notifies the host. On failure it
        // only clears the flags and refreshes the range, leaving the selection highlight
        // untouched.
        MaterialDownloader.getInstance().download(groupInfo, new MaterialDownloader.DownloadCallback() {

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess(PatternGroupInfo groupItem) {
                try {
                    groupInfo.isDownloading = false;
                    setGroupDownloading(rangeStart, rangeCount, false);
                    patternAdapter.updateDataRange(itemList, rangeStart, rangeStart + rangeCount - 1);
                    applyPattern(bgInfo);

                    updateAdBadge(groupItem);

                    if (null != editListener) {
                        editListener.onPatternApplied(bgInfo, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PatternGroupInfo groupItem) {
                groupInfo.isDownloading = false;
                setGroupDownloading(rangeStart, rangeCount, false);
                patternAdapter.updateDataRange(itemList, rangeStart, rangeStart + rangeCount - 1);
            }
        });
    }

    /**
     * An unknown group name gives -1, and TabLayout.getTabAt returns null for that index, so
     * nothing changes. The lock test reads the groupList entry at that index, not the object
     * passed in.
     */
    private void updateAdBadge(PatternGroupInfo groupItem) {
        int tabIndex = indexOfGroup(groupItem.getName());
        TabLayout.Tab tab = binding.tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                PatternGroupInfo groupInfo = groupList.get(tabIndex);
                tabView.findViewById(R.id.iv_ad).setVisibility(isGroupLocked(groupInfo) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * The range is half-open: items from position up to position + count - 1 are changed.
     */
    private void setGroupDownloading(int position, int count, boolean isDownloading) {
        for (int i = position; i < position + count; i++) {
            itemList.get(i).isDownloading = isDownloading;
        }
    }

    /**
     * A group is locked only when it is VIP, the user is not VIP, and MaterialManager has not
     * unlocked it. A null group counts as unlocked, so onPatternSelected then reaches
     * downloadGroup, which returns at once.
     */
    private boolean isGroupLocked(PatternGroupInfo groupItem) {
        if (groupItem == null) {
            return false;
        }
        return groupItem.isVip
                && !SettingsManager.isVip(getContext())
                && !MaterialManager.getInstance().isUnlocked(groupItem.resId);
    }

    /**
     * The context must be a BaseActivity for the fragment-manager cast to succeed. The dialog
     * shows the group name, a label built from its pattern count and its preview, and confirming
     * it starts the download.
     */
    private void showUnlockDialog(PatternGroupInfo group, PatternInfo pattern) {
        if (group == null) {
            return;
        }

        UnlockResDialogFragment.showWithoutItems(
                ((BaseActivity) getContext()).getSupportFragmentManager(),
                group.name,
                group.getBgInfos().size() + StringFogHelper.decode("", ""),
                group.previewUrl,
                () -> onUnlockConfirmed(group, pattern)
        );
    }

    private void onUnlockConfirmed(PatternGroupInfo group, PatternInfo pattern) {
        downloadGroup(group, pattern);
    }

    /**
     * Returns the first group whose name matches, ignoring case, or null.
     */
    private PatternGroupInfo findGroup(String group) {
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).name.equalsIgnoreCase(group)) {
                return groupList.get(i);
            }
        }
        return null;
    }

    /**
     * Same case-insensitive match as findGroup, returning the index, which is also the tab index,
     * or -1.
     */
    private int indexOfGroup(String groupName) {
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).name.equalsIgnoreCase(groupName)) {
                return i;
            }
        }
        return -1;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setListener(PatternEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Returns null while the adapter does not exist, which is the case during the first part of
     * initViews.
     */
    public PatternInfo getDefaultColorItem() {
        return patternAdapter != null ? (PatternInfo) patternAdapter.getItem(DEFAULT_INDEX) : null;
    }
}
