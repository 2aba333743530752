/*
 * Bottom-panel picker for a photo editor, showing pattern groups as tabs above one horizontal list
 * that holds every group's patterns back to back. onPanelShow loads the groups from
 * MaterialManager, puts a color group first, flattens their items into patternInfos and builds one
 * tab per group. onPanelHide empties both lists again. Scrolling the list selects the matching
 * tab, and selecting a tab scrolls the list to that group. Tapping a pattern reports it at once if
 * it needs no file or is already local; otherwise it opens an unlock dialog or downloads the whole
 * group first. A seek bar sends border intensity only in border mode.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.graphics.Color;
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

/**
 * groupInfos, patternInfos and the TabLayout are kept in the same group order, so a tab index, a
 * group index and a block of adapter positions all refer to the same group.
 */
public class PatternPageScrollView extends LinearLayout {
    /**
     * Position in the flattened list that onPanelShow selects when the user has picked nothing
     * yet; getDefaultColorItem reads the same position from the adapter.
     */
    private static final int DEFAULT_COLOR_INDEX = 2;
    /**
     * Starting value for both the seek bar and intensity, so that the first intensity sent on
     * panel show matches what the bar displays.
     */
    private static final int DEFAULT_PROGRESS = 5;
    private final String lookupKey = StringFogHelper.decode("", "");
    private ScrollPageViewPatternBinding binding;
    private PatternAdapter patternAdapter;
    /**
     * Tab order is the same as this list's order, which lets indexOfGroup return a usable tab
     * index.
     */
    private ArrayList<PatternGroupInfo> groupInfos;

    /**
     * Last pattern the user tapped, or the synthetic item from the none button; onPanelHide does
     * not clear it, so onPanelShow can restore the selection.
     */
    private PatternInfo selectedPattern;
    /**
     * Holds the bgInfos of all groups in tab order, so each group's items sit in one contiguous
     * range; downloadGroup relies on that range.
     */
    private ArrayList<PatternInfo> patternInfos;

    /**
     * Adapter position of the item at the centre of the visible range; it stays -1 until the first
     * scroll.
     */
    private int selectedIndex = -1;
    private int intensity = DEFAULT_PROGRESS;

    private ActionListener actionListener;
    private OnPatternChangeListener patternListener;

    /**
     * Picks border mode or background mode: it changes the title, the seek bar, the none icon and
     * which synthetic item the none button sends.
     */
    private String toolType = StringFogHelper.decode("", "");


    public PatternPageScrollView(@NonNull Context context) {
        super(context);

        initViews();
    }

    public PatternPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public PatternPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Linear scan that ignores case and returns the first group with that name, or null when no
     * group has it.
     */
    private PatternGroupInfo findGroupByName(String groupName) {
        for (int i = 0; i < groupInfos.size(); i++) {
            if (groupInfos.get(i).name.equalsIgnoreCase(groupName)) {
                return groupInfos.get(i);
            }
        }
        return null;
    }

    private void initViews() {
        binding = ScrollPageViewPatternBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.btnClose.setOnClickListener(view -> onFirstActionClicked(view));
        binding.btnExtend.setOnClickListener(view -> onSecondActionClicked(view));
        binding.btnDone.setOnClickListener(view -> onThirdActionClicked(view));
        binding.btnNone.setOnClickListener(view -> onNoneButtonClicked(view));

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the group name that onPanelShow sets on every tab; tab events before
                // any items are loaded do nothing here.
                if (tab.getTag() instanceof String && !patternInfos.isEmpty()) {
                    String selectGroupName = (String) tab.getTag();
                    // 当前tab对应的组里面没有选中pattern item, 则直接滚动到改组的第一个pattern
                    if (selectedIndex >= 0 && selectedIndex <= patternInfos.size() - 1
                            && !Objects.equals(selectGroupName, patternInfos.get(selectedIndex).getGroupName())) {
                        // The list only jumps when the centre item belongs to another group. A tab
                        // change caused by scrolling already matches the centre item's group, so
                        // the check stops the list from snapping back to the group's start while
                        // the user scrolls.
                        int groupFirstItemPosition = -1;
                        for (int i = 0; i < patternInfos.size(); i++) {
                            if (Objects.equals(patternInfos.get(i).getGroupName(), selectGroupName)) {
                                groupFirstItemPosition = i;
                                break;
                            }
                        }

                        if (groupFirstItemPosition >= 0) {
                            // Puts the group's first item at the leading edge of the list.
                            scrollToTab(groupFirstItemPosition, false);

                        }

                    }
                }

                // Each custom tab has two stacked titles; selecting a tab shows the highlighted
                // one and hides the plain one.
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }

