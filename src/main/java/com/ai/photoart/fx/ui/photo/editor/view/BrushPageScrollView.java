/*
 * Runs the brush and mosaic bottom panel of the photo editor and reports every user action to a
 * BrushDelegate. onPanelShow builds the groups list and flattens it into one patterns list that
 * feeds both the tab row and the horizontal RecyclerView. The two stay in step both ways:
 * scrolling selects the tab of the centered pattern, and tapping a tab jumps the list to that
 * group's first pattern. A tapped pattern that is neither built in nor found in MaterialManager
 * opens an unlock dialog or starts a group download, and the download callback applies the
 * selection later. The solid and gradient buttons toggle suppressDelegate, which decides whether
 * pattern selections reach the delegate; onPanelHide empties everything before the next
 * onPanelShow.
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
import com.ai.photoart.fx.databinding.ScrollPageViewBrushBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.PatternAdapter;
import com.google.android.material.tabs.TabLayout;
import com.velritia.collage.model.PatternGroupInfo;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.service.material.MaterialDownloader;
import com.velritia.collage.service.material.MaterialManager;
import com.velritia.collage.service.material.PatternGroupManager;
import com.quametix.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.ActionListener;

public class BrushPageScrollView extends LinearLayout {
    private final String label = StringFogHelper.decode("", "");

    /**
     * Callbacks from this panel to its host. onActionSelected, used by the Done button, comes from
     * ActionListener.
     */
    public interface BrushDelegate extends ActionListener {
        void onModeSelected(String toolType);

        void onRedoRequested();

        void onUndoRequested();

        void onMosaicClear();

        void onMosaicPatternSelected(PatternInfo item);

        void onBrushProgress(int value);

        void onLoadingStarted();

        void onLoadingFinished();
    }

    private ScrollPageViewBrushBinding binding;
    private BrushDelegate delegate;
    private PatternAdapter patternAdapter;

    /**
     * Groups in tab order, so a group's index here is also its tab index.
     */
    private ArrayList<PatternGroupInfo> groups;
    /**
     * Flattened adapter data, one group after another, each followed by one empty element; indexes
     * into this list are adapter positions.
     */
    private ArrayList<PatternInfo> patterns;

    private static final int ZERO_VALUE = 0;
    /**
     * Initial seek bar value, also returned by getDefaultProgress.
     */
    private static final int DEFAULT_PROGRESS = 75;

    /**
     * Position of the pattern that was last centered in the list; it stays -1 until the first
     * scroll.
     */
    private int selectedIndex = -1;
    // 为 true 时不把选中的图案回调给 delegate
    private boolean suppressDelegate = false;

    public BrushPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public BrushPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BrushPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Case-insensitive linear search. A null result makes isGroupLocked return false, and it makes
     * showUnlockDialog and startDownload return at once.
     */
    private PatternGroupInfo findGroupByName(String name){
        for (int i = 0; i < groups.size(); i++) {
            if(groups.get(i).name.equalsIgnoreCase(name)){
                return groups.get(i);
            }
        }
        return null;
    }

    /**
     * Every constructor calls this. Undo, redo and reset start disabled until setUndoRedoEnabled
     * turns them on.
     */
    private void initViews() {
        binding = ScrollPageViewBrushBinding.inflate(LayoutInflater.from(
                getContext()), this, true);

        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnDone.setOnClickListener(this::onDoneClick);
        binding.btnPrev.setEnabled(false);
        binding.btnPrev.setOnClickListener(this::onPrevClick);
        binding.btnNext.setEnabled(false);
        binding.btnNext.setOnClickListener(this::onNextClick);
        binding.btnReset.setEnabled(false);
        binding.btnReset.setOnClickListener(this::onResetClick);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the group name set in onPanelShow; the empty check skips the jump
                // before the panel has data.
                if (tab.getTag() instanceof String && !patterns.isEmpty()) {
                    String groupName = (String) tab.getTag();
                    LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + groupName);
                    // The list only jumps when the centered pattern belongs to a different group.
                    // When the scroll listener selects a tab, it has already set selectedIndex to
                    // a pattern of that group, so the list is not pulled back to the group's first
                    // item.
                    if (selectedIndex >= 0 && selectedIndex <= patterns.size() - 1
                            && !Objects.equals(groupName,
                            patterns.get(selectedIndex).getGroupName())) {
                        // Group names are compared case-sensitively here, unlike in indexOfGroup.
                        int firstPosition = -1;
                        for (int i = 0; i < patterns.size(); i++) {
                            if (Objects.equals(patterns.get(i).getGroupName(), groupName)) {
                                firstPosition = i;
                                break;
                            }
                        }
                        if (firstPosition >= 0) {
                            // Offset 0 puts the group's first pattern at the start edge; the
                            // resulting onScrolled call then updates selectedIndex.
                            scrollToIndex(firstPosition, false);
                        }
                    }
                }
                // Each custom tab view holds two title views, and only one is visible, depending
                // on selection.
                View view = tab.getCustomView();
                if (null != view) {
                    view.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    view.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null != view) {
                    view.findViewById(R.id.tv_title_normal).setVisibility(VISIBLE);
                    view.findViewById(R.id.tv_title_selected).setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (null != view) {
                    view.findViewById(R.id.tv_title_normal).setVisibility(INVISIBLE);
                    view.findViewById(R.id.tv_title_selected).setVisibility(VISIBLE);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null == patterns || patterns.isEmpty()) {
                    return;
                }
                try {
                    // This assumes a LinearLayoutManager; the catch below absorbs any cast, null
                    // or index exception.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();

                    int tabIndex = binding.tabLayout.getSelectedTabPosition();
                    // The center is the rounded midpoint of the visible range, for example first 3
                    // and last 8 give 5.5, which rounds to 6.
                    int centerIndex = Math.round((firstPosition + lastPosition)/2f);
                    StringFogHelper.decode("", "");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringFogHelper.decode("", ""));
                    stringBuilder.append(tabIndex).append(StringFogHelper.decode("", "")).append(centerIndex);
                    stringBuilder.append(StringFogHelper.decode("", "")).append(firstPosition);
                    stringBuilder.append(StringFogHelper.decode("", "")).append(lastPosition);

                    // Small scrolls that keep the same center do nothing more.
                    if (centerIndex == selectedIndex) {
                        return;
                    }
                    // This is stored before the group check, so an ungrouped center still counts
                    // as seen.
                    selectedIndex = centerIndex;
                    PatternInfo patternInfo = patterns.get(centerIndex);
                    String groupName = patternInfo.getGroupName();
                    if (TextUtils.isEmpty(groupName)) {
                        return;
                    }
                    int targetIndex = indexOfGroup(groupName);
                    // The tab is selected only when it differs from the current one, which avoids
                    // re-entering the tab listener on every scroll.
                    if (targetIndex >= 0 && tabIndex != targetIndex) {
                        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + groupName);
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(
                                targetIndex));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Both lists start empty; onPanelShow fills them.
        groups = new ArrayList<>();
        patterns = new ArrayList<>();
        patternAdapter = new PatternAdapter();
        patternAdapter.setOnItemClickListener(this::onPatternClick);
        patternAdapter.setItems(patterns);
        patternAdapter.setSelectedItem(getDefaultItem());
        binding.recyclerView.setAdapter(patternAdapter);

        // Solid mode is the starting state, which matches suppressDelegate starting as false.
        binding.btnSolid.setSelected(true);
        binding.btnSolid.setOnClickListener(this::onSolidClick);
        binding.btnGradient.setSelected(false);
        binding.btnGradient.setOnClickListener(this::onGradientClick);

        // The default is set before the listener exists, so it is not reported. After that, every
        // change is forwarded whether or not the user made it.
        binding.seekBar.setProgress(DEFAULT_PROGRESS);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (null != delegate) {
                    delegate.onBrushProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touch start and end bracket a drag, reported as loading started and finished.
                if (null != delegate) {
                    delegate.onLoadingStarted();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != delegate) {
                    delegate.onLoadingFinished();
                }
            }
        });
    }

    public void setDelegate(BrushDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Close and Done both send a string ending in 6, Close through onModeSelected and Done through
     * onActionSelected.
     */
    private void onCloseClick(View view) {
        if (null != delegate) {
            delegate.onModeSelected(StringFogHelper.decode("", "") + 6);
        }
    }

    private void onDoneClick(View view) {
        if (null != delegate) {
            delegate.onActionSelected(StringFogHelper.decode("", "") + 6);
        }
    }

    private void onPrevClick(View view) {
        if (null != delegate) {
            delegate.onUndoRequested();
        }
    }

    private void onNextClick(View view) {
        if (null != delegate) {
            delegate.onRedoRequested();
        }
    }

    /**
     * Reset clears the mosaic; setUndoRedoEnabled ties its enabled state to undo.
     */
    private void onResetClick(View view) {
        if (null != delegate) {
            delegate.onMosaicClear();
        }
    }

    /**
     * Flow: resolve the item, fetch its group if it is not available locally, otherwise report it
     * and highlight it.
     */
    private void onPatternClick(PatternInfo item) {
        if (null == item) {
            return;
        }
        // 实心颜色、马赛克、马赛克图形、梯度 这些固有数据不取素材管理的
        PatternInfo needApplyItem = item;
        // Color, mosaic, mosaic emoji, mosaic brush and gradient items are used as they are; every
        // other kind must be found by resId in MaterialManager.
        if (!item.isColor() && !item.isMosaic() && !item.isMosaicEmoji() && !item.isMosaicBrush() && !item.isGradient()) {
            needApplyItem = MaterialManager.getInstance().findPattern(item.resId);
        }
        // Nothing is selected yet. A successful download selects and reports the item from its
        // callback.
        if (null == needApplyItem) {
            PatternGroupInfo groupInfo = findGroupByName(item.getGroupName());
            boolean isGroupLocked = isGroupLocked(groupInfo);
            if (isGroupLocked) {
                showUnlockDialog(groupInfo, item);
            } else {
                startDownload(groupInfo, item);
            }
            return;
        }
        // In gradient mode the adapter highlight still moves, but the host is not told.
        if (null != delegate && !suppressDelegate) {
            delegate.onMosaicPatternSelected(item);
        }
        applySelection(item);
    }

    /**
     * This turns reporting back on and re-sends the current highlight, so the host applies a
     * pattern again.
     */
    private void onSolidClick(View view) {
        suppressDelegate = false;
        binding.btnSolid.setSelected(true);
        binding.btnGradient.setSelected(false);
        if (null != delegate) {
            delegate.onMosaicPatternSelected(patternAdapter.getSelectedItem());
        }
    }

    /**
     * The host receives null and stops using a pattern; later pattern taps only move the highlight
     * until Solid is pressed.
     */
    private void onGradientClick(View view) {
        suppressDelegate = true;
        binding.btnSolid.setSelected(false);
        binding.btnGradient.setSelected(true);
        if (null != delegate) {
            delegate.onMosaicPatternSelected(null);
        }
    }

    /**
     * Called from the unlock dialog's confirm action; it starts the same download that an unlocked
     * group gets.
     */
    private void onUnlockConfirmed(PatternGroupInfo groupItem, PatternInfo selectItem) {
        // 直接启动素材组下载
        startDownload(groupItem, selectItem);
    }

    /**
     * Reset follows undo availability, because there is something to clear whenever a step can be
     * undone.
     */
    public void setUndoRedoEnabled(boolean preEnable, boolean nextEnable) {
        binding.btnPrev.setEnabled(preEnable);
        binding.btnNext.setEnabled(nextEnable);
        binding.btnReset.setEnabled(preEnable);
    }

    /**
     * A group counts as locked only when it is VIP, the user is not VIP and MaterialManager has
     * not unlocked it.
     */
    private boolean isGroupLocked(PatternGroupInfo patternGroupInfo) {
        if (null == patternGroupInfo) {
            return false;
        }
        return patternGroupInfo.isVip && !SettingsManager.isVip(getContext()) && !MaterialManager.getInstance().isUnlocked(
                patternGroupInfo.resId);
    }

    private void scrollToIndex(int position, boolean smooth) {
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,
                    ZERO_VALUE);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
    }

    /**
     * The dialog needs the host to be a BaseActivity for its fragment manager. Its count text is
     * the group's item count plus a suffix.
     */
    private void showUnlockDialog(PatternGroupInfo groupItem, PatternInfo selectItem) {
        if (null == groupItem) {
            return;
        }
        UnlockResDialogFragment.showWithoutItems(((BaseActivity) getContext()).getSupportFragmentManager(),
                groupItem.name, groupItem.getBgInfos().size() + StringFogHelper.decode("", ""), groupItem.previewUrl,
                () -> onUnlockConfirmed(groupItem, selectItem));
    }

    /**
     * The item flag shows a loading state on the tapped cell. The group flag keeps a second
     * download of the same group from starting, so only the item from the first call is selected
     * on success.
     */
    private void startDownload(PatternGroupInfo groupItem, PatternInfo selectItem) {
        if (null == groupItem) {
            return;
        }
        if (selectItem.isDownloading) {
            return;
        }
        selectItem.isDownloading = true;
        int selectItemIndex = patternAdapter.indexOf(selectItem);
        patternAdapter.notifyItemChanged(selectItemIndex);

        if (groupItem.isDownloading) {
            return;
        }
        groupItem.isDownloading = true;
        // The group's items sit next to each other in patterns. For example, five items starting
        // at 10 cover 10 to 14, leaving out the trailing empty element at 15.
        int eleStartIndex = patterns.indexOf(groupItem.getBgInfos().get(0));
        int eleCount = groupItem.getBgInfos().size();
        MaterialDownloader.getInstance().download(groupItem, new MaterialDownloader.DownloadCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess(PatternGroupInfo patternGroupInfo) {
                groupItem.isDownloading = false;
                // Success and failure both clear the loading flags over the whole range and
                // refresh those cells.
                setDownloadingRange(eleStartIndex, eleCount, false);
                patternAdapter.updateDataRange(patterns, eleStartIndex,
                        eleStartIndex + eleCount - 1);
                applySelection(selectItem);
                // The tab badge is recalculated from the current lock state.
                updateTabAdIcon(patternGroupInfo);

                if (null != delegate && !suppressDelegate) {
                    delegate.onMosaicPatternSelected(selectItem);
                }
            }

            @Override
            public void onFailure(PatternGroupInfo patternGroupInfo) {
                groupItem.isDownloading = false;
                setDownloadingRange(eleStartIndex, eleCount, false);
                patternAdapter.updateDataRange(patterns, eleStartIndex,
                        eleStartIndex + eleCount - 1);
            }
        });
    }

    private void applySelection(PatternInfo photoStyle) {
        if (null == photoStyle) {
            return;
        }
        patternAdapter.setSelectedItem(photoStyle);
    }

    /**
     * This returns the adapter's first item, or null if it is called before the adapter exists.
     */
    public PatternInfo getDefaultItem() {
        if (null != patternAdapter) {
            PatternInfo item = patternAdapter.getItem(0);
            return item;
        }
        return null;
    }

    public int getDefaultProgress() {
        return DEFAULT_PROGRESS;
    }

    /**
     * The bounds check skips indexes past the end when the range reaches beyond the list.
     */
    private void setDownloadingRange(int startIndex, int count, boolean downloading) {
        if (null == patterns || patterns.isEmpty()) {
            return;
        }
        for (int i = startIndex; i < startIndex + count; i++) {
            if (patterns.size() > i) {
                patterns.get(i).isDownloading = downloading;
            }
        }
    }

    /**
     * For an unknown name indexOfGroup returns -1, getTabAt gives null, and nothing changes.
     */
    private void updateTabAdIcon(PatternGroupInfo patternGroupInfo) {
        int tabIndex = indexOfGroup(patternGroupInfo.getName());
        TabLayout.Tab tab = binding.tabLayout.getTabAt(tabIndex);
        if (null != tab) {
            View view = tab.getCustomView();
            if (null != view) {
                PatternGroupInfo groupInfo = groups.get(tabIndex);
                boolean isGroupLocked = isGroupLocked(groupInfo);
                view.findViewById(R.id.iv_ad).setVisibility(isGroupLocked ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Case-insensitive search; a result is valid both as a groups index and as a tab index.
     */
    private int indexOfGroup(String groupName) {
        for (int i = 0; i< groups.size(); i++) {
            if (groups.get(i).name.equalsIgnoreCase(groupName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This must run between two onPanelShow calls, because onPanelShow appends to patterns without
     * clearing it.
     */
    public void onPanelHide() {
        groups.clear();
        patterns.clear();
        binding.tabLayout.removeAllTabs();
        patternAdapter.notifyDataSetChanged();
    }

    /**
     * Tab order is local groups, then the color group, then online groups whose items are tiled
     * images.
     */
    public void onPanelShow() {
        groups = new ArrayList<>();
        groups.addAll(PatternGroupManager.getInstance().getLocalGroups());
        groups.add(PatternGroupInfo.colorInfo());
        ArrayList<PatternGroupInfo> tileGroupList = new ArrayList<>();
        List<PatternGroupInfo> onlineGroupList = MaterialManager.getInstance().getOnlineGroups();
        if (null != onlineGroupList && !onlineGroupList.isEmpty()) {
            // Online groups with no items, and groups whose first item is not tiled, are left out.
            for (int i = 0; i < onlineGroupList.size(); i++) {
                // 拿第一个数据判断类型，不应该出现一个素材组有两种类型的情况
                if (null != onlineGroupList.get(i).getBgInfos() && !onlineGroupList.get(
                                i)
                        .getBgInfos()
                        .isEmpty() && onlineGroupList.get(i).getBgInfos().get(0).isTiledImage()) {
                    tileGroupList.add(onlineGroupList.get(i));
                }
            }
        }
        // 把可以平铺的拿出来，放到列表最后一个分组
        groups.addAll(tileGroupList);

        binding.tabLayout.removeAllTabs();
        for (PatternGroupInfo groupItem : groups) {
            // For example, group A with 3 items and group B with 2 give A0 A1 A2 emptyA B0 B1
            // emptyB, so B's first position is 4.
            patterns.addAll(groupItem.getBgInfos());
            // 每个 group 末尾添加一个空白元素
            patterns.add(PatternInfo.lastEmptyInfo(groupItem.resId, groupItem.name));

            TabLayout.Tab tab = binding.tabLayout.newTab();
            // The name tag is what the tab listener uses to find the group's patterns.
            tab.setTag(groupItem.getName());
            tab.setCustomView(R.layout.tab_title_view);
            View view = tab.getCustomView();
            if (null != view) {
                String name = groupItem.getName();
                TextView titleNorView = view.findViewById(R.id.tv_title_normal);
                titleNorView.setText(name);
                TextView titleSelView = view.findViewById(R.id.tv_title_selected);
                titleSelView.setText(name);

                boolean isGroupLocked = isGroupLocked(groupItem);
                view.findViewById(R.id.iv_ad).setVisibility(
                        isGroupLocked ? View.VISIBLE : View.GONE);
            }
            binding.tabLayout.addTab(tab);
        }
        patternAdapter.setItems(patterns);
        // The color group's trailing empty element always exists, so index 0 is present. The first
        // pattern is highlighted and reported unless gradient mode is on.
        patternAdapter.setSelectedItem(patterns.get(0));
        if (null != delegate && !suppressDelegate) {
            delegate.onMosaicPatternSelected(patterns.get(0));
        }
    }
}
