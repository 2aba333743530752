/*
 * Shows one home tab as a grid of recommendation cards and business sections, filtered by the
 * tab's category, the user's VIP type and the stored facial feature. After the view is inflated,
 * initViews builds the adapter, grid layout and scroll listener, and only then does observeData
 * attach LiveData observers; the observers call refreshContent, which needs the adapter and
 * binding to exist. refreshContent keeps the last VIP type, feature and config it saw, rebuilds
 * both lists only when one of them changes, and then returns the grid to the top. The scroll
 * listener reports movement to the MainActivity listener in batches of at least 100 pixels and
 * shows or hides the go-to-top button.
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
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentHomePageListBinding;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;

import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomePageListFragment extends BaseFragment {

    /**
     * Tag text comes from StringFogHelper at class load.
     */
    private static final String TAG = StringFogHelper.decode("", "");

    private FragmentHomePageListBinding binding;

    private HomeGridAdapter gridAdapter;

    private String tabCategory;
    /**
     * A value of -1 means no VIP type has been read yet; refreshContent fills it from
     * SettingsManager on its first rebuild.
     */
    @SettingsState
    private int vipType = -1;
    private FacialFeature facialFeature;
    private GlobalConfig globalConfig;

    /**
     * Sum of every dy since the last return to top, used to decide whether the go-to-top button
     * shows.
     */
    private int totalScrollOffset;
    /**
     * Scroll delta not yet reported to scrollListener; cleared each time a batch is sent.
     */
    private int scrollAccumulator;
    private final int scrollThreshold = 100;

    private MainActivity.ScrollOffsetListener scrollListener;

    public HomePageListFragment() {
    }

    /**
     * Both values are stored directly in fields; the grid filters and the analytics events read
     * tabCategory.
     */
    public static HomePageListFragment newInstance(String tabCategory, MainActivity.ScrollOffsetListener onScrollChangedListener) {
        HomePageListFragment fragment = new HomePageListFragment();
        fragment.tabCategory = tabCategory;
        fragment.scrollListener = onScrollChangedListener;
        return fragment;
    }

    /**
     * Each observer passes only its own value; -1 or null means that source did not change. For
     * example, if the VIP observer emits 1 while vipType is already 1 and the other two arguments
     * are null, nothing changes and the method returns before any work.
     */
    private void refreshContent(@SettingsState int vipType,
                                @Nullable FacialFeature feature,
                                @Nullable GlobalConfig config) {
        boolean shouldRefresh = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            shouldRefresh = true;
        }
        if (feature != null && !Objects.equals(this.facialFeature, feature)) {
            this.facialFeature = feature;
            shouldRefresh = true;
        }
        if (config != null && !Objects.equals(this.globalConfig, config)) {
            this.globalConfig = config;
            shouldRefresh = true;
        }
        if (!shouldRefresh) {
            return;
        }

        // Fields still unset because their own observer has not fired are read directly, so the
        // first rebuild has all three inputs.
        if (this.vipType == -1) {
            this.vipType = SettingsManager.getVipType(getContext());
        }
        if (facialFeature == null) {
            facialFeature = SettingsManager.getMainFeature(getContext());
        }
        if (globalConfig == null) {
            globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        List<PhotoStyleRecommend> recommendList = new ArrayList<>();
        // The cache filters the dynamic recommendations against the facial feature; then only
        // entries for this tab are kept.
        List<PhotoStyleRecommend> configList = PhotoStyleCache.getInstance().filterConfigs(globalConfig.getDynamicRecommend(), facialFeature);
        for (PhotoStyleRecommend poseConfig : configList) {
            if (!Objects.equals(poseConfig.getDynamicTabCategory(), tabCategory)) {
                continue;
            }
            // Unless vipType is 0, recommendations whose action type equals the decoded string
            // with 6 appended are left out.
            if (this.vipType != 0 && (StringFogHelper.decode("", "") + 6).equals(poseConfig.getActionType())) {
                continue;
            }
            recommendList.add(poseConfig);
        }
        gridAdapter.setStyleRecommends(recommendList);

        List<PhotoStyleBusiness> businessList = new ArrayList<>();
        List<PhotoStyleBusiness> businessConfigList = PhotoStyleCache.getInstance().filterBusinesses(globalConfig.getMainConfig(), facialFeature);
        for (PhotoStyleBusiness businessConfig : businessConfigList) {
            // Businesses with no tab category list are dropped, as are those whose list does not
            // include this tab.
            if (businessConfig.getTabCategoryList() == null || !businessConfig.getTabCategoryList().contains(tabCategory)) {
                continue;
            }
            businessList.add(businessConfig);
        }
        gridAdapter.setConfigs(businessList);
        try {
            // The click runs onBackToTopClicked, which scrolls to position 0 and resets the scroll
            // counters after the lists are replaced; any exception is printed and ignored, and the
            // new lists stay in place.
            binding.btnGotoTop.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeData() {
        // a new view has a new, empty adapter: the values it is filled from are taken afresh
        vipType = -1;
        facialFeature = null;
        globalConfig = null;
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed;
        // LiveData sends its current value when it becomes active, so each source can start a
        // rebuild at once.
        SettingsManager.getInstance().liveData.getVipTypeLiveData()
                .observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        // The flag value itself is ignored; each emission rechecks the new badges of the business
        // rows.
        SettingsManager.getInstance().liveData.getFlagLiveData()
                .observe(getViewLifecycleOwner(), this::onNewStatusChanged);
        SettingsManager.getInstance().liveData.getFeatureLiveData()
                .observe(getViewLifecycleOwner(), this::onFacialFeatureChanged);
        PhotoStyleCache.getInstance().getGlobalConfigLiveData()
                .observe(getViewLifecycleOwner(), this::onGlobalConfigChanged);
    }

    private void initViews() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClicked);
        float initialSpan;
        // The tab that matches the decoded category gets 2.75 as the adapter's first argument and
        // every other tab gets 3.25.
        if (StringFogHelper.decode("", "").equals(tabCategory)) {
            initialSpan = 2.75f;
        } else {
            initialSpan = 3.25f;
        }

        gridAdapter = new HomeGridAdapter(initialSpan, new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onStyleClick(String businessType, DisplayableStyle item) {
                // A click that arrives after the fragment has lost its context or is being removed
                // is ignored.
                if (getContext() == null
                        || isDetached()
                        || isRemoving()) {
                    return;
                }

                if (item instanceof PhotoStyle) {
                    PhotoStyle photoStyle = (PhotoStyle) item;
                    if (item.isPro()
                            && !SettingsManager.isVip(getContext())
                    ) {
                        // 是 vip 类型，且非 vip 用户，拉起支付页
                        BillingManager.getInstance().startBillingActivity(getContext(), tabCategory);
                    } else {
                        EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                        PhotoStyleNavigator.handleStyleClick(getContext(), getChildFragmentManager(), photoStyle, tabCategory);
                        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                                new Pair<>(StringFogHelper.decode("", ""), businessType),
                                new Pair<>(StringFogHelper.decode("", ""), photoStyle.getStyleId()),
                                new Pair<>(StringFogHelper.decode("", ""), tabCategory)
                        );
                    }
                } else if (item instanceof PhotoStyleGroup) {
                    PhotoStyleGroup photoStyleGroup = (PhotoStyleGroup) item;
                    EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                    PhotoStyleNavigator.openStyleGroup(getContext(), getChildFragmentManager(), photoStyleGroup, null);
                    AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                            new Pair<>(StringFogHelper.decode("", ""), businessType),
                            new Pair<>(StringFogHelper.decode("", ""), photoStyleGroup.getGroupId()),
                            new Pair<>(StringFogHelper.decode("", ""), tabCategory)
                    );
                }
            }

            @Override
            public void onFootClick() {
                // An empty business type opens the style list for the whole tab.
                PhotoStyleListActivity.start(getContext(), tabCategory, "");
            }

            @Override
            public void onRecommendClick(PhotoStyleRecommend config) {
                if (getContext() == null
                        || isDetached()
                        || isRemoving()) {
                    return;
                }
                EventTracker.getInstance().logEvent(EventTracker.EventName.RECOMMEND_CLICK);
                // The navigator returns a string that is logged as the last event parameter.
                String action = PhotoStyleNavigator.handleRecommendAction(getContext(), getChildFragmentManager(),
                        config, tabCategory);
                AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), config.getActionType()),
                        new Pair<>(StringFogHelper.decode("", ""), config.getActionUri()),
                        new Pair<>(StringFogHelper.decode("", ""), config.getBusinessType()),
                        new Pair<>(StringFogHelper.decode("", ""), config.getStyleId()),
                        new Pair<>(StringFogHelper.decode("", ""), action)
                );
            }

            @Override
            public void onBusinessClick(PhotoStyleBusiness config) {
                AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), config.getBusinessType()),
                        new Pair<>(StringFogHelper.decode("", ""), tabCategory)
                );
                // The logged business type is also the one the style list opens with.
                PhotoStyleListActivity.start(getContext(), tabCategory, config.getBusinessType());
            }
        });
        ViewBtnSeeAllBinding footViewBinding = ViewBtnSeeAllBinding.inflate(
                getLayoutInflater(), binding.recyclerView, false);
        // The See All footer is inflated against the RecyclerView without being attached, so the
        // adapter can add it as its last row.
        gridAdapter.setFootViewHolder(new DataBoundViewHolder<>(footViewBinding));

        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The adapter chooses how many of the 2 columns each position spans; if there is no
        // adapter, the row takes the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (gridAdapter != null) {
                    return gridAdapter.getItemSpanSize(spanCount, position);
                } else {
                    return spanCount;
                }
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(gridAdapter);
        // 监听滚动，回到顶部按钮
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas are batched so the listener is not called on every frame. For example, dy
                // values of 40, 40 and 30 give 110 on the third event, which is at least 100, so
                // the listener gets 110 and the accumulator returns to 0.
                totalScrollOffset+= dy;
                scrollAccumulator += dy;
                if (Math.abs(scrollAccumulator) >= scrollThreshold) {
                    if (scrollListener != null) {
                        scrollListener.onOffsetChanged(scrollAccumulator);
                    }
                    scrollAccumulator = 0;
                    // Visibility changes only when a batch is sent. With a screen 1080 pixels wide
                    // the limit is 540, so a total offset of 600 shows the button and 500 hides
                    // it.
                    binding.btnGotoTop.setVisibility(totalScrollOffset <= DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onVipTypeChanged(Integer vipType) {
        refreshContent(vipType, null, null);
    }

    private void onNewStatusChanged(Boolean newStatus) {
        // The item count is read once; getConfig returns null for positions that hold no business,
        // and those positions are skipped.
        for (int i = 0, n = gridAdapter.getItemCount(); i < n; ++i) {
            PhotoStyleBusiness business = gridAdapter.getConfig(i);
            if (business != null && business.isNew()) {
                // Only a new business whose flag is set is rebound, with a null payload, so its
                // badge is redrawn.
                if (SettingsManager.isBusinessFlagSet(getContext(), business.getBusinessType())) {
                    gridAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    private void onFacialFeatureChanged(FacialFeature feature) {
        refreshContent(-1, feature, null);
    }

    private void onGlobalConfigChanged(GlobalConfig config) {
        refreshContent(-1, null, config);
    }

    /**
     * Resets both counters to match position 0, and sends -1 to the listener in place of a pixel
     * delta.
     */
    private void onBackToTopClicked(View v) {
        binding.recyclerView.scrollToPosition(0);
        totalScrollOffset = 0;
        scrollAccumulator = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        if (scrollListener != null) {
            scrollListener.onOffsetChanged(-1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container; the fragment manager attaches the returned root.
        binding = FragmentHomePageListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because observers registered in observeData can call
        // refreshContent at once, and it uses gridAdapter and binding.
        initViews();
        observeData();
    }
}
