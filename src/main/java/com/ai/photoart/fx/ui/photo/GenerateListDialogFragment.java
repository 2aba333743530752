/*
 * Shows a bottom sheet that lists photo styles in tabbed groups as a three-column grid and reports
 * the style the user picks. show copies the groups, start tab, loading flag, current selection and
 * result styles into a new instance before showing it. onCreateView then builds the grid from
 * those fields, so they must be set before the view is created. Picking a style calls the listener
 * and closes the sheet, while the settings signal only redraws the tab dots.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.DialogGenerateListBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseBottomSheetDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultTabListAdapter;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.widget.TabListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GenerateListDialogFragment extends BaseBottomSheetDialogFragment {

    private static final String FRAGMENT_TAG = StringFogHelper.decode("", "");

    private DialogGenerateListBinding binding;

    @NonNull
    private final ArrayList<TabListView.TabGroup<PhotoStyle>> groupList = new ArrayList<>();
    /**
     * Index of the group the list scrolls to when the views are built.
     */
    private int currentPosition = 0;

    private boolean isLoading = false;
    private PhotoStyle selectedStyle = null;

    /**
     * Each of these styles is passed to the adapter's updateSelection during setup.
     */
    private final Set<PhotoStyle> resultStyles = new HashSet<>();

    private ResultTabListAdapter adapter;

    @Nullable
    private StyleSelectListener listener;

    private void observeStyles() {
        SettingsManager.getInstance().signals.getSignal().observe(this, this::onDataChanged);
    }

    private void setupViews() {
        binding.btnClose.setOnClickListener(this::onCloseClicked);

        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int margin = DeviceUtils.dpToPx(getContext(), 16f);
        int headerSpace = DeviceUtils.dpToPx(getContext(), 12f);
        int decoration = DeviceUtils.dpToPx(getContext(), 12f);
        // Three columns share the width left after two outer margins and two gaps. For example, a
        // 1080 px screen with margin 48 and decoration 36 gives (1080 - 96 - 72) / 3 = 304 wide
        // and 304 / 0.8 = 380 high.
        float itemSize = (float) (screenWidth - margin * 2 - decoration * 2) / 3;
        int itemWidth = (int) itemSize;
        int itemHeight = (int) (itemSize / 0.8f);

        binding.tabList.setTabMargins(DeviceUtils.dpToPx(getContext(), 40f), 0, 0, margin - headerSpace);
        binding.tabList.setRecyclerMargins(0, 0, margin, margin);

        adapter = new ResultTabListAdapter(itemWidth, itemHeight, this::onStyleSelected);
        // The adapter's selection and loading state are applied before the groups are attached to
        // the grid.
        for (PhotoStyle style : resultStyles) {
            adapter.updateSelection(style, false, true);
        }
        adapter.setSelectedStyle(selectedStyle);
        adapter.setLoadingMode(isLoading);
        TabListView.SectionGrid grid = binding.tabList.createSectionGrid(3, 1,
                decoration, decoration, itemWidth, itemHeight);
        grid.bindAdapter(adapter);
        grid.setGroups(groupList);
        binding.tabList.scrollToGroupPosition(currentPosition);
    }

    /**
     * The received value is not used; any signal just redraws the tab dots.
     */
    private void onDataChanged(Boolean load) {
        binding.tabList.refreshDots();
    }

    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Style 选择
     */
    private void onStyleSelected(PhotoStyle photoStyle) {
        // The sheet closes after a pick even when no listener is set.
        if (listener != null){
            listener.onStyleSelect(photoStyle);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Pins the root to its current measured height and clears its top margin, so later content
     * changes do not resize the sheet.
     */
    private void adjustListHeight() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.lyRoot.getLayoutParams();
        params.height = binding.lyRoot.getHeight();
        params.topMargin = 0;
        binding.lyRoot.setLayoutParams(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogGenerateListBinding.inflate(inflater, container, false);
        if (savedInstanceState != null) {
            // Recreated by the system: the groups and the listener are not restored, so close the dialog.
            dismissAllowingStateLoss();
        }
        setupViews();
        observeStyles();
        // Posted so it runs after the first layout pass, when lyRoot has a measured height instead
        // of 0.
        binding.lyRoot.post(this::adjustListHeight);
        return binding.getRoot();
    }

    public static void show(FragmentManager fragmentManager,
                     ArrayList<TabListView.TabGroup<PhotoStyle>> groupList,
                     int currentPosition,
                     boolean isLoading,
                     PhotoStyle selectStyle,
                     Set<PhotoStyle> resultStyles,
                     StyleSelectListener callback) {
        try {
            GenerateListDialogFragment fragment = new GenerateListDialogFragment();
            // Items are copied into the fragment's own collections, so later changes to the
            // caller's list or set do not reach the sheet.
            fragment.groupList.addAll(groupList);
            fragment.currentPosition = currentPosition;
            fragment.isLoading = isLoading;
            fragment.selectedStyle = selectStyle;
            fragment.resultStyles.addAll(resultStyles);
            fragment.listener = callback;
            // Any exception while showing, such as committing after the state has been saved, is
            // printed, and the sheet is not shown.
            fragment.show(fragmentManager, FRAGMENT_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface StyleSelectListener {
        void onStyleSelect(PhotoStyle photoStyle);
    }
}