                // Shows the indicator again, because selectNoneOption may have cleared it.
                updateTabIndicator(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the first tab changes nothing; other tabs show their highlighted
                // title again.
                if (tab.getPosition() == 0) {
                    return;
                }

                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }

            }
        });
        // 联动选中列表的group状态
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Before onPanelShow, and after onPanelHide, there are no items to map to a tab.
                if (patternInfos == null || patternInfos.isEmpty()) {
                    return;
                }

                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    int curSelectedTabIndex = binding.tabLayout.getSelectedTabPosition();

                    // 中间可见的， 作为selectedIndex
                    int visibleCenterIndex = Math.round((firstVisibleItemPosition + lastVisibleItemPosition) / 2.0f);
                    // The centre is the rounded mean of the first and last visible positions, for
                    // example first 3 and last 8 give 5.5, which rounds to 6. Work is done only
                    // when this centre changes.
                    if (visibleCenterIndex != selectedIndex) {
                        selectedIndex = visibleCenterIndex;

                        // selectedIndex is already updated at this point, so an item with no group
                        // name moves the centre without changing the tab.
                        String groupName = patternInfos.get(visibleCenterIndex).getGroupName();
                        if (TextUtils.isEmpty(groupName)) {
                            return;
                        }

                        int index = indexOfGroup(groupName);
                        if (index >= 0 && curSelectedTabIndex != index) {
                            LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + groupName);
                            // This fires onTabSelected, which finds the centre item already in
                            // this group and does not scroll.
                            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(index));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        groupInfos = new ArrayList<>();

        patternInfos = new ArrayList<>();
        patternAdapter = new PatternAdapter();

        patternAdapter.setOnItemClickListener(item -> onPatternClicked(item));
        patternAdapter.setItems(patternInfos);
        // patternInfos is still empty at this point; onPanelShow sets the selection again once the
        // items exist.
        patternAdapter.setSelectedItem(getDefaultColorItem());

        binding.recyclerView.setAdapter(patternAdapter);
        // init border progress
        binding.sbBorder.setProgress(DEFAULT_PROGRESS);
        binding.sbBorder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The value is stored in every mode, but it reaches the listener only in border
                // mode; onPanelShow sends the stored value again.
                intensity = progress;
                if ((StringFogHelper.decode("", "") + 10).equalsIgnoreCase(toolType)) {
                    if (patternListener != null) {
                        patternListener.onIntensityChanged(progress);
                    }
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
     * Each of the three header buttons passes the current toolType to actionListener, and nothing
     * happens while no listener is set.
     */
    private void onFirstActionClicked(View v) {
        if (actionListener != null) {
            actionListener.onModeChanged(toolType);
        }
    }

    private void onSecondActionClicked(View v) {
        if (actionListener != null) {
            actionListener.onLibraryOpen(toolType);
        }
    }

    private void onThirdActionClicked(View v) {
        if (actionListener != null) {
            actionListener.onActionSelected(toolType);
        }
    }


    private void onNoneButtonClicked(View v) {
        selectNoneOption();
    }

    /**
     * Handles a tap on a pattern. Color, mosaic and gradient items need no file. For any other
     * item, a null from getLocalPattern means it is not downloaded yet, so the tap starts an
     * unlock or a download instead of selecting.
     */
    private void onPatternClicked(PatternInfo item) {
        if (item == null) {
            return;
        }
        // Tapping a pattern leaves none mode, so the tab indicator comes back.
        if (binding.btnNone.isSelected()) {
            binding.btnNone.setSelected(false);
            updateTabIndicator(false);
        }

        // 记录对应选中的item
        selectedPattern = item;
        PatternInfo patternInfo;
        if (item.isColor() || item.isMosaic() || item.isGradient()) {
            patternInfo = item;
        } else {
            patternInfo = MaterialManager.getInstance().getLocalPattern(item.resId);
        }
        if (patternInfo == null) {
            // 没下载 先下载
            PatternGroupInfo patternGroupInfo = findGroupByName(item.getGroupName());
            // For a locked group, the dialog's callback downloads the group once it is unlocked;
            // an open group downloads at once. In both cases the selection and listener update
            // wait for onSuccess.
            if (isVipLocked(patternGroupInfo)) {
                showUnlockDialog(patternGroupInfo, item);
            } else {
                downloadGroup(patternGroupInfo, item);
            }
            return;
        }

        if (patternListener != null) {
            // The item view type sent is always 0 from this class.
            patternListener.onPatternSelected(item, 0);
        }

        updateSelectedPattern(item);
    }

    private void downloadAfterUnlock(PatternGroupInfo patternGroupInfo, PatternInfo selectItem) {
        downloadGroup(patternGroupInfo, selectItem);
    }

    /**
     * True only when the group is marked VIP, the user is not VIP, and the group has not been
     * unlocked on its own; a null group counts as unlocked.
     */
    private boolean isVipLocked(PatternGroupInfo patternGroupInfo) {
        if (patternGroupInfo == null) {
            return false;
        }
        return patternGroupInfo.isVip
                && !SettingsManager.isVip(getContext())
                && !MaterialManager.getInstance().isUnlocked(patternGroupInfo.resId);
    }

    /**
     * With a LinearLayoutManager the item is aligned to the start edge with no offset; any other
     * manager only brings it into view.
     */
    private void scrollToTab(int position, boolean toStart) {
        RecyclerView.LayoutManager lm = binding.recyclerView.getLayoutManager();

        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) lm;
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * The view's context has to be a BaseActivity, because the dialog needs its fragment manager.
     * The second text is the group's item count with a fixed suffix.
     */
    private void showUnlockDialog(PatternGroupInfo selectGroup, PatternInfo selectItem) {
        if (selectGroup == null) {
            return;
        }
        UnlockResDialogFragment.showWithoutItems(
                ((BaseActivity) getContext()).getSupportFragmentManager(),
                selectGroup.name,
                selectGroup.getBgInfos().size() + StringFogHelper.decode("", ""),
                selectGroup.previewUrl,
                () -> downloadAfterUnlock(selectGroup, selectItem)
        );
    }

    /**
     * Uses two flags. The tapped item is marked and redrawn, so it shows progress even when its
     * group is already downloading. Only the first tap in a group starts MaterialDownloader, and
     * both callbacks then clear the flags for every item in that group.
     */
    private void downloadGroup(PatternGroupInfo group, PatternInfo selectItem) {
        if (group == null) {
            return;
        }
        if (selectItem.isDownloading) {
            return;
        }
        // 标记选中item正在下载
        selectItem.isDownloading = true;
        // 刷新对应的item
        patternAdapter.notifyItemChanged(patternAdapter.indexOf(selectItem));

        // 如果同组的item正在下载, 直接返回
        if (group.isDownloading) {
            return;
        }

        // 标记为正在下载
        group.isDownloading = true;
        // 记录group中第一个item的index
        int groupStartIndex = patternInfos.indexOf(group.getBgInfos().get(0));
        // Start and count are taken before the download starts, so both callbacks reset exactly
        // this group's range. For example, a group starting at 10 with 8 items clears positions 10
        // to 17, and updateDataRange gets 10 and 17 as an inclusive range.
        int groupItemCount = group.getBgInfos().size();
        // 先下载
        MaterialDownloader.getInstance().download(group, new MaterialDownloader.DownloadCallback() {

            @Override
            public void onProgress(float p) {
            }

            @Override
            public void onSuccess(PatternGroupInfo materialInfo) {
                // On success the item is selected and reported, and the tab's ad icon is worked
                // out again from the current lock state.
                try {
                    // group下载完成, 修改标记
                    group.isDownloading = false;
                    // pattern item 下载完成, 修改标记
                    setDownloadingRange(groupStartIndex, groupItemCount, false);
                    patternAdapter.updateDataRange(patternInfos, groupStartIndex, groupStartIndex + groupItemCount - 1);
                    // 更新选中item
                    updateSelectedPattern(selectItem);
                    // 更新tab ad badge
                    updateTabAdBadge(materialInfo);
                    if (patternListener != null) {
                        patternListener.onPatternSelected(selectItem, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(PatternGroupInfo patternGroupInfo) {
                // On failure only the flags and rows are reset, so the item stays unselected and
                // can be tapped again.
                try {
                    // group 下载失败, 修改标记
                    group.isDownloading = false;
                    // pattern item 下载失败, 修改标记
                    setDownloadingRange(groupStartIndex, groupItemCount, false);
                    patternAdapter.updateDataRange(patternInfos, groupStartIndex, groupStartIndex + groupItemCount - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * true hides the indicator for none mode; false brings back the yellow drawable indicator.
     */
    private void updateTabIndicator(boolean clearIndicator) {
        if (clearIndicator) {
            binding.tabLayout.setSelectedTabIndicator(0);
            binding.tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        } else {
            binding.tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator);
            binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_yellow));
        }

    }

    private void updateSelectedPattern(PatternInfo info) {
        if (info == null) {
            return;
        }
        patternAdapter.setSelectedItem(info);
    }

    /**
     * Clears the adapter selection and sends a synthetic item that is not in the list: mosaic in
     * border mode, transparent otherwise. selectedPattern changes only while a listener is set.
     */
    private void selectNoneOption() {
        updateTabIndicator(true);
        binding.btnNone.setSelected(true);
        patternAdapter.setSelectedItem(null);
        if (patternListener != null) {
            if ((StringFogHelper.decode("", "") + 10).equalsIgnoreCase(toolType)) {
                selectedPattern = PatternInfo.mosaicInfo();
                patternListener.onPatternSelected(selectedPattern, 0);
            } else {
                selectedPattern = PatternInfo.transInfo();
                patternListener.onPatternSelected(selectedPattern, 0);
            }
        }
    }

    /**
     * Sets the flag on count items starting at startIndex in patternInfos.
     */
    private void setDownloadingRange(int startIndex, int count, boolean isDowning) {
        for (int i = startIndex; i < startIndex + count; i++) {
            patternInfos.get(i).isDownloading = isDowning;
        }
    }

    /**
     * Run after a download so the tab's ad icon follows isVipLocked for that group.
     */
    private void updateTabAdBadge(PatternGroupInfo info) {
        int tabIndex = indexOfGroup(info.getName());
        TabLayout.Tab tab = binding.tabLayout.getTabAt(tabIndex);

        if (tab != null) {
            View tabView = tab.getCustomView();
            if (tabView != null) {
                PatternGroupInfo groupInfo = groupInfos.get(tabIndex);
                tabView.findViewById(R.id.iv_ad).setVisibility(isVipLocked(groupInfo) ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Returns the tab index of the group, matched without regard to case, or -1 if no group
     * matches.
     */
    private int indexOfGroup(String groupName) {
        for (int i = 0; i < groupInfos.size(); i++) {
            if (groupInfos.get(i).name.equalsIgnoreCase(groupName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the group whose resId matches and its first item. The listener gets the resolved
     * local pattern for items that need a file, but the list item itself for color, mosaic and
     * gradient. Nothing happens if no group matches.
     */
    public void selectItemById(int groupId) {
        for (int i = 0; i < groupInfos.size(); i++) {
            PatternGroupInfo group = groupInfos.get(i);
            if (group.resId == groupId) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(i));
                PatternInfo defItem = group.getBgInfos().get(0);
                PatternInfo patternInfo;
                if (defItem.isColor() || defItem.isMosaic() || defItem.isGradient()) {
                    patternInfo = defItem;
                } else {
                    patternInfo = MaterialManager.getInstance().getLocalPattern(defItem.resId);
                }

                int index = patternInfos.indexOf(defItem);
                patternAdapter.notifyItemChanged(index);
                updateSelectedPattern(defItem);
                if (patternListener != null) {
                    patternListener.onPatternSelected(patternInfo, 0);
                }
                return;
            }
        }
    }

    /**
     * Returns the item at DEFAULT_COLOR_INDEX in the adapter, or null before the adapter exists.
     */
    public PatternInfo getDefaultColorItem() {
        if (patternAdapter != null) {
            return patternAdapter.getItem(DEFAULT_COLOR_INDEX);
        }
        return null;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setListener(OnPatternChangeListener listener) {
        this.patternListener = listener;
    }


    /**
     * Comparing with equals here, rather than equalsIgnoreCase, decides the layout. Call this
     * before onPanelShow, because onPanelShow reads toolType to decide whether to send intensity.
     */
    public void setToolType(String toolType) {
        this.toolType = toolType;
        if ((StringFogHelper.decode("", "") + 10).equals(toolType)) {
            binding.tvTitle.setText(R.string.border);
            binding.lySeekBar.setVisibility(View.VISIBLE);
            binding.btnNone.setImageResource(R.drawable.btn_bg_blur_sel);
        } else {
            binding.tvTitle.setText(R.string.backgrounds);
            binding.lySeekBar.setVisibility(View.GONE);
            binding.btnNone.setImageResource(R.drawable.btn_none_sel);
        }

    }

    /**
     * Empties the data and the tabs but keeps selectedPattern, intensity and the none button
     * state, so the next onPanelShow can restore them.
     */
    public void onPanelHide() {
        groupInfos.clear();
        patternInfos.clear();
        binding.tabLayout.removeAllTabs();
        patternAdapter.notifyDataSetChanged();
    }

    /**
     * Items are appended to patternInfos, so each call needs the list emptied first by
     * onPanelHide.
     */
    public void onPanelShow() {
        groupInfos = new ArrayList<>(MaterialManager.getInstance().getPatternGroups());
        // The color group goes first, so the first tab and the first block of items are colors.
        groupInfos.add(0, PatternGroupInfo.colorInfo());

        binding.tabLayout.removeAllTabs();

        for (int i = 0; i < groupInfos.size(); i++) {
            PatternGroupInfo groupInfo = groupInfos.get(i);
            patternInfos.addAll(groupInfo.getBgInfos());

            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(groupInfo.getName());
            tab.setCustomView(R.layout.tab_title_view);

            View tabView = tab.getCustomView();
            if (tabView != null) {
                String category = groupInfo.getName();
                ((TextView) tabView.findViewById(R.id.tv_title_normal)).setText(category);
                ((TextView) tabView.findViewById(R.id.tv_title_selected)).setText(category);
                // The ad icon shows only on groups that isVipLocked reports as locked.
                tabView.findViewById(R.id.iv_ad).setVisibility(isVipLocked(groupInfo) ? VISIBLE : GONE);
            }

            binding.tabLayout.addTab(tab);
        }
        // A panel reopened in none mode keeps the indicator hidden.
        if (binding.btnNone.isSelected()) {
            updateTabIndicator(true);
        }

        patternAdapter.setItems(patternInfos);
        if (selectedPattern != null) {
            // 取消背景模糊，马赛克
            if (!selectedPattern.isMosaic() && !selectedPattern.isTransparent()) {
                // Mosaic and transparent items come from the none button and are not in the list,
                // so they are skipped. Any other pick is matched by resId to the list's own
                // instance, so adapter lookups by identity find it.
                for (int i = 0; i < patternInfos.size(); i++) {
                    if (selectedPattern.resId == patternInfos.get(i).resId) {
                        selectedPattern = patternInfos.get(i);
                        break;
                    }
                }
                updateSelectedPattern(selectedPattern);
                int foundIndex = patternAdapter.indexOf(selectedPattern);
                if (foundIndex != -1) {
                    scrollToTab(foundIndex, false);
                }
            }

        } else {
            // When nothing was picked before, the default position is highlighted without
            // notifying the listener.
            patternAdapter.setSelectedItem(patternInfos.get(DEFAULT_COLOR_INDEX));
        }

        // In border mode, the stored intensity is sent again so the editor matches the seek bar.
        if ((StringFogHelper.decode("", "") + 10).equalsIgnoreCase(toolType)) {
            if (patternListener != null) {
                patternListener.onIntensityChanged(intensity);
            }
        }
    }


    /**
     * Receives selections and, in border mode only, seek bar progress passed as a float.
     */
    public interface OnPatternChangeListener {
        void onPatternSelected(PatternInfo item, int itemViewType);

        void onIntensityChanged(float intensity);

    }

}
