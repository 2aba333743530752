/*
 * Builds the home screen: it wires the header buttons, reports app bar scroll deltas to a
 * listener, and hosts a pager with one list page. The VIP type and facial feature from
 * SettingsManager and the global config from PhotoStyleCache all flow into refreshRecommendList.
 * That method keeps the last value of each and rebuilds the auto-playing recommendation banner
 * only when one of them really changes. The countdown stream drives only the billing button's
 * label and icon. Banner taps go through PhotoStyleNavigator and are logged. Auto-play follows
 * onResume and onPause, and the banner is released in onDestroy.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.databinding.FragmentHomeMainBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.SmartlyMatchingDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.ai.photoart.fx.PhotoStyleNavigator;
import com.ai.photoart.fx.billing.BillingManager;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import com.ai.photoart.fx.common.utils.EventTracker;

import banner.BannerViewLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomeMainFragment extends BaseFragment {

    private static final String pageTag = StringFogHelper.decode("", "");

    private static final String purchaseSource = StringFogHelper.decode("", "");

    private FragmentHomeMainBinding binding;

    private HomePagerAdapter pagerAdapter;

    /**
     * Smallest change in collapsed distance, in pixels, that is reported to scrollListener.
     * Smaller moves are not dropped but add up from the last reported point: offsets 0, 40, 90,
     * 130 report only once, with a delta of 130.
     */
    private final int baseOffset = 100;

    /**
     * Set only by newInstance and not kept in the arguments Bundle. A fragment the system
     * recreates through its no-argument constructor therefore holds null here, and the scroll
     * callback checks for it.
     */
    @Nullable
    private MainActivity.ScrollOffsetListener scrollListener;

    /**
     * -1 means the VIP type is not known yet. refreshRecommendList fills it from SettingsManager
     * on the first rebuild.
     */
    private
    @SettingsState
    int vipType = -1;

    /**
     * Last feature and config used to build the banner. New values are compared with
     * Objects.equals, so equal re-deliveries cause no rebuild.
     */
    private
    @Nullable
    FacialFeature facialFeature;

    private
    @Nullable
    GlobalConfig globalConfig;

    /**
     * The listener goes straight onto the instance, so it exists only for this object and is not
     * restored after recreation.
     */
    public static HomeMainFragment newInstance(MainActivity.ScrollOffsetListener listener) {
        HomeMainFragment fragment = new HomeMainFragment();
        fragment.scrollListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeMainBinding.inflateAndAttach(inflater, container, false);
        // Insets, listeners and observers are all set up after binding is assigned, because every
        // callback writes to binding.
        bindWindowInsets();
        setupListeners();
        observeViewModels();
        return binding.getRoot();
    }

    private void bindWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void observeViewModels() {
        // Each observer uses the fragment as lifecycle owner, and LiveData delivers the current
        // value once the owner is started. Several refreshRecommendList calls can therefore arrive
        // back to back on first display.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::onVipTypeChanged);
        SettingsManager.getInstance().liveData.getCountdownLiveData().observe(this, this::updateCountdown);
        SettingsManager.getInstance().liveData.getFeatureLiveData().observe(this, this::onFacialFeatureChanged);
        PhotoStyleCache.getInstance().getGlobalConfigLiveData().observe(this, this::onConfigChanged);
    }

    private void setupListeners() {
        binding.btnUserProfile.setOnClickListener(this::onSettingsClick);

        binding.btnBilling.setOnClickListener(this::onVipClick);

        binding.viewAvatar.getRoot().setOnClickListener(this::onFaceClick);

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative as the app bar collapses, so negating it
                // gives a collapsed distance of zero or more.
                final int offset = -verticalOffset;
                if (Math.abs(offset - lastOffset) >= baseOffset) {
                    if (scrollListener != null) {
                        // A positive delta means the bar collapsed further since the last report,
                        // and a negative one means it expanded.
                        scrollListener.onOffsetChanged(offset - lastOffset);
                    }

                    // Updated only when a delta is reported, which is what lets small steps add up
                    // toward baseOffset.
                    lastOffset = offset;
                }
            }
        });

        // Uses the child fragment manager, so the pages belong to this fragment's lifecycle.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), scrollListener);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        // Moves the title below the top system inset by using that inset as its top margin. The
        // insets are returned unchanged.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.lyTitle.getLayoutParams();
        marginLayoutParams.topMargin = insets.getSystemWindowInsetTop();
        binding.lyTitle.setLayoutParams(marginLayoutParams);

        return insets;
    }

    private void onVipTypeChanged(Integer type) {
        // The billing button shows only for VIP type 0, the same value that keeps every banner
        // item in refreshRecommendList.
        binding.btnBilling.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Null for the other two arguments so that only the VIP type is compared.
        refreshRecommendList(type, null, null);
    }

    private void updateCountdown(androidx.core.util.Pair countdown) {
        // When MainActivity.countdownVisible is set, the countdown value is ignored and the fixed
        // label with the pro icon is shown.
        if (MainActivity.countdownVisible) {
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
            return;
        }

        // The pair's second element is cast to Long and read as seconds. Example: 3725 gives 1
        // hour (3725 / 3600), 2 minutes (125 / 60) and 5 seconds.
        long remaining = (Long) countdown.second;
        if (remaining > 0) {
            long hours = remaining / 3600;
            long minutes = remaining % 3600 / 60;
            long seconds = remaining % 60;

            // Each unit is split into a tens and a ones digit for the format string. 3725 gives
            // the digits 0,1 / 0,2 / 0,5. At 100 hours or more, hoursH goes above 9 (125 hours
            // gives 12).
            long hoursH = hours / 10;
            long hoursL = hours % 10;
            long minutesH = minutes / 10;
            long minutesL = minutes % 10;
            long secondsH = seconds / 10;
            long secondsL = seconds % 10;

            // Under one hour the hours digits are left out and only four digits are passed.
            if (hours > 0) {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""),
                        hoursH, hoursL, minutesH, minutesL, secondsH, secondsL));
            } else {
                binding.tvProIcon.setText(String.format(Locale.ENGLISH, StringFogHelper.decode("", ""),
                        minutesH, minutesL, secondsH, secondsL));
            }

            binding.ivProIcon.setImageResource(R.drawable.ic_billing_countdown);
        } else {
            // A remaining time of zero or less falls back to the fixed label and pro icon.
            binding.tvProIcon.setText(StringFogHelper.decode("", ""));
            binding.ivProIcon.setImageResource(R.drawable.ic_billing_pro);
        }
    }

    private void onFacialFeatureChanged(FacialFeature feature) {
        // Skips the update when the view or context is gone, or the fragment is leaving, because
        // Glide and binding need both.
        if (feature == null || binding == null
                || getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        Glide.with(getContext())
                .load(feature.getPhotoPath())
                .into(binding.viewAvatar.ivAvatar);

        // -1 and null mark the VIP type and config as unchanged, so only the feature is compared.
        refreshRecommendList(-1, feature, null);
    }

    private void onConfigChanged(GlobalConfig config) {
        refreshRecommendList(-1, null, config);
    }

    /**
     * Merges a partial update into the cached VIP type, feature and config. Each argument counts
     * only when it is set (not -1 or null) and differs from the cached value. The banner is
     * rebuilt only if at least one of them changed.
     */
    private void refreshRecommendList(@SettingsState int type,
                                      @Nullable FacialFeature feature,
                                      @Nullable GlobalConfig config) {
        boolean needRefresh = false;
        if (type != -1 && vipType != type) {
            vipType = type;
            needRefresh = true;
        }

        if (feature != null && !Objects.equals(facialFeature, feature)) {
            facialFeature = feature;
            needRefresh = true;
        }

        if (config != null && !Objects.equals(globalConfig, config)) {
            globalConfig = config;
            needRefresh = true;
        }

        // Nothing changed, so the running banner is left as it is and not restarted.
        if (!needRefresh) {
            return;
        }

        // Fills in values whose stream has not delivered yet. Example: if the config arrives
        // first, the VIP type and feature are read straight from SettingsManager.
        if (vipType == -1) {
            vipType = SettingsManager.getVipType(getContext());
        }

        if (facialFeature == null) {
            facialFeature = SettingsManager.getMainFeature(getContext());
        }

        if (globalConfig == null) {
            globalConfig = PhotoStyleCache.getInstance().getGlobalConfig();
        }

        ArrayList<PhotoStyleRecommend> recommendList = new ArrayList<>();
        // Starts from the home banner entries in the config, filtered by the current facial
        // feature in PhotoStyleCache.
        List<PhotoStyleRecommend> list =
                PhotoStyleCache.getInstance().filterConfigs(globalConfig.getHomeBanner(), facialFeature);
        for (PhotoStyleRecommend photoStyleRecommend : list) {
            // For any VIP type other than 0, items are dropped whose action type equals the
            // decoded prefix followed by the digit 6.
            if (vipType != 0
                    && (StringFogHelper.decode("", "") + 6).equals(photoStyleRecommend.getActionType())) {
                continue;
            }
            recommendList.add(photoStyleRecommend);
        }

        showBanner(recommendList);
    }

    /**
     * Each call installs a new view loader, click listener and data set and then restarts the
     * banner. Both closures capture this recommendList.
     */
    private void showBanner(ArrayList<PhotoStyleRecommend> recommendList) {
        binding.recycleBanner
                .setViewLoader(new BannerViewLoader<View>() {
                    @Override
                    public View createView(Context context, int position) {
                        // The banner supplies the position, which must lie within recommendList,
                        // the same list passed to setData.
                        PhotoStyleRecommend photoStyleRecommend = recommendList.get(position);
                        ItemRecommendBannerBinding itemBinding = ItemRecommendBannerBinding.inflate(getLayoutInflater());
                        Glide.with(context)
                                .load(photoStyleRecommend.getPromoteRes())
                                .into(itemBinding.ivPromote);

                        String titleText = photoStyleRecommend.getTitleText();
                        // An empty or null title hides its view instead of leaving a blank line.
                        // The intro text below follows the same rule.
                        if (TextUtils.isEmpty(titleText)) {
                            itemBinding.tvTitle.setVisibility(View.GONE);
                        } else {
                            itemBinding.tvTitle.setVisibility(View.VISIBLE);
                            itemBinding.tvTitle.setText(titleText);
                        }

                        String introText = photoStyleRecommend.getIntroText();
                        if (TextUtils.isEmpty(introText)) {
                            itemBinding.tvIntro.setVisibility(View.GONE);
                        } else {
                            itemBinding.tvIntro.setVisibility(View.VISIBLE);
                            itemBinding.tvIntro.setText(introText);
                        }

                        // The button text is set even when the button is hidden, so the view is
                        // fully filled in either case.
                        itemBinding.btnAction.setVisibility(photoStyleRecommend.isShowBtn() ? View.VISIBLE : View.GONE);
                        String buttonText = photoStyleRecommend.getButtonText();
                        itemBinding.tvAction.setText(buttonText);

                        // "New" takes priority over "AI", so at most one tag is visible.
                        if (photoStyleRecommend.isNew()) {
                            itemBinding.tagNew.setVisibility(View.VISIBLE);
                            itemBinding.tagAi.setVisibility(View.GONE);
                        } else if (photoStyleRecommend.isAi()) {
                            itemBinding.tagNew.setVisibility(View.GONE);
                            itemBinding.tagAi.setVisibility(View.VISIBLE);
                        } else {
                            itemBinding.tagNew.setVisibility(View.GONE);
                            itemBinding.tagAi.setVisibility(View.GONE);
                        }


                        return itemBinding.getRoot();
                    }

                    // Item views are built completely in createView, so this callback and
                    // displayView do nothing.
                    @Override
                    public void destroyView(Context context, View view) {

                    }

                    @Override
                    public void displayView(Context context, Object path, View view) {

                    }
                })
                .setOnBannerListener(position -> {
                    // The click position indexes the same list that createView reads.
                    trackRecommendClick(recommendList, position);
                })
                .setStyle(1)
                .setData(recommendList)
                .setAutoPlay(true)
                .setDelayTime(3000)
                .start();
    }

    private void trackRecommendClick(ArrayList<PhotoStyleRecommend> recommendList, int position) {
        // Stops if the fragment has no context or is leaving, since navigation needs the context
        // and the child fragment manager.
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        PhotoStyleRecommend recommend = recommendList.get(position);
        EventTracker.getInstance().logEvent(EventTracker.EventName.RECOMMEND_CLICK);

        // Navigation runs before the analytics event because the event records the source value it
        // returns.
        String sourceValue = PhotoStyleNavigator.handleRecommendAction(getContext(),
                getChildFragmentManager(), recommend, purchaseSource);

        // Logs the action type, action URI, business type, style id and navigation result as five
        // key-value pairs on one event.
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""),
                        recommend.getActionType()),
                new Pair<>(StringFogHelper.decode("", ""),
                        recommend.getActionUri()),
                new Pair<>(StringFogHelper.decode("", ""),
                        recommend.getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), recommend.getStyleId()),
                new Pair<>(StringFogHelper.decode("", "")
                        , sourceValue));
    }

    private void onSettingsClick(View v) {
        SettingActivity.start(getContext());
    }

    private void onVipClick(View v) {
        // When countdownVisible is set, the billing screen opens straight away and the countdown
        // value is not read.
        if (MainActivity.countdownVisible) {
            BillingManager.getInstance().startBillingActivity(getContext(), purchaseSource);
            return;
        }

        int remainingCountdown = SettingsManager.getRemainingCountdown(getContext());
        // Chooses the flow from the value SettingsManager returns: 1 opens the retain dialog, 2
        // the discount dialog, 3 the gift screen, and any other value the billing screen.
        switch (remainingCountdown) {
            case 1:
                //showReTainDialog
                BillingRetainDialogFragment.show(getChildFragmentManager());
                break;
            case 2:
                //showDiscountDialog
                BillingDiscountDialogFragment.show6(getChildFragmentManager());
                break;
            case 3:
                //showGift
                BillingGiftActivity.start(getContext());
                break;
            default:
                //showBilling
                BillingManager.getInstance().startBillingActivity(getContext(), purchaseSource);
                break;
        }
    }

    private void onFaceClick(View v) {
        // Reads the stored main feature fresh rather than using the cached field, which this local
        // hides. With no feature saved, the user goes to photo selection; otherwise the change
        // dialog opens.
        FacialFeature facialFeature = SettingsManager.getMainFeature(getContext());
        if (facialFeature == null) {
            PhotoSelectActivity.start(getContext(), null, 1202);
        } else {
            ChangeFacialFeatureDialog.showDialog(getChildFragmentManager(), facialFeature, new FacialFeatureListener());
        }
    }

    @Override
    public void onDestroy() {
        // binding can be null if the view was never created. The same check guards onPause and
        // onResume.
        if (binding != null) {
            binding.recycleBanner.releaseBanner();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (binding != null) {
            // Auto-play stops while the fragment is paused and restarts in onResume, after
            // super.onResume.
            binding.recycleBanner.stopAutoPlay();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.recycleBanner.startAutoPlay();
        }
    }

    /**
     * Handles the face dialog's result. Adding a face opens photo selection, and confirming stores
     * the chosen feature.
     */
    private class FacialFeatureListener implements ChangeFacialFeatureDialog.ChangeFacialFeatureCallback {

        @Override
        public void onAddFace() {
            PhotoSelectActivity.start(getContext(), null, 1202);
        }

        @Override
        public void onConfirm(String photoPath, String gender, String skinTone, boolean isAvatar) {
            // The fifth constructor argument is always null for a confirmed feature.
            FacialFeature facialFeature = new FacialFeature(photoPath, gender, skinTone,
                    isAvatar, null);
            // The feature becomes the main one, and the matching dialog shows, only when it
            // differs from the stored main feature.
            if (!Objects.equals(SettingsManager.getMainFeature(getContext()), facialFeature)) {
                SettingsManager.getInstance().setMainFeature(getContext(), facialFeature);
                SmartlyMatchingDialogFragment.showSmartlyMatching(getChildFragmentManager());
            }

            // Runs on every confirm, whether or not the main feature changed.
            SettingsManager.getInstance().addFacialFeature(getContext(), facialFeature);
        }
    }

    /**
     * A static class, so it keeps no reference to the fragment. It serves exactly one page, and
     * POSITION_NONE makes the pager rebuild that page whenever the adapter reports a data change.
     */
    private static class HomePagerAdapter extends FragmentStatePagerAdapter {
        @Nullable
        private MainActivity.ScrollOffsetListener scrollListener;

        public HomePagerAdapter(@NonNull FragmentManager fm, MainActivity.ScrollOffsetListener listener) {
            super(fm);
            this.scrollListener = listener;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each call creates a new list fragment with the same decoded key and the listener
            // passed to the constructor, which may be null.
            return HomePageListFragment.newInstance(StringFogHelper.decode("", ""), scrollListener);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
