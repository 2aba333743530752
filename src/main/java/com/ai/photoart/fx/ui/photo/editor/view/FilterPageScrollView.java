/*
 * A horizontal filter picker panel for the photo editor, built on a RecyclerView of expandable
 * filter groups with a seek bar for filter strength. Group data comes from FilterManager at
 * construction, and cached remote config or a local config file can replace it. Tapping a group
 * that is not downloaded either opens an unlock dialog or downloads it, with a timeout. Once
 * downloaded, the group is expanded, its filter at index 1 is selected, and the list scrolls to
 * it. Every selection or finished seek-bar drag is reported to the FilterDelegate as a filter plus
 * a 0–100 level.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewFilterBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.common.ExpandableDataBoundListAdapter;
import com.ai.photoart.fx.ui.dialog.UnlockResDialogFragment;
import com.ai.photoart.fx.ui.photo.editor.adapter.FilterAdapter;
import com.velritia.collage.filter.FilterDownloader;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterParser;
import com.velritia.collage.util.io.FileUtils;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import listener.ActionListener;

public class FilterPageScrollView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private final String logTag = StringFogHelper.decode(
            "",
            ""
    );
    /**
     * Callback set by the host; besides onFilterSelected it receives the library-open and action
     * events from the two buttons through the inherited ActionListener methods.
     */
    public interface FilterDelegate extends ActionListener {
        void onFilterSelected(FilterInfo filterItem, int progress);
    }

    private ScrollPageViewFilterBinding binding;

    private FilterDelegate delegate;

    private FilterAdapter adapter;

    /**
     * The list that is actually shown, shared with the adapter by reference; setGroupInfos clears
     * and refills it in place.
     */
    private ArrayList<FilterGroupInfo> groupInfos = new ArrayList<>();

    /**
     * Only ever holds the entry 0→0, put in setUp.
     */
    private HashMap<Integer, Integer> progressMap = new HashMap<>();
    /**
     * Kept so dismissDialog can close the last unlock dialog shown.
     */
    private UnlockResDialogFragment unlockDialog;

    public FilterPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
        setUp();
    }

    public FilterPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setUp();
    }

    public FilterPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setUp();
    }

    /**
     * Does nothing on empty text, unparsable JSON or a null parse result, so the current list
     * stays. A successful parse replaces the whole shown list.
     */
    private void parseFilterJson(String configJson) {

        if (TextUtils.isEmpty(configJson)) {
            return;
        }

        JSONObject filterJson = null;
        try {
            filterJson = new JSONObject(configJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (filterJson == null) {
            return;
        }

        ArrayList<FilterGroupInfo> dataList = FilterParser.parseGroupInfos(filterJson);
        if (dataList == null) {
            return;
        }

        setGroupInfos(dataList);
    }

    private void loadCachedFilters() {
        String cachedConfig = RemoteConfigRepository.getInstance().getStringForKey(
                StringFogHelper.decode(
                        "",
                        ""
                )
        );
        if (TextUtils.isEmpty(cachedConfig)) {
            return;
        }

        parseFilterJson(cachedConfig);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        // Inflating with attachToRoot true makes the layout a child of this LinearLayout. It must
        // run before setUp, which uses the adapter created below.
        binding = ScrollPageViewFilterBinding.inflate(LayoutInflater.from(getContext()), this,true);

        binding.btnExtend.setOnClickListener(this::onFirstButtonClick);
        binding.btnDone.setOnClickListener(this::onSecondButtonClick);
        binding.btnCompare.setOnTouchListener((v, event) -> consumeTouch(v, event));

        adapter = new FilterAdapter();
        adapter.setItemEventListener(new ExpandableDataBoundListAdapter.OnItemEventListener<FilterGroupInfo, FilterInfo>() {
            @Override
            public void onChildItemClick(FilterGroupInfo groupItem, FilterInfo childItem) {
                // Index 0 in a group is treated as having no strength, so the seek bar is hidden
                // for it and shown for any other child.
                int itemIndex = groupItem.items.indexOf(childItem);
                if (itemIndex != 0) {
                    showSeekBar();
                } else {
                    hideSeekBar();
                }
                // Children sit right after their group header in the flat list. For a header at
                // flat position 4, child index 2 is at 4 + 2 + 1 = 7.
                int groupIndex = adapter.getFlatPosition(adapter.indexOfGroup(groupItem));
                selectFilter(childItem, groupIndex + itemIndex + 1);
                if (delegate != null) {
                    delegate.onFilterSelected(childItem, adapter.getSelectedLevel());
                }
            }

            @Override
            public void onGroupItemClick(FilterGroupInfo groupItem) {
                // A downloaded group is applied only when the adapter already shows it expanded. A
                // group that is not downloaded opens the unlock dialog if VIP-locked; otherwise it
                // downloads at once.
                if (FilterManager.getInstance().isGroupDownloaded(groupItem.groupId)) {
                    if (adapter.isGroupExpanded(groupItem)) {
                        applyGroup(groupItem);
                    }
                } else {
                    if (adapter.isVipLocked(getContext(), groupItem)) {
                        showUnlockDialog(groupItem);
                    } else {
                        downloadGroup(groupItem);
                    }
                }
            }

            @Override
            public boolean interceptGroupClick(FilterGroupInfo groupItem, boolean isSelect) {
                // Returns true only when isSelect is false and the group is not downloaded yet;
                // every other case returns false.
                if (!isSelect) {
                    return !FilterManager.getInstance().isGroupDownloaded(groupItem.groupId);
                } else {
                    return false;
                }
            }
        });
        binding.filterGroupRecyclerView.setAdapter(adapter);

        binding.sbFilterLevel.setOnSeekBarChangeListener(this);
    }

    /**
     * Each source that parses replaces the whole list, so the order decides the winner.
     * FilterManager data is shown first, then cached remote config, and last the local file if it
     * parses.
     */
    private void setUp() {
        setGroupInfos(FilterManager.getInstance().getGroupInfos());

        progressMap.put(0, 0);

        loadCachedFilters();
        getLocalFilterConfig();

    }

    /**
     * Removes every vip-type observer this activity holds, undoing refreshFilters. Like
     * refreshFilters, it assumes the context is a BaseActivity.
     */
    public void clearFilterSelection() {
        SettingsManager
                .getInstance().liveData.getVipTypeLiveData().removeObservers((BaseActivity) getContext());
        hideSeekBar();
        adapter.setSelectedFilter(null);
        adapter.collapseAll();
    }

    /**
     * Reloads groups so downloads done since the last load are included, then applies the first
     * group with a matching id. FilterManager must return a group for that id, since its items are
     * read directly.
     */
    public void selectItemById(int groupId) {
        setGroupInfos(FilterManager.getInstance().getGroupInfos()); // with the groups downloaded since
        for (FilterGroupInfo groupInfo : groupInfos) {
            if (groupInfo.groupId == groupId) {
                FilterGroupInfo filterGroup = FilterManager.getInstance().getGroupInfo(groupInfo.groupId);
                groupInfo.items = filterGroup.items;
                applyGroup(filterGroup);
                break;
            }
        }
    }

    /**
     * Registers a new observer on each call. Repeated calls stack observers until
     * clearFilterSelection removes them.
     */
    public void refreshFilters() {
        SettingsManager
                .getInstance().liveData.getVipTypeLiveData()
                .observe((BaseActivity) getContext(), this::onLevelChanged);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates only the adapter while dragging; the delegate hears the final value once, in
        // onStopTrackingTouch.
        adapter.setSelectedLevel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (delegate != null) {
            delegate.onFilterSelected(adapter.getSelectedFilter(), adapter.getSelectedLevel());
        }
    }

    public void setDelegate(FilterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 设置显示的分组列表
     * @param dataList 分组列表
     */
    public void setGroupInfos(ArrayList<FilterGroupInfo> dataList) {
        groupInfos.clear();
        if (dataList != null) {
            for (FilterGroupInfo group : dataList) {
                if (FilterManager.getInstance().isGroupDownloaded(group.groupId)) {
                    FilterGroupInfo filterGroupInfo = FilterManager.getInstance().getGroupInfo(group.groupId);
                    groupInfos.add(filterGroupInfo);
                } else {
                    groupInfos.add(group);
                }
            }
        }
        adapter.setGroups(groupInfos);
    }

    private void hideSeekBar() {
        binding.sbFilterLevel.setVisibility(INVISIBLE);
    }

    private void showSeekBar() {
        // Stays hidden while no filter is selected, even if a strength-capable item was tapped.
        if (adapter.getSelectedFilter() != null) {
            binding.sbFilterLevel.setVisibility(VISIBLE);
        }
    }

    /**
     * Collapses everything so only this group is open. It needs at least two items, because index
     * 1 is selected by default and placed just after the header.
     */
    private void applyGroup(FilterGroupInfo filterGroup) {
        adapter.collapseAll();
        adapter.expandGroup(filterGroup);
        int groupIndex = adapter.getFlatPosition(adapter.indexOfGroup(filterGroup));
        FilterInfo selectedFilter = filterGroup.items.get(1);

        selectFilter(selectedFilter, groupIndex + 1);

        if (delegate != null) {
            delegate.onFilterSelected(selectedFilter, adapter.getSelectedLevel());
        }
        showSeekBar();
    }

    private void selectFilter(FilterInfo filter, int position) {
        if (filter == null) {
            return;
        }

        adapter.setSelectedFilter(filter);
        float intensity = filter.getFilterLevel();
        // Maps the 0–1 level to the 0–100 seek bar with truncation: 0.755 becomes 75. This also
        // fires onProgressChanged, which pushes the value back into the adapter.
        binding.sbFilterLevel.setProgress((int) (intensity * 100));
        // Passing -1 selects the filter without scrolling.
        if (position != -1) {
            scrollToFilter(position);
        }
    }

    private void scrollToFilter(int position) {
        int rvWidth = binding.filterGroupRecyclerView.getWidth();
        int padding = DeviceUtils.dpToPx(getContext(), 0);
        int itemWidth = DeviceUtils.dpToPx(getContext(), 62);
        // Centres the item. With 186 px items in a 1080 px list, position 5 gives 5*186 - (540 -
        // 93) = 483 px.
        int targetScrollX = position * itemWidth + padding - (rvWidth / 2 - itemWidth / 2);

        int currentScrollX = binding.filterGroupRecyclerView.computeHorizontalScrollOffset();
        // In right-to-left layout the offset counts from the other end. With 20 items that is
        // 20*186 - 1080 - 483 = 2157 px.
        int targetDirectX = (binding.filterGroupRecyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
                ? padding * 2 + itemWidth * adapter.getItemCount() - rvWidth - targetScrollX
                : targetScrollX;
        int dx = targetDirectX - currentScrollX;
        // Targets less than one list width away are animated; farther ones jump to the item and
        // centre it.
        if (Math.abs(dx) < rvWidth) {
            binding.filterGroupRecyclerView.smoothScrollBy(dx, 0);
        } else {
            RecyclerView.LayoutManager layoutManager = binding.filterGroupRecyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, rvWidth / 2 - itemWidth / 2 - padding);
            } else {
                binding.filterGroupRecyclerView.scrollToPosition(position);
            }
        }
    }

    private void onLevelChanged(Integer newLevel) {
        // A non-zero vip type re-binds every row. Zero leaves the list as it is.
        if (newLevel != 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onFirstButtonClick(View v) {
        if (delegate != null) {
            // Sends the decoded text with the digit 3 appended as string concatenation, not added
            // as a number.
            delegate.onLibraryOpen(StringFogHelper.decode(
                    "",
                    ""
            ) + 3);
        }
    }

    private void onSecondButtonClick(View v) {
        if (delegate != null) {
            delegate.onActionSelected(StringFogHelper.decode(
                    "",
                    ""
            ) + 3);
        }
    }

    // Consumes every touch on the compare button
    private static boolean consumeTouch(View v, MotionEvent event) {
        // Returning true consumes every event on the compare button, so no other touch or click
        // handling runs for it.
        event.getAction();
        return true;
    }

    private void showUnlockDialog(FilterGroupInfo filterGroup) {

        // Collects one icon per filter; the dialog's count text uses the same total.
        ArrayList<String> icons = new ArrayList<>();
        for (FilterInfo filterInfo : filterGroup.items) {
            icons.add(filterInfo.getIcon());
        }

        // The dialog callback retries the download for this group, so unlocking leads straight
        // into downloading it.
        unlockDialog = UnlockResDialogFragment.showWithItems(
                ((BaseActivity) getContext()).getSupportFragmentManager(),
                filterGroup.groupName,
                String.format(getContext().getString(R.string.filters_num), icons.size()),
                filterGroup.groupIcon,
                icons,
                () -> retryDownload(filterGroup)
        );
    }

    /**
     * Any read or parse exception is caught and printed, so a missing file only leaves the current
     * list in place.
     */
    private void getLocalFilterConfig() {

        try {
            String localConfigJson = FileUtils.readFileToString(
                    getContext(),
                    StringFogHelper.decode(
                            "",
                            ""
                    )
            );

            if (TextUtils.isEmpty(localConfigJson)) {
                return;
            }
            parseFilterJson(localConfigJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void retryDownload(FilterGroupInfo filterGroup) {
        downloadGroup(filterGroup);
    }

    private void downloadGroup(FilterGroupInfo filterGroup) {

        // The isDownloading flag stops a second tap from starting a duplicate download of the same
        // group.
        if (filterGroup.isDownloading) {
            LogUtils.logVerboseWithTag(logTag, filterGroup.groupId + StringFogHelper.decode(
                    "",
                    ""
            ));
            return;
        }
        filterGroup.isDownloading = true;
        // Re-binds rows so the group can show its downloading state.
        adapter.notifyDataSetChanged();

        // A one-slot array lets the timer lambda and the download callbacks reach the
        // subscription, which is assigned after the lambda is created.
        final Disposable[] downloadSubscription = new Disposable[1];

        // Resets the downloading state if the download has not finished after 30 seconds
        downloadSubscription[0] = Observable.interval(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onDownloadTick(filterGroup, downloadSubscription, tick));
        LogUtils.logVerboseWithTag(logTag, StringFogHelper.decode(
                "",
                ""
        ) + filterGroup.zipUrl);
        // The timeout does not cancel this request, so a success arriving after it still applies
        // the group.
        FilterDownloader.getInstance().download(filterGroup, new FilterDownloader.FilterDownloadCallback() {
            @Override
            public void onDownloadSuccess(FilterGroupInfo item) {
                // Copies the unpacked items onto the group shown in the list, so applyGroup can
                // select from it.
                filterGroup.items = item.items;
                LogUtils.logVerboseWithTag(
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode(
                                "",
                                ""
                        ) + item.groupId
                );
                if (downloadSubscription[0] != null) {
                    downloadSubscription[0].dispose();
                }
                filterGroup.isDownloading = false;
                adapter.notifyDataSetChanged();
                // On success the group is expanded and its default filter selected and reported to
                // the delegate automatically.
                applyGroup(filterGroup);
            }

            @Override
            public void onDownloadFailed(FilterGroupInfo item) {
                LogUtils.logVerboseWithTag(
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode(
                                "",
                                ""
                        ) + item.groupId
                );
                if (downloadSubscription[0] != null) {
                    downloadSubscription[0].dispose();
                }
                item.isDownloading = false;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The interval's first tick comes after 30 seconds. Disposing here turns it into a one-shot
     * timeout that clears the downloading flag so the group can be tapped again.
     */
    private void onDownloadTick(FilterGroupInfo filterGroup, Disposable[] downloadSubscription, Long tick) throws Exception {
        LogUtils.logVerboseWithTag(logTag, StringFogHelper.decode(
                "",
                ""
        ));
        filterGroup.isDownloading = false;
        adapter.notifyDataSetChanged();
        if (downloadSubscription[0] != null) {
            downloadSubscription[0].dispose();
        }
    }

    /**
     * Uses dismissAllowingStateLoss so closing does not fail after the activity has saved its
     * state; any exception is printed and ignored.
     */
    private void dismissDialog() {
        if (unlockDialog != null) {
            try {
                unlockDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
