/*
 * Fills a two-column home grid with recommendation entries and business sections, and rebuilds it
 * whenever the subscription type, facial feature or global config changes. Three LiveData
 * observers feed refreshList. It records whichever value changed, fills any value not yet received
 * from stored settings or the style cache, filters the cached lists, pushes them into the adapter
 * and jumps back to the top. A scroll listener sums offsets, reports them to an optional listener
 * in steps of at least 100 px, and shows the back-to-top button past half a screen. A fourth
 * observer rebinds flagged business rows, and the click callbacks route to billing, navigation and
 * analytics.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.MainActivity;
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
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeAllListFragment extends BaseFragment {
    private static final String tag = StringFogHelper.decode("", "");

    private FragmentHomePageListBinding binding;
    private HomeGridAdapter adapter;

    /**
     * Supplied only through newInstance and may be null, so every use checks it first.
     */
    private MainActivity.ScrollOffsetListener scrollListener;

    private final int scrollThreshold = 100;
    /**
     * Pixels scrolled since the last report to scrollListener; reset to 0 after each report and on
     * back-to-top.
     */
    private int scrollDistance;
    /**
     * Running sum of dy since the last back-to-top. It decides whether the back-to-top button is
     * visible.
     */
    private int totalScrollY;

    /**
     * The value -1 means no subscription type has been received yet for the current view.
     */
    @SettingsState
    private int vipType = -1;
    private FacialFeature facialFeature;
    private GlobalConfig globalConfig;

    public HomeAllListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomePageListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        observeViewModels();
    }

    /**
     * Each argument is -1 or null when its source did not fire. Only a value that differs from the
     * stored one triggers a rebuild. For example, onVipTypeChanged(1) while vipType is already 1
     * returns without touching the adapter.
     */
    private void refreshList(@SettingsState int curVipType, @Nullable FacialFeature curFacialFeature, @Nullable GlobalConfig curGlobalCfg) {
        boolean isRefresh = false;
        if (curVipType != -1
                && vipType != curVipType) {
            vipType = curVipType;
            isRefresh = true;
        }

        if (curFacialFeature != null
                && !Objects.equals(facialFeature, curFacialFeature)) {
            facialFeature = curFacialFeature;
            isRefresh = true;
        }

        if (curGlobalCfg != null
                && !Objects.equals(globalConfig, curGlobalCfg)) {
            globalConfig = curGlobalCfg;
            isRefresh = true;
        }

        if (!isRefresh) {
            return;
        }

        // Fall back to stored values for anything not received yet
        if (vipType == -1) {
            // Reached when one source fires before the others after observeViewModels reset the
            // fields. For example, a global config arriving first leaves vipType at -1, so it is
            // read from settings.
            vipType = SettingsManager.getVipType(getContext());
        }
        if (facialFeature == null) {
            facialFeature = SettingsManager.getMainFeature(getContext());
        }
        if (globalConfig == null) {
            globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        List<PhotoStyleRecommend> showDynamicList = new ArrayList<>();
        // The cache first narrows the dynamic recommendations by facial feature. The loop then
        // keeps only entries whose tab category equals one fixed value.
        List<PhotoStyleRecommend> dynamicList = PhotoStyleCache.getInstance().filterConfigs(globalConfig.getDynamicRecommend(), facialFeature);
        for (PhotoStyleRecommend styleRecommend : dynamicList) {
            if (!Objects.equals(styleRecommend.getDynamicTabCategory(), StringFogHelper.decode("", ""))) {
                continue;
            }

            // For any vip type other than 0, drops recommendations whose action type equals a
            // fixed prefix followed by the digit 6.
            if (vipType != 0
                    && (StringFogHelper.decode("", "") + 6).equals(styleRecommend.getActionType())) {
                continue;
            }

            showDynamicList.add(styleRecommend);
        }
        adapter.setStyleRecommends(showDynamicList);

        List<PhotoStyleBusiness> showBusinessList = new ArrayList<>();
        // Business sections survive only if their tab category list is non-null and contains the
        // fixed category.
        List<PhotoStyleBusiness> businessList = PhotoStyleCache.getInstance().filterBusinesses(globalConfig.getMainConfig(), facialFeature);
        for (PhotoStyleBusiness business : businessList) {
            if (business.getTabCategoryList() != null
                    && business.getTabCategoryList().contains(StringFogHelper.decode("", ""))) {
                showBusinessList.add(business);
            }
        }
        adapter.setConfigs(showBusinessList);

        try {
            // Clicking the button runs onBackToTopClicked. That scrolls to position 0, resets both
            // scroll counters, hides the button and sends -1 to the listener, so a rebuilt list
            // starts from the top.
            binding.btnGotoTop.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void observeViewModels() {
        // a new view has a new, empty adapter: the values it is filled from are taken afresh
        vipType = -1;
        facialFeature = null;
        globalConfig = null;
        // Each observer is tied to the view lifecycle, so it stops when the view is destroyed. On
        // observe, LiveData delivers its current value if one is set, which triggers the first
        // refreshList for the new adapter.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        SettingsManager.getInstance().liveData.getFlagLiveData().observe(getViewLifecycleOwner(), this::refreshNewBadges);
        SettingsManager.getInstance().liveData.getFeatureLiveData().observe(getViewLifecycleOwner(), this::onFacialFeatureChanged);
        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onGlobalConfigChanged);
    }

    private void setupViews() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClicked);
        adapter = new HomeGridAdapter(2.75f, new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onStyleClick(String businessType, DisplayableStyle displayableStyle) {
                // Ignores clicks that arrive after the fragment has lost its context or is being
                // removed, because the navigation and billing calls need a context.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                if (displayableStyle instanceof PhotoStyle) {
                    PhotoStyle style = (PhotoStyle) displayableStyle;

                    // For a user without a subscription, a pro style opens the billing screen and
                    // returns before any navigation or logging.
                    if (displayableStyle.isPro() && !SettingsManager.isVip(getContext())) {
                        BillingManager.getInstance().startBillingActivity(getContext(), StringFogHelper.decode("", ""));
                        return;
                    }

                    EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);
                    PhotoStyleNavigator.handleStyleClick(getContext(), getChildFragmentManager(), style, StringFogHelper.decode("", ""));

                    AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                            new Pair<>(StringFogHelper.decode("", ""), businessType),
                            new Pair<>(StringFogHelper.decode("", ""), style.getStyleId()),
                            new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
                } else if (displayableStyle instanceof PhotoStyleGroup) {
                    // Groups are not checked for pro status here; they go straight to the
                    // navigator with a null final argument.
                    PhotoStyleGroup styleGroup = (PhotoStyleGroup) displayableStyle;
                    EventTracker.getInstance().logEvent(EventTracker.EventName.STYLE_CLICK);

                    PhotoStyleNavigator.openStyleGroup(getContext(), getChildFragmentManager(), styleGroup, null);

                    AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                            new Pair<>(StringFogHelper.decode("", ""), businessType),
                            new Pair<>(StringFogHelper.decode("", ""), styleGroup.getGroupId()),
                            new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
                }
            }

            @Override
            public void onRecommendClick(PhotoStyleRecommend styleRecommend) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                EventTracker.getInstance().logEvent(EventTracker.EventName.RECOMMEND_CLICK);
                // The navigator returns a string that is logged as the last event parameter.
                String eventParams = PhotoStyleNavigator.handleRecommendAction(getContext(), getChildFragmentManager(),
                        styleRecommend, StringFogHelper.decode("", ""));

                AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), styleRecommend.getActionType()),
                        new Pair<>(StringFogHelper.decode("", ""), styleRecommend.getActionUri()),
                        new Pair<>(StringFogHelper.decode("", ""), styleRecommend.getBusinessType()),
                        new Pair<>(StringFogHelper.decode("", ""), styleRecommend.getStyleId()),
                        new Pair<>(StringFogHelper.decode("", ""), eventParams));
            }

            @Override
            public void onBusinessClick(PhotoStyleBusiness business) {
                AnalyticsHelper.logEvent(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), business.getBusinessType()),
                        new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
                PhotoStyleListActivity.start(getContext(), StringFogHelper.decode("", ""), business.getBusinessType());
            }

            @Override
            public void onFootClick() {
                PhotoStyleListActivity.start(getContext(), StringFogHelper.decode("", ""), "");
            }
        });
        // The footer view is inflated against the RecyclerView for its layout parameters but not
        // attached, because the adapter places it.
        DataBoundViewHolder<ViewDataBinding> boundViewHolder
                = new DataBoundViewHolder<>(ViewBtnSeeAllBinding.inflate(getLayoutInflater(), binding.recyclerView, false));
        adapter.setFootViewHolder(boundViewHolder);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Span sizes come from the adapter out of 2 total columns. Before the adapter exists,
        // every item takes the full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null) {
                    return adapter.getItemSpanSize(2, position);
                }
                return 2;
            }
        });

        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it skips a relayout on each update.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // totalScrollY accumulates every dy, while scrollDistance only collects dy until
                // the threshold is reached.
                totalScrollY += dy;

                scrollDistance += dy;
                // For example, dy values of 40, 40 and 30 bring scrollDistance to 110 on the third
                // event. The listener receives 110 and the counter returns to 0. Negative sums
                // trigger the same way once they reach -100.
                if (Math.abs(scrollDistance) >= scrollThreshold) {
                    if (scrollListener != null) {
                        scrollListener.onOffsetChanged(scrollDistance);
                    }
                    scrollDistance = 0;
                    // The button stays hidden while totalScrollY is at most half the screen
                    // height, and it is only re-evaluated when a report is sent.
                    binding.btnGotoTop.setVisibility(totalScrollY <= DeviceUtils.getScreenHeight(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onVipTypeChanged(Integer vipType) {
        refreshList(vipType, null, null);
    }

    private void refreshNewBadges(Boolean hasNewBadge) {
        // Walks every adapter position and skips any for which getConfig returns null.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PhotoStyleBusiness business = adapter.getConfig(i);
            if (business != null
                    && business.isNew()
                    && SettingsManager.isBusinessFlagSet(getContext(), business.getBusinessType())) {
                // A null payload makes the adapter rebind the whole row, so a business whose new
                // flag is set in settings is redrawn.
                adapter.notifyItemChanged(i, null);
            }
        }
    }

    private void onFacialFeatureChanged(FacialFeature curFacialFeature) {
        // Passes -1 and null for the other two sources so that only the facial feature is
        // compared.
        refreshList(-1, curFacialFeature, null);
    }

    private void onGlobalConfigChanged(GlobalConfig curGlobalCfg) {
        // Passes -1 and null for the other two sources so that only the global config is compared.
        refreshList(-1, null, curGlobalCfg);
    }

    private void onBackToTopClicked(View view) {
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        scrollDistance = 0;

        binding.btnGotoTop.setVisibility(View.GONE);
        if (scrollListener != null) {
            // The -1 offset is sent after the counters are cleared, marking the jump back to the
            // top for the listener.
            scrollListener.onOffsetChanged(-1);
        }
    }

    /**
     * Factory that attaches the scroll listener. The default constructor leaves it null.
     */
    public static HomeAllListFragment newInstance(MainActivity.ScrollOffsetListener scrollListener) {
        HomeAllListFragment fragment = new HomeAllListFragment();
        fragment.scrollListener = scrollListener;
        return fragment;
    }
}
