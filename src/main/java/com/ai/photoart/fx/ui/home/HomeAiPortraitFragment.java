/*
 * Hosts the portrait tab of the home screen: a title bar with billing and settings buttons, an
 * auto-playing banner carousel and a two-column grid of recommends and style businesses. Observers
 * on settings and the style cache feed vip type, facial feature and global config into
 * refreshData, which rebuilds the banner and grid only when one of those three values changes.
 * Scroll movement from the app bar and the grid is summed and passed to the host's
 * ScrollOffsetListener in steps of at least scrollThreshold pixels. Taps on banner pages, grid
 * styles, groups, recommends and businesses are logged and handed to PhotoStyleNavigator or a
 * billing screen.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.PhotoStyleNavigator;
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
import com.ai.photoart.fx.databinding.FragmentHomeAiPortraitBinding;
import com.ai.photoart.fx.databinding.ItemRecommendPortraitBannerBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.ai.photoart.fx.common.utils.EventTracker;
import banner.BannerViewLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomeAiPortraitFragment extends BaseFragment {

    private static final String PAGE_SOURCE = StringFogHelper.decode("", "");
    /**
     * Tab key that refreshData matches against each recommend's dynamic tab category and each
     * business's tab category list, so only entries tagged with it reach this grid; also passed as
     * the source to billing and recommend navigation.
     */
    private static final String TAB_CATEGORY = StringFogHelper.decode("", "");
    private FragmentHomeAiPortraitBinding binding;

    private HomeGridAdapter gridAdapter;

    /**
     * Last applied vip type; -1 means none has been applied yet, and refreshData also treats -1 as
     * "not supplied" in its arguments.
     */
    @SettingsState
    private int vipType = -1;
    /**
     * Last applied facial feature and global config; null until first supplied or looked up in
     * refreshData.
     */
    private FacialFeature facialFeature;
    private GlobalConfig globalConfig;

    /**
     * Receives scroll deltas from this fragment; set only through newInstance, so it is null after
     * the no-argument constructor, and every use checks for null.
     */
    private MainActivity.ScrollOffsetListener scrollListener;
    /**
     * totalScroll is the grid's summed vertical scroll since the top and drives the go-to-top
     * button; pendingScroll is the part not yet reported to scrollListener.
     */
    private int totalScroll;
    private int pendingScroll;
    /**
     * Minimum movement in pixels before a delta is reported.
     */
    private final int scrollThreshold = 100;

    public HomeAiPortraitFragment() {
    }

    /**
     * The listener is held in a field rather than in the argument bundle.
     */
    public static HomeAiPortraitFragment newInstance(MainActivity.ScrollOffsetListener onScrollChangedListener) {
        HomeAiPortraitFragment fragment = new HomeAiPortraitFragment();
        fragment.scrollListener = onScrollChangedListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Insets and listeners must be set up before observeData, because observers may deliver
        // values at once and refreshData calls into gridAdapter, which setupListeners creates.
        binding = FragmentHomeAiPortraitBinding.inflate(inflater, container, false);
        setupInsets();
        setupListeners();
        observeData();
        return binding.getRoot();
    }

    private void setupInsets() {
        // Pads the title bar down by the status bar height; the insets are returned unconsumed so
        // other views still receive them.
        binding.lyTitle.setOnApplyWindowInsetsListener((v, insets) -> {
            binding.lyTitle.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets;
        });
    }

    private void observeData() {
        // Each observer is tied to this fragment's lifecycle, so updates stop once it is
        // destroyed.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onVipTypeChanged);
        SettingsManager.getInstance().liveData.getCountdownLiveData().observe(this, this::updateCountdown);
        SettingsManager.getInstance().liveData.getFlagLiveData().observe(this, this::refreshNewBadges);
        SettingsManager.getInstance().liveData.getFeatureLiveData().observe(this, this::onFacialFeatureChanged);
        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(this, this::onGlobalConfigChanged);
    }

    private void onVipTypeChanged(@SettingsState Integer vipType) {
        // Only a vip type of 0 shows the billing button; any other value hides it.
        binding.btnBilling.setVisibility(vipType != 0 ? View.GONE : View.VISIBLE);

        refreshData(vipType, null, null);
    }

    private void onFacialFeatureChanged(FacialFeature facialFeature) {
        // Passes -1 and nulls for the values that did not change, so refreshData updates only the
        // facial feature.
        refreshData(-1, facialFeature, null);
    }

    private void onGlobalConfigChanged(GlobalConfig globalConfig) {
        refreshData(-1, null, globalConfig);
    }

    private void setupListeners() {
        binding.btnUserProfile.setOnClickListener(this::onSettingsClick);

        binding.btnBilling.setOnClickListener(this::onVipClick);

        binding.btnGotoTop.setOnClickListener(this::onBackToTopClick);

        // Reports app bar collapse in steps: verticalOffset -250 with lastOffset 0 gives
        // currentOffset 250, a change of 250 that is reported, and lastOffset becomes 250. Smaller
        // changes are held back until they add up to the threshold from the last reported offset.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int currentOffset = -verticalOffset;
                if (Math.abs(currentOffset - lastOffset) >= scrollThreshold) {
                    if (scrollListener != null) {
                        scrollListener.onOffsetChanged(currentOffset - lastOffset);
                    }
                    lastOffset = currentOffset;
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Deltas add up until they reach the threshold: dy of 40, 40 then 30 makes
                // pendingScroll 110, which is reported and reset to 0. totalScroll keeps growing
                // and is not reset here.
                totalScroll += dy;
                pendingScroll += dy;
                if (Math.abs(pendingScroll) >= scrollThreshold) {
                    if (scrollListener != null) {
                        scrollListener.onOffsetChanged(pendingScroll);
                    }
                    pendingScroll = 0;

                    // The go-to-top button shows once the grid has scrolled more than half the
                    // screen width, for example past 540 px on a 1080 px wide screen; it is
                    // rechecked only when a delta is reported.
                    binding.btnGotoTop.setVisibility(totalScroll <=
                            DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // The adapter reports taps through this listener; style, group and recommend taps return
        // early if the fragment no longer has a context or is leaving.
        gridAdapter = new HomeGridAdapter(2.5f,
                new HomeGridAdapter.OnGridItemClickListener() {
                    @Override
                    public void onStyleClick(String businessType, DisplayableStyle item) {
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }

                        if (item instanceof PhotoStyle) {
                            PhotoStyle photoStyle = (PhotoStyle) item;
                            // A Pro style tapped by a non-vip user opens the billing screen
                            // instead of the style and logs nothing.
                            if (photoStyle.isPro() && !SettingsManager.isVip(getContext())) {
                                BillingManager.getInstance()
                                        .startBillingActivity(getContext(), StringFogHelper.decode("", ""));
                                return;
                            }

                            EventTracker.getInstance()
                                    .logEvent(EventTracker.EventName.STYLE_SELECT);
                            PhotoStyleNavigator.handleStyleClick(getContext(), getChildFragmentManager(), photoStyle,
                                    StringFogHelper.decode("", ""));
                            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                                    new android.util.Pair<>(StringFogHelper.decode("", ""), businessType),
                                    new android.util.Pair<>(StringFogHelper.decode("", ""), photoStyle.getStyleId()),
                                    new android.util.Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));

                        } else if (item instanceof PhotoStyleGroup) {
                            PhotoStyleGroup group = (PhotoStyleGroup) item;

                            EventTracker.getInstance()
                                    .logEvent(EventTracker.EventName.STYLE_SELECT);
                            PhotoStyleNavigator.openStyleGroup(getContext(), getChildFragmentManager(), group, null);
                            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                                    new android.util.Pair<>(StringFogHelper.decode("", ""), businessType),
                                    new android.util.Pair<>(StringFogHelper.decode("", ""), group.getGroupId()),
                                    new android.util.Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));
                        }
                    }

                    @Override
                    public void onRecommendClick(PhotoStyleRecommend item) {
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }

                        EventTracker.getInstance()
                                .logEvent(EventTracker.EventName.RECOMMEND_TAP);

                        // handleRecommendAction returns a source string that is logged with the
                        // recommend's action type, uri, business type and style id.
                        String resultSource = PhotoStyleNavigator.handleRecommendAction(getContext(),
                                getChildFragmentManager(), item, StringFogHelper.decode("", ""));
                        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                                new android.util.Pair<>(StringFogHelper.decode("", ""), item.getActionType()),
                                new android.util.Pair<>(StringFogHelper.decode("", ""), item.getActionUri()),
                                new android.util.Pair<>(StringFogHelper.decode("", ""), item.getBusinessType()),
                                new android.util.Pair<>(StringFogHelper.decode("", ""), item.getStyleId()),
                                new android.util.Pair<>(StringFogHelper.decode("", ""), resultSource));
                    }

                    @Override
                    public void onBusinessClick(PhotoStyleBusiness item) {
                        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                                new android.util.Pair<>(StringFogHelper.decode("", ""), item.getBusinessType()),
                                new android.util.Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")));

                        // Opens the full style list for the tapped business.
                        PhotoStyleListActivity.start(getContext(), StringFogHelper.decode("", ""), item.getBusinessType());
                    }
                });
        // Two-column vertical grid; the adapter decides per position how many of the 2 spans an
        // item takes, and a full row of 2 is the fallback.
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 2);
        gridLayout.setOrientation(RecyclerView.VERTICAL);
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (gridAdapter != null) {
                    return gridAdapter.getItemSpanSize(2, position);
                }
                return 2;
            }
        });
        // Fixed size lets the grid skip a relayout of itself when only its items change.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(gridLayout);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    private void onSettingsClick(View view) {
        SettingActivity.open(getContext());
    }

    private void onVipClick(View view) {
        // While MainActivity's countdownVisible flag is set, the button always opens the billing
        // screen; otherwise the remaining countdown index selects an offer: 1 the retain dialog, 2
        // the discount dialog, 3 the gift screen, any other value the billing screen.
        if (MainActivity.countdownVisible) {
            BillingManager.getInstance().startBillingActivity(getContext(), TAB_CATEGORY);
        } else {
            int countdownIndex = SettingsManager.getRemainingCountdown(getContext());
            switch (countdownIndex) {
                case 1:
                    BillingRetainDialogFragment.show(getChildFragmentManager());
                    break;
                case 2:
                    BillingDiscountDialogFragment.show6(getChildFragmentManager());
                    break;
                case 3:
                    BillingGiftActivity.start(getContext());
                    break;
                default:
                    BillingManager.getInstance().startBillingActivity(getContext(), TAB_CATEGORY);
                    break;
            }
        }
    }

    private void onBackToTopClick(View view) {
        // Both counters are reset so the next deltas start from the top, the button hides, and -1
        // is sent to the listener as the reported offset.
        binding.recyclerView.scrollToPosition(0);
        totalScroll = 0;
        pendingScroll = 0;
        binding.btnGotoTop.setVisibility(View.GONE);

        if (scrollListener != null) {
            scrollListener.onOffsetChanged(-1);
        }
    }

    /**
     * Called by the banner with the tapped page index, which indexes the same list given to
     * setData.
     */
    private void onRecommendClick(ArrayList<PhotoStyleRecommend> recommends, int position) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        PhotoStyleRecommend recommend = recommends.get(position);
        EventTracker.getInstance()
                .logEvent(EventTracker.EventName.BANNER_TAP);

        String resultSource = PhotoStyleNavigator.handleRecommendAction(getContext(),
                getChildFragmentManager(), recommend, TAB_CATEGORY);
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new android.util.Pair<>(StringFogHelper.decode("", ""), recommend.getActionType()),
                new android.util.Pair<>(StringFogHelper.decode("", ""), recommend.getActionUri()),
                new android.util.Pair<>(StringFogHelper.decode("", ""), recommend.getBusinessType()),
                new android.util.Pair<>(StringFogHelper.decode("", ""), recommend.getStyleId()),
                new android.util.Pair<>(StringFogHelper.decode("", ""), resultSource));
    }

    /**
     * The second element of the pair is read as a Long count of seconds; a value that is not a
     * Long would throw here.
     */
    private void updateCountdown(Pair pair) {
        if (MainActivity.countdownVisible) {
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
        } else {
            long pastSecondsTotal = (Long) pair.second;
            if (pastSecondsTotal > 0) {
                // Splits the seconds into two-digit hours, minutes and seconds: 3725 gives 1 h
                // (3725 / 3600), 2 min ((3725 % 3600) / 60 = 125 / 60) and 5 s (3725 % 60), and
                // each part is split into a tens and a ones digit.
                long countdownSecond = (pastSecondsTotal % 60);
                long countdownSecondTen = countdownSecond / 10;
                long countdownSecondOne = countdownSecond % 10;

                long countdownMinute = (pastSecondsTotal % 3600) / 60;
                long countdownMinuteTen = countdownMinute / 10;
                long countdownMinuteOne = countdownMinute % 10;

                long countdownHour = pastSecondsTotal / 3600;
                long countdownHourTen = countdownHour / 10;
                long countdownHourOne = countdownHour % 10;

                // With at least one hour left, six digits are shown; otherwise only minutes and
                // seconds, so 125 seconds shows the digits 0, 2, 0, 5.
                if (countdownHour > 0) {
                    binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""),
                            countdownHourTen, countdownHourOne, countdownMinuteTen, countdownMinuteOne, countdownSecondTen, countdownSecondOne));
                } else {
                    binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), countdownMinuteTen, countdownMinuteOne, countdownSecondTen, countdownSecondOne));
                }
                binding.ivProIcon.setImageResource(R.drawable.ic_billing_countdown);
            } else {
                binding.tvProIcon.setText(StringFogHelper.decode("", ""));
                binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
            }
        }
    }

    /**
     * Walks every adapter position; getConfig returns null for positions that are not businesses,
     * and each new business whose flag is set in settings is rebound in full, since the payload is
     * null.
     */
    private void refreshNewBadges(Boolean show) {
        for (int index = 0; index < gridAdapter.getItemCount(); index++) {
            PhotoStyleBusiness business = gridAdapter.getConfig(index);
            if (business != null && business.isNew() &&
                    SettingsManager.isBusinessFlagSet(getContext(), business.getBusinessType())) {

                gridAdapter.notifyItemChanged(index, null);
            }
        }
    }

    /**
     * A vipType of -1 or a null feature or config means that value did not change. Nothing is
     * rebuilt unless at least one supplied value differs from the stored one, so repeated
     * identical updates are ignored.
     */
    private void refreshData(@SettingsState int vipType, @Nullable FacialFeature facialFeature,
                             @Nullable GlobalConfig globalConfig) {
        boolean needRefresh = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            needRefresh = true;
        }

        if (facialFeature != null && !Objects.equals(this.facialFeature, facialFeature)) {
            this.facialFeature = facialFeature;
            needRefresh = true;
        }

        if (globalConfig != null && !Objects.equals(this.globalConfig, globalConfig)) {
            this.globalConfig = globalConfig;
            needRefresh = true;
        }

        if (!needRefresh) {
            return;
        }


        // Values never supplied by an observer yet are read directly from settings or the style
        // cache, so the first rebuild has all three.
        if (this.vipType == -1) {
            this.vipType = SettingsManager.getVipType(getContext());
        }

        if (this.facialFeature == null) {
            this.facialFeature = SettingsManager.getMainFeature(getContext());
        }

        if (this.globalConfig == null) {
            this.globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }


        // Banner entries are filtered by the facial feature; when vipType is not 0, entries whose
        // action type equals the decoded prefix followed by 6 are dropped.
        ArrayList<PhotoStyleRecommend> bannerConfigs = new ArrayList<>();
        List<PhotoStyleRecommend> bannerRecommends = PhotoStyleCache.getInstance()
                .filterConfigs(this.globalConfig.getPortraitBanner(), this.facialFeature);
        for (PhotoStyleRecommend recommend : bannerRecommends) {
            if (this.vipType != 0 &&
                    (StringFogHelper.decode("", "") + 6).equals(recommend.getActionType())) {
                continue;
            }

            bannerConfigs.add(recommend);
        }
        setupBanner(bannerConfigs);

        // Grid recommends use the same feature filter and action type exclusion, and also keep
        // only entries whose dynamic tab category is this tab's.
        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>();
        List<PhotoStyleRecommend> gridRecommends = PhotoStyleCache.getInstance()
                .filterConfigs(this.globalConfig.getDynamicRecommend(), this.facialFeature);
        for (PhotoStyleRecommend recommend : gridRecommends) {
            if (!Objects.equals(recommend.getDynamicTabCategory(), TAB_CATEGORY)) {
                continue;
            }

            if (this.vipType != 0 &&
                    (StringFogHelper.decode("", "") + 6).equals(recommend.getActionType())) {
                continue;
            }

            recommends.add(recommend);
        }
        gridAdapter.setStyleRecommends(recommends);

        // A business is kept only if its tab category list exists and contains this tab; a null
        // list drops it.
        ArrayList<PhotoStyleBusiness> styleConfigs = new ArrayList<>();
        List<PhotoStyleBusiness> businesses = PhotoStyleCache.getInstance()
                .filterBusinesses(this.globalConfig.getMainConfig(), this.facialFeature);
        for (PhotoStyleBusiness business : businesses) {
            if (business.getTabCategoryList() == null ||
                    !business.getTabCategoryList().contains(TAB_CATEGORY)) {
                continue;
            }

            styleConfigs.add(business);
        }
        gridAdapter.setConfigs(styleConfigs);
    }

    /**
     * Each page view is built in createView from the recommend at its position, so the list must
     * not change while the banner uses it; prepareView and displayView do nothing.
     */
    private void setupBanner(ArrayList<PhotoStyleRecommend> recommendPortraits) {
        binding.recycleBanner.setViewLoader(new BannerViewLoader<View>() {
            @Override
            public void prepareView(Context context, View view) {
            }

            @Override
            public View createView(Context context, int position) {
                PhotoStyleRecommend recommend = recommendPortraits.get(position);
                ItemRecommendPortraitBannerBinding itemBinding =
                        ItemRecommendPortraitBannerBinding.inflate(getLayoutInflater());

                Glide.with(context)
                        .load(recommend.getPromoteRes())
                        .into(itemBinding.ivPic);

                String title = recommend.getTitleText();
                // An empty or null title hides the title view instead of showing blank text.
                if (TextUtils.isEmpty(title)) {
                    itemBinding.tvTitle.setVisibility(View.GONE);
                } else {
                    itemBinding.tvTitle.setVisibility(View.VISIBLE);
                    itemBinding.tvTitle.setText(title);
                }

                // The new flag takes precedence: a recommend that is both new and AI shows only
                // the new flag.
                if (recommend.isNew()) {
                    itemBinding.ivFlagNew.setVisibility(View.VISIBLE);
                    itemBinding.ivFlagAi.setVisibility(View.GONE);
                } else if (recommend.isAi()) {
                    itemBinding.ivFlagNew.setVisibility(View.GONE);
                    itemBinding.ivFlagAi.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.ivFlagNew.setVisibility(View.GONE);
                    itemBinding.ivFlagAi.setVisibility(View.GONE);
                }

                return itemBinding.getRoot();
            }

            @Override
            public void displayView(Context context, Object path, View view) {
            }
        }).setOnBannerListener(index -> onRecommendClick(recommendPortraits, index))
                .setOffscreenPageLimit(3).setPageTransformer(true, new ViewPager.PageTransformer() {
            private final static float MIN_SCALE = 0.8666667f;
            private final static float MAX_SCALE = 1f;

            // Shrinks side pages and pulls them toward the current page
            @Override
            public void transformPage(@NonNull View view, float position) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                // A NaN position is treated as the centred page so the scale and translation below
                // stay finite.
                if (Float.isNaN(position)) {
                    position = 0f;
                }

                // Pages more than one step away stay at MIN_SCALE; between -1 and 1 the scale
                // grows linearly to 1: position 0 gives 0.8666667 + 0.13333333 = 1.0, position 0.5
                // gives about 0.9333.
                if (position < -1) {
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                } else if (position <= 1) {
                    float scale = (1 - Math.abs(position)) * 0.13333333f + MIN_SCALE;

                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                }

                // Moves side pages toward the centre by half the width they lost to scaling, less
                // 12 dp: on a 1080 px screen at density 3, (1080 - 96) * 0.13333333 / 2 - 36 is
                // about 29.6 px, so the page at position 1 shifts left by about 29.6 px.
                view.setTranslationX(-position * ((DeviceUtils.getScreenWidth(getContext())
                        - DeviceUtils.dpToPx(getContext(), 32.0f)) * 0.13333333f / 2.0f
                        - DeviceUtils.dpToPx(getContext(), 12.0f)));
            }
        }).setStyle(0).setData(recommendPortraits).setAutoPlay(true).setDelayTime(3000).start();
    }
}
