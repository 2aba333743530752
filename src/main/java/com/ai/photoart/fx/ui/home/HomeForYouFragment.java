/*
 * Shows one home tab as a two-column grid of recommendations and photo styles, rebuilt from three
 * observed values: the VIP type, the facial feature and the global config. observeData ties each
 * LiveData to the view lifecycle, and every change goes into refreshStyles. refreshStyles stores
 * only values that differ from the cached ones; if any did, it fills the missing ones from
 * SettingsManager or PhotoStyleCache, filters recommends and businesses by this tab's category and
 * hands both lists to the adapter. Clicks go to billing or PhotoStyleNavigator and log analytics,
 * while scrolling is summed, reported to an optional listener in steps and toggles a back-to-top
 * button.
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
import com.ai.photoart.fx.databinding.FragmentHomeForYouBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.adapter.AllStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeForYouFragment extends BaseFragment {

    private static final String tag = StringFogHelper.decode("", "");

    private static final String forYouTabCategory = StringFogHelper.decode("", "");

    private FragmentHomeForYouBinding binding;

    /**
     * Minimum summed scroll distance in pixels, in either direction, before the listener is told
     * and the button's visibility is worked out again.
     */
    private final int scrollThreshold = 100;
    /**
     * Running vertical offset since the last back-to-top reset; it is compared against half the
     * screen width to decide whether the button shows.
     */
    private int totalScrollY;
    /**
     * Scroll not yet reported, cleared each time it reaches the threshold. E.g. dy of 40, 40 and
     * then 30 sums to 110, so 110 is reported and the sum restarts at 0.
     */
    private int pendingScrollDy;
    /**
     * Set only through newInstance and may be null; it is a plain field, so a fragment the
     * framework recreates through the empty constructor has no listener.
     */
    private MainActivity.ScrollOffsetListener scrollListener;

    private AllStylesAdapter styleAdapter;

    @SettingsState
    private int vipType = -1;
    /**
     * Null until the first refresh, then holds either the observed value or the stored one.
     */
    private FacialFeature facialFeature;
    private GlobalConfig globalConfig;

    private void observeData() {
        // a new view has a new, empty adapter: the values it is filled from are taken afresh
        vipType = -1;
        facialFeature = null;
        globalConfig = null;
        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and the next view registers new ones; LiveData delivers its current value once the view
        // starts, which triggers the first refresh.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(),
                this::onVipTypeChanged
        );

        SettingsManager.getInstance().liveData.getFeatureLiveData().observe(getViewLifecycleOwner(),
                this::onFacialFeatureChanged
        );

        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(),
                this::onGlobalConfigChanged
        );
    }

    private void setupViews() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClicked);

        styleAdapter = new AllStylesAdapter(
                new AllStylesAdapter.OnStyleClickListener() {
                    @Override
                    public void onStyleClick(DisplayableStyle config) {
                        // Ignores clicks that arrive after the fragment has lost its context or is
                        // being removed, since navigation and billing need a live context and
                        // child fragment manager.
                        if (getContext() == null || isDetached() || isRemoving()) return;

                        if (config instanceof PhotoStyle) {
                            PhotoStyle configEntity = (PhotoStyle) config;

                            // Pro styles send non-VIP users to billing, and nothing is logged in
                            // that branch.
                            if (config.isPro() && !SettingsManager.isVip(getContext())) {
                                BillingManager.getInstance().startBillingActivity(getContext(),
                                        StringFogHelper.decode("", "")
                                );
                            } else {
                                EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                                PhotoStyleNavigator.handleStyleClick(getContext(), getChildFragmentManager(), configEntity, StringFogHelper.decode("", ""));
                                AnalyticsHelper.logFirebaseEventWithPairs(
                                        StringFogHelper.decode("", ""),
                                        Pair.create(StringFogHelper.decode("", ""), configEntity.getBusinessType()),
                                        Pair.create(StringFogHelper.decode("", ""), configEntity.getStyleId()),
                                        Pair.create(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                                );
                            }
                        } else if (config instanceof PhotoStyleGroup) {
                            // Groups are opened whatever the VIP state; the pro check applies only
                            // to single styles.
                            PhotoStyleGroup configGroup = (PhotoStyleGroup) config;
                            EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                            PhotoStyleNavigator.openStyleGroup(getContext(), getChildFragmentManager(), configGroup, null);
                            AnalyticsHelper.logFirebaseEventWithPairs(
                                    StringFogHelper.decode("", ""),
                                    Pair.create(StringFogHelper.decode("", ""), configGroup.getBusinessType()),
                                    Pair.create(StringFogHelper.decode("", ""), configGroup.getGroupId()),
                                    Pair.create(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                            );
                        }
                    }

                    @Override
                    public void onRecommendClick(PhotoStyleRecommend config) {
                        if (getContext() == null || isDetached() || isRemoving()) return;

                        EventTracker.getInstance().logEvent(EventTracker.EventName.RECOMMEND_CLICK);

                        // The navigator returns the channel it used, and that channel is logged
                        // with the action details below.
                        String channel = PhotoStyleNavigator.handleRecommendAction(getContext(), getChildFragmentManager(),
                                config, StringFogHelper.decode("", ""));

                        AnalyticsHelper.logFirebaseEventWithPairs(
                                StringFogHelper.decode("", ""),
                                Pair.create(StringFogHelper.decode("", ""), config.getActionType()),
                                Pair.create(StringFogHelper.decode("", ""), config.getActionUri()),
                                Pair.create(StringFogHelper.decode("", ""), config.getBusinessType()),
                                Pair.create(StringFogHelper.decode("", ""), config.getStyleId()),
                                Pair.create(StringFogHelper.decode("", ""), channel)
                        );
                    }
                }
        );
        // Two spans per row. The lookup lets the adapter decide whether an item takes one column
        // or the whole row, and falls back to the full width of 2 while no adapter exists.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (styleAdapter != null) {
                    return styleAdapter.getItemSpanSize(2, position);
                } else {
                    return 2;
                }
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(styleAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalScrollY += dy;

                pendingScrollDy += dy;
                // Reports and rechecks the button only in steps of at least scrollThreshold, so
                // small moves don't flood the listener; the sign of the reported value gives the
                // direction.
                if (Math.abs(pendingScrollDy) >= scrollThreshold) {
                    if (scrollListener != null) {
                        scrollListener.onOffsetChanged(pendingScrollDy);
                    }
                    pendingScrollDy = 0;

                    // The button shows once the list has scrolled past half the screen width; e.g.
                    // on a 1080 px wide screen it appears beyond 540 px.
                    binding.btnGotoTop.setVisibility(totalScrollY <= DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each observer passes only its own value and -1 or null for the other two, which
     * refreshStyles reads as unchanged.
     */
    private void onVipTypeChanged(Integer vipType) {
        refreshStyles(vipType, null, null);
    }

    private void onFacialFeatureChanged(FacialFeature facialFeature) {
        refreshStyles(-1, facialFeature, null);
    }

    private void onGlobalConfigChanged(GlobalConfig globalConfig) {
        refreshStyles(-1, null, globalConfig);
    }

    /**
     * Besides jumping to the first item, clears both counters so later scrolling is measured from
     * the top, and sends -1 to the listener.
     */
    private void onBackToTopClicked(View view) {
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        pendingScrollDy = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        if (scrollListener != null) {
            scrollListener.onOffsetChanged(-1);
        }
    }

    /**
     * The listener is kept only in the field; it is not put in the arguments bundle.
     */
    public static HomeForYouFragment newInstance(MainActivity.ScrollOffsetListener scrollListener) {
        HomeForYouFragment fragment = new HomeForYouFragment();
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    private void refreshStyles(@SettingsState int newVipType, @Nullable FacialFeature newFacialFeature,
                               @Nullable GlobalConfig newGlobalConfig) {
        // A value counts as changed only when it is supplied and differs from the stored one, so
        // repeated equal values from LiveData cause no rebuild.
        boolean shouldUpdate = false;
        if (newVipType != -1 && vipType != newVipType) {
            vipType = newVipType;
            shouldUpdate = true;
        }
        if (newFacialFeature != null && !Objects.equals(facialFeature, newFacialFeature)) {
            facialFeature = newFacialFeature;
            shouldUpdate = true;
        }
        if (newGlobalConfig != null && !Objects.equals(globalConfig, newGlobalConfig)) {
            globalConfig = newGlobalConfig;
            shouldUpdate = true;
        }

        if (!shouldUpdate) return;

        // Fills in whatever no observer has delivered yet, so every rebuild has all three values.
        // E.g. if the VIP type arrives first, the feature and config are read from SettingsManager
        // and PhotoStyleCache; if those observers later deliver equal values, nothing is rebuilt.
        if (vipType == -1) {
            vipType = SettingsManager.getVipType(getContext());
        }
        if (facialFeature == null) {
            facialFeature = SettingsManager.getMainFeature(getContext());
        }
        if (globalConfig == null) {
            globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        // Build Recommends
        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>();
        // Recommends are first narrowed by the facial feature, then kept only if their dynamic tab
        // category matches this tab's category, in the order the filter returns.
        List<PhotoStyleRecommend> dynamicRecommends = PhotoStyleCache.getInstance().filterConfigs(globalConfig.getDynamicRecommend(), facialFeature);
        for (PhotoStyleRecommend config : dynamicRecommends) {
            if (Objects.equals(config.getDynamicTabCategory(),
                    forYouTabCategory)) {
                // Items with this action type are only shown when the vip type is 0
                if (vipType != 0 && (StringFogHelper.decode("", "") + 6).equals(config.getActionType())) {
                    continue;
                }

                recommends.add(config);
            }
        }
        styleAdapter.setStyleRecommends(recommends);

        // Build Configs
        ArrayList<DisplayableStyle> configs = new ArrayList<>();
        // A business is included when its tab category list exists and contains this tab's
        // category; all of its styles for the feature are appended in business order.
        List<PhotoStyleBusiness> businesses = PhotoStyleCache.getInstance().filterBusinesses(globalConfig.getMainConfig(), facialFeature);
        for (PhotoStyleBusiness business : businesses) {
            if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(forYouTabCategory)) {
                List<? extends DisplayableStyle> styles = PhotoStyleCache.getInstance().getStyles(
                        business.getBusinessType(), facialFeature);
                configs.addAll(styles);
            }
        }
        styleAdapter.setConfigs(configs);

        try {
            // Acts as a back-to-top tap, so the rebuilt list starts at its first item with the
            // counters, button and listener reset; any exception is only printed, so the refresh
            // itself does not fail on it.
            binding.btnGotoTop.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HomeForYouFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without the container, so the root is not attached here; the fragment manager
        // adds it.
        binding = FragmentHomeForYouBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupViews creates the adapter that refreshStyles fills, so it runs before the observers
        // are registered.
        setupViews();
        observeData();
    }
}
