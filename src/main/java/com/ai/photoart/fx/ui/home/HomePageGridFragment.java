/*
 * Home tab showing a two-column grid of recommendation entries and every style of the businesses
 * mapped to one tab category. Live data for the VIP state and for the global config both end in
 * refreshContent. refreshContent rebuilds the adapter's lists only when a value has really
 * changed, then returns the list to the top. Scrolling is summed into chunks that are reported to
 * the listener and that drive a back-to-top button. Clicks on styles, groups and recommendations
 * are handed to PhotoStyleNavigator and logged.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.databinding.FragmentHomePageGridBinding;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.adapter.AllStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.StringFogHelper;

import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.Objects;

public class HomePageGridFragment extends BaseFragment {
    private static final String logTag = StringFogHelper.decode("", "");
    /**
     * Argument key under which create stores the tab category.
     */
    private static final String ARG_TAB_CATEGORY = "tab_category";

    private FragmentHomePageGridBinding binding;

    private AllStylesAdapter adapter;
    /**
     * Set only by create and held only in a field, so a fragment rebuilt by the system has no
     * listener and its scroll reports are skipped.
     */
    private MainActivity.ScrollOffsetListener listener;
    private String tabCategory;
    /**
     * Scroll since the last report to the listener. totalScrollY is the distance from the top and
     * decides whether the back-to-top button shows.
     */
    private int scrollOffset;
    private int totalScrollY;
    private final int scrollThreshold = 100;
    /**
     * -1 means not yet known; refreshContent reads the value from SettingsManager when it needs
     * it.
     */
    @SettingsState
    private int vipType = -1;
    /**
     * Config the adapter was last filled from; each emission is compared with it.
     */
    private GlobalConfig config;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomePageGridBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the tab comes back with the arguments when the system restores the fragment
        tabCategory = requireArguments().getString(ARG_TAB_CATEGORY);
        // refreshContent writes into the adapter, so the adapter is created before observing
        // starts.
        setupRecycler();
        observeData();
    }

    private void observeData() {
        // a new view has a new, empty adapter: the values it is filled from are taken afresh
        vipType = -1;
        config = null;
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupRecycler() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTop);

        adapter = new AllStylesAdapter(new AllStylesAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(DisplayableStyle item) {
                // Ignores clicks once the fragment has no context or is leaving, since navigation
                // needs both the context and the child fragment manager.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                // A single style opens through handleStyleClick with the tab category, and a group
                // opens through openStyleGroup with null as its last argument. Any other item type
                // is ignored.
                if (item instanceof PhotoStyle) {
                    PhotoStyle style = (PhotoStyle) item;
                    EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                    PhotoStyleNavigator.handleStyleClick(getContext(), getChildFragmentManager(), style, tabCategory);
                    AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                            new Pair<>(StringFogHelper.decode("", ""), style.getBusinessType()),
                            new Pair<>(StringFogHelper.decode("", ""), style.getStyleId()),
                            new Pair<>(StringFogHelper.decode("", ""), tabCategory)
                    );
                } else if (item instanceof PhotoStyleGroup) {
                    PhotoStyleGroup group = (PhotoStyleGroup) item;
                    EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                    PhotoStyleNavigator.openStyleGroup(getContext(), getChildFragmentManager(), group, null);
                    AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                            new Pair<>(StringFogHelper.decode("", ""), group.getBusinessType()),
                            new Pair<>(StringFogHelper.decode("", ""), group.getGroupId()),
                            new Pair<>(StringFogHelper.decode("", ""), tabCategory)
                    );
                }
            }

            @Override
            public void onRecommendClick(PhotoStyleRecommend item) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                EventTracker.getInstance().logEvent(EventTracker.EventName.RECOMMEND_CLICK);
                // The description returned for the action is logged together with the
                // recommendation's fields.
                String actionDesc = PhotoStyleNavigator.handleRecommendAction(getContext(), getChildFragmentManager(), item, tabCategory);
                AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), item.getActionType()),
                        new Pair<>(StringFogHelper.decode("", ""), item.getActionUri()),
                        new Pair<>(StringFogHelper.decode("", ""), item.getBusinessType()),
                        new Pair<>(StringFogHelper.decode("", ""), item.getStyleId()),
                        new Pair<>(StringFogHelper.decode("", ""), actionDesc)
                );
            }
        });

        // Two columns. The adapter decides how many of the 2 spans each position takes, and full
        // width is used while there is no adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter == null ? 2 : adapter.getItemSpanSize(2, position);
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                scrollOffset += dy;
                // Reports come in chunks of at least 100 pixels, signed by direction: dy of 60
                // then 50 reports 110 and resets to 0. The button shows once totalScrollY passes
                // half the screen height, for example beyond 1000 on a 2000-pixel screen, and it
                // is rechecked only at each report.
                if (Math.abs(scrollOffset) >= scrollThreshold) {
                    if (null != listener) {
                        listener.onOffsetChanged(scrollOffset);
                    }
                    scrollOffset = 0;
                    binding.btnGotoTop.setVisibility(totalScrollY <= DeviceUtils.getScreenHeight(getContext()) / 2 ?
                            View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onVipTypeChanged(Integer integer) {
        // A null config means only the VIP state is offered as a change.
        refreshContent(integer, null);
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        // -1 means only the config is offered as a change.
        refreshContent(-1, globalConfig);
    }

    private void onBackToTop(View view) {
        // Both counters are reset with the jump, so chunk reporting and the button start again
        // from the top. The listener receives -1 for this jump rather than a scrolled distance.
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        scrollOffset = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        if (null != listener) {
            listener.onOffsetChanged(-1);
        }
    }

    public static HomePageGridFragment create(String tabCategory, MainActivity.ScrollOffsetListener listener) {
        HomePageGridFragment fragment = new HomePageGridFragment();
        // The fields serve the new instance at once. The category is also put in the arguments, so
        // a restored fragment gets it back in onViewCreated.
        fragment.tabCategory = tabCategory;
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString(ARG_TAB_CATEGORY, tabCategory);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshContent(@SettingsState int vipType, @Nullable GlobalConfig newConfig) {
        boolean hasChanged = false;
        // Work is done only when a real change arrives: with a stored VIP state of 1 and config C,
        // an emission of 1, or of a config equal to C, returns early. A missing value is then
        // filled from SettingsManager or PhotoStyleCache, so the first emission of either source
        // builds the full content.
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            hasChanged = true;
        }
        if (newConfig != null && !Objects.equals(this.config, newConfig)) {
            this.config = newConfig;
            hasChanged = true;
        }
        if (!hasChanged) {
            return;
        }
        if (this.vipType == -1) {
            this.vipType = SettingsManager.getVipType(getContext());
        }
        if (this.config == null) {
            this.config = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        // 补充推荐模块样式列表
        final ArrayList<PhotoStyleRecommend> recommendStyles = new ArrayList<>();
        if (config.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : config.getDynamicRecommend()) {
                if (Objects.equals(recommend.getDynamicTabCategory(), tabCategory)) {
                    // Recommendations for this tab are kept in config order. When the VIP state is
                    // anything other than 0, those whose action type equals the fixed decoded code
                    // followed by 6 are dropped.
                    if (this.vipType != 0 && (StringFogHelper.decode("", "") + 6).equals(recommend.getActionType())) {
                        continue;
                    }
                    recommendStyles.add(recommend);
                }
            }
        }
        adapter.setStyleRecommends(recommendStyles);

        // 补充所有风格列表
        final ArrayList<DisplayableStyle> styles = new ArrayList<>();
        if (config.getMainConfig() != null) {
            for (PhotoStyleBusiness scenario : config.getMainConfig()) {
                if (scenario.getTabCategoryList() != null && scenario.getTabCategoryList().contains(tabCategory)) {
                    // Styles of each business that lists this tab are appended in main-config
                    // order.
                    styles.addAll(PhotoStyleCache.getInstance().getStyles(scenario.getBusinessType(), null));
                }
            }
        }
        adapter.setConfigs(styles);

        // 滑动至顶部
        try {
            // Clicking the back-to-top button scrolls to the start, resets both counters and
            // notifies the listener. Any exception is printed rather than thrown.
            binding.btnGotoTop.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
