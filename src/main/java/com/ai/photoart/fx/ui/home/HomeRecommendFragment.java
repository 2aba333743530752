/*
 * Shows the home screen's recommendation grid and a header with a settings button, a billing
 * button, a pro label or countdown, an avatar and a back-to-top button. onCreateView builds the
 * binding, then sets up insets, click handlers, scroll tracking and a two-column grid, then
 * subscribes to four LiveData sources. The VIP-type, facial-feature and global-config observers
 * all pass through refreshRecommendList, which caches the three values and rebuilds the adapter
 * list only when one of them changes. Scroll movement is gathered into batches and reported to the
 * listener given to newInstance.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentHomeRecommendBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.SmartlyMatchingDialogFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeRecommendAdapter;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.bumptech.glide.Glide;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomeRecommendFragment extends BaseFragment {
    private static final String PAGE_TAG = StringFogHelper.decode("", "");
    /**
     * Placement value passed to BillingManager whenever the billing page is opened from the
     * billing button.
     */
    private static final String BILLING_PLACEMENT = StringFogHelper.decode("", "");
    /**
     * Set only by newInstance, so it is null for an instance made through the no-argument
     * constructor; every use checks for null first.
     */
    private MainActivity.ScrollOffsetListener scrollListener;
    private FragmentHomeRecommendBinding binding;
    /**
     * Sum of every dy since creation or the last back-to-top tap; compared with half the screen
     * height to show the back-to-top button.
     */
    private int totalScrollOffset;
    /**
     * dy gathered since the last report to scrollListener; reset to 0 each time it is reported.
     */
    private int pendingScrollDistance;
    private final int scrollThreshold = 100;
    private HomeRecommendAdapter adapter;
    @SettingsState
    private int vipType = -1;
    private FacialFeature facialFeature;
    private GlobalConfig globalConfig;

    public HomeRecommendFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before the setup calls below, since each of them reads its views.
        binding = FragmentHomeRecommendBinding.inflate(inflater, container, false);
        setupInsets();
        setupViews();
        observeData();
        return binding.getRoot();
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Only the top system-window inset is applied, so the header sits below the status bar
        // while the bottom stays edge to edge.
        binding.rootView.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    private void setupInsets() {
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> applyWindowInsets(v, insets));
    }

    private void observeData() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(
                this,
                settingsState -> onVipTypeChanged(settingsState)
        );

        SettingsManager.getInstance().liveData.getCountdownLiveData().observe(
                this,
                dateTimePair -> updateCountdown(dateTimePair)
        );

        SettingsManager.getInstance().liveData.getFeatureLiveData().observe(
                this,
                facialFeature -> onFacialFeatureChanged(facialFeature)
        );

        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(
                this,
                globalConfig -> onGlobalConfigChanged(globalConfig)
        );
    }

    private void onVipTypeChanged(Integer vipType) {
        // The billing button is visible only for VIP type 0; the same value is then offered to the
        // list refresh.
        binding.btnBilling.setVisibility(vipType == 0 ? View.VISIBLE : View.GONE);
        refreshRecommendList(vipType, null, null);
    }

    private void updateCountdown(Pair cdDatePair) {
        // While MainActivity.countdownVisible is set, the fixed pro label and icon are shown and
        // the countdown value is not read.
        if (MainActivity.countdownVisible) {
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
            return;
        }

        // The second element of the pair is read as a count of seconds and split into tens and
        // units digits; for example 3725 gives h=1, m=2, s=5 and the six-digit format gets
        // 0,1,0,2,0,5, while 125 gives h=0 and the four-digit format gets 0,2,0,5.
        long countdown = (Long) cdDatePair.second;
        if (countdown > 0) {
            long s = countdown % 60;
            long s1 = s / 10;
            long s2 = s % 10;
            long m = countdown % 3600 / 60;
            long m1 = m / 10;
            long m2 = m % 10;
            long h = countdown / 3600;
            long h1 = h / 10;
            long h2 = h % 10;
            if (h > 0) {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), h1, h2, m1, m2, s1, s2));
            } else {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), m1, m2, s1, s2));
            }
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_countdown);
        } else {
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
        }
    }

    private void onFacialFeatureChanged(FacialFeature facialFeature) {
        // LiveData can deliver after the view or context is gone, so the avatar load and refresh
        // are skipped then; a null feature is ignored rather than clearing the avatar.
        if (null == facialFeature ||
            null == binding ||
            null == getContext() ||
            isDetached() ||
            isRemoving()) {
            return;
        }

        Glide.with(getContext()).load(facialFeature.getPhotoPath()).into(binding.viewAvatar.ivAvatar);
        // -1 and null tell refreshRecommendList that only the facial feature is being offered.
        refreshRecommendList(-1, facialFeature, null);
    }

    private void onGlobalConfigChanged(GlobalConfig globalConfig) {
        refreshRecommendList(-1, null, globalConfig);
    }

    private void setupViews() {
        binding.btnUserProfile.setOnClickListener(v -> onSettingsClick(v));

        binding.btnBilling.setOnClickListener(v -> onVipClick(v));

        binding.viewAvatar.getRoot().setOnClickListener(v -> onFaceClick(v));

        binding.btnGotoTop.setOnClickListener(v -> onBackToTopClick(v));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Hidden here: dy is positive when scrolling down and negative when scrolling up,
                // so both counters can shrink again.
                totalScrollOffset += dy;
                pendingScrollDistance += dy;
                // Reports fire only once the batched distance reaches 100 in either direction; dy
                // values of 30, 40 and 35 report 105 on the third call. The back-to-top visibility
                // is refreshed only when a report fires.
                if (Math.abs(pendingScrollDistance) >= scrollThreshold) {
                    if (null != scrollListener) {
                        scrollListener.onOffsetChanged(pendingScrollDistance);
                    }
                    pendingScrollDistance = 0;
                    binding.btnGotoTop.setVisibility(totalScrollOffset > DeviceUtils.getScreenHeight(getContext()) / 2 ? View.VISIBLE : View.GONE);
                }
            }
        });

        adapter = new HomeRecommendAdapter(new HomeRecommendAdapter.OnRecommendItemClickListener() {
            @Override
            public void onRecommendClick(PhotoStyleRecommend recommend) {
                // Clicks delivered while the fragment is detaching are dropped before any event is
                // logged or navigation starts.
                if (null == getContext() ||
                    isDetached() ||
                    isRemoving()) {
                    return;
                }

                EventTracker.getInstance().logEvent(EventTracker.EventName.HOME_RECOMMEND);

                // The navigator performs the item's action and returns a placement string, which
                // is logged with the item's action type, URI, business type and style ID.
                String placement = PhotoStyleNavigator.handleRecommendAction(
                        getContext(),
                        getChildFragmentManager(),
                        recommend,
                        StringFogHelper.decode("", "")
                );

                AnalyticsHelper.logFirebaseEventWithPairs(
                        StringFogHelper.decode("", ""),
                        new android.util.Pair<>(StringFogHelper.decode("", ""), recommend.getActionType()),
                        new android.util.Pair<>(StringFogHelper.decode("", ""), recommend.getActionUri()),
                        new android.util.Pair<>(StringFogHelper.decode("", ""), recommend.getBusinessType()),
                        new android.util.Pair<>(StringFogHelper.decode("", ""), recommend.getStyleId()),
                        new android.util.Pair<>(StringFogHelper.decode("", ""), placement)
                );
            }
        });

        // The grid has two spans; each position's width comes from the adapter, and a full row of
        // 2 is used whenever the adapter field is null.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (null == adapter) {
                    return 2;
                }

                return adapter.getItemSpanSize(2, position);
            }
        });

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onSettingsClick(View v) {
        SettingActivity.start(getContext());
    }

    private void onVipClick(View v) {
        // With the countdown label hidden, the billing page opens directly; otherwise the
        // remaining-countdown state picks a retain dialog (1), a discount dialog (2), the gift
        // screen (3) or the plain billing page for any other value.
        if (MainActivity.countdownVisible) {
            BillingManager.getInstance().startBillingActivity(getContext(), BILLING_PLACEMENT);
        } else {
            @SettingsState int type = SettingsManager.getRemainingCountdown(getContext());
            switch (type) {
                case 1 -> BillingRetainDialogFragment.show(getChildFragmentManager());
                case 2 -> BillingDiscountDialogFragment.show6(getChildFragmentManager());
                case 3 -> BillingGiftActivity.start(getContext());
                default -> BillingManager.getInstance().startBillingActivity(getContext(), BILLING_PLACEMENT);
            }
        }
    }

    private void onFaceClick(View v) {
        // Without a saved main feature the photo picker opens with request code 1202; with one,
        // the change dialog is shown and reports back through FacialFeatureDialogCallback.
        FacialFeature facialFeature = SettingsManager.getMainFeature(getContext());
        if (null == facialFeature) {
            PhotoSelectActivity.start(getContext(), null, 1202);
        } else {
            ChangeFacialFeatureDialog.showDialog(
                    getChildFragmentManager(),
                    facialFeature,
                    new FacialFeatureDialogCallback(this));
        }
    }

    /**
     * Uses the held fragment for its context and child fragment manager when the dialog calls
     * back.
     */
    private class FacialFeatureDialogCallback implements ChangeFacialFeatureDialog.ChangeFacialFeatureCallback {
        private final HomeRecommendFragment fragment;

        FacialFeatureDialogCallback(final HomeRecommendFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAddFace() {
            PhotoSelectActivity.start(fragment.getContext(), null, 1202);
        }

        @Override
        public void onConfirm(String facePath, String gender, String skinTone, boolean isAvatar) {
            final FacialFeature facialFeature = new FacialFeature(facePath, gender, skinTone, isAvatar, null);
            // The main feature is replaced, and the matching dialog shown, only when the confirmed
            // feature differs from the stored one; addFacialFeature runs in both cases, including
            // for an equal feature.
            if (!Objects.equals(SettingsManager.getMainFeature(fragment.getContext()), facialFeature)) {
                SettingsManager.getInstance().setMainFeature(fragment.getContext(), facialFeature);
                SmartlyMatchingDialogFragment.showSmartlyMatching(fragment.getChildFragmentManager());
            }
            SettingsManager.getInstance().addFacialFeature(fragment.getContext(), facialFeature);
        }
    }

    private void onBackToTopClick(View v) {
        // Both counters are reset so later thresholds are measured from the top again, and -1 is
        // sent to the listener rather than a scroll distance.
        binding.recyclerView.scrollToPosition(0);

        totalScrollOffset = 0;
        pendingScrollDistance = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        if (null != scrollListener) {
            scrollListener.onOffsetChanged(-1);
        }
    }

    /**
     * Factory that stores the scroll listener on the new fragment; the listener is not saved in
     * arguments.
     */
    public static HomeRecommendFragment newInstance(MainActivity.ScrollOffsetListener scrollListener) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    /**
     * Each observer passes only its own value and sentinels for the rest (-1 or null). A value
     * that is the sentinel or equal to the cached one changes nothing, so an equal config
     * delivered twice returns early without touching the adapter.
     */
    private void refreshRecommendList(@SettingsState int vipType,
                                      @Nullable FacialFeature facialFeature,
                                      @Nullable GlobalConfig globalConfig) {
        boolean refresh = false;

        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            refresh = true;
        }

        if (null != facialFeature && !Objects.equals(this.facialFeature, facialFeature)) {
            this.facialFeature = facialFeature;
            refresh = true;
        }

        if (null != globalConfig && !Objects.equals(this.globalConfig, globalConfig)) {
            this.globalConfig = globalConfig;
            refresh = true;
        }

        if (!refresh) {
            return;
        }

        // After the first change, any value still missing is read from settings or the style
        // cache, so the filter below always gets all three.
        if (this.vipType == -1) {
            this.vipType = SettingsManager.getVipType(getContext());
        }

        if (null == this.facialFeature) {
            this.facialFeature = SettingsManager.getMainFeature(getContext());
        }

        if (null == this.globalConfig) {
            this.globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        List<PhotoStyleRecommend> showList = new ArrayList<>();
        // The global config's tool recommendations are filtered against the current facial feature
        // before the VIP rule below is applied.
        List<PhotoStyleRecommend> recommendList = PhotoStyleCache.getInstance().filterConfigs(
                this.globalConfig.getToolsRecommend(),
                this.facialFeature
        );

        // Items of this action type are only listed while the VIP type is 0
        for (PhotoStyleRecommend recommend : recommendList) {
            if (this.vipType == 0 ||
                !(StringFogHelper.decode("", "") + 6).equals(recommend.getActionType())) {
                showList.add(recommend);
            }
        }

        // The filtered list replaces the adapter's whole recommendation list on every refresh that
        // gets this far.
        adapter.setStyleRecommends(showList);
    }
}
