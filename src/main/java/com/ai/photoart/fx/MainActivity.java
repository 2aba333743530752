/*
 * Runs the app's home screen: a bottom bar of four tabs, each opening one home fragment that is
 * created on first use in its own container and then hidden or shown, so switching tabs keeps each
 * fragment's state. onCreate sets up insets, tabs, LiveData observers and ad preloading and opens
 * the first tab. It then either shows an interstitial and waits for that ad's dismissal or click,
 * or goes straight to showPendingDialogs. Each call to showPendingDialogs shows at most one
 * follow-up, checked in a fixed priority: a billing offer, then a notification permission request,
 * a deep-link recommendation, a push recommendation or a remote pop-up. An upgrade dialog raised
 * at creation sets upgradeDialogShowing, which blocks those follow-ups and the facial-feature
 * prompt; its callbacks drive the in-app update flow through an activity-result launcher.
 * Fragments report scroll direction back through a shared listener, which slides the tab bar out
 * of view and back.
 */
package com.ai.photoart.fx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.BackPressHandler;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeepLinkHandler;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.ReferrerPreferenceStore;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.databinding.ActivityMainBinding;
import com.ai.photoart.fx.databinding.ViewTabItemBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AppUpgradeDialogFragment;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.CommonLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.ExitDialogFragment;
import com.ai.photoart.fx.ui.dialog.RecommendPopUpsDialogFragment;
import com.ai.photoart.fx.ui.dialog.SmartlyMatchingDialogFragment;
import com.ai.photoart.fx.ui.home.HomeCustomFragment;
import com.ai.photoart.fx.ui.home.HomeDiyLabFragment;
import com.ai.photoart.fx.ui.home.HomeMainFragment;
import com.ai.photoart.fx.ui.home.HomeRecommendFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.ai.photoart.fx.worker.LocalPushWorker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vellaria.ad.manager.AdManagerListener;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import com.vellaria.ad.util.InAppUpdateHelper;
import com.quametix.common.utils.DateUtils;
import com.quametix.common.utils.LogUtils;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Besides hosting the tabs, acts as the interstitial listener and as the upgrade dialog's
 * callback, so ad and upgrade events come back here to release the deferred dialogs.
 */
public class MainActivity extends BaseActivity implements AdManagerListener, AppUpgradeDialogFragment.AppUpgradeCallback {

    /**
     * Intent extra key read in onCreate together with EXTRA_SHOW_AD to choose which ad call is
     * made; the start helpers set both.
     */
    private static final String EXTRA_FROM_LAUNCH = StringFogHelper.decode("", "");

    private static final String EXTRA_SHOW_AD = StringFogHelper.decode("", "");


    /**
     * Intent extra key carrying a parcelable push recommendation, handled once by
     * showPendingDialogs.
     */
    private static final String EXTRA_PUSH_RECOMMEND = StringFogHelper.decode("", "");

    /**
     * Intent extra key holding the simple class name of the activity that called startFrom.
     */
    private static final String EXTRA_SOURCE_ACTIVITY = StringFogHelper.decode("", "");

    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "");

    /**
     * Static, so closing the floating countdown with its close button keeps it hidden for the rest
     * of the process, including in new instances of this activity.
     */
    public static boolean countdownVisible = true;

    /**
     * Static and cleared by whichever billing branch of showPendingDialogs runs, so at most one
     * billing dialog is shown automatically per process.
     */
    public static boolean billingDialogEnabled = true;

    private ActivityMainBinding binding;

    private HomeMainFragment homeMainFragment;

    private HomeDiyLabFragment homeDiyLabFragment;

    private HomeCustomFragment homeCustomFragment;

    private HomeRecommendFragment homeRecommendFragment;

    /**
     * Slot i holds the tab whose root view carries tag i; onTabClick and the show*Tab loops both
     * rely on that index.
     */
    private ViewTabItemBinding[] tabBindings = new ViewTabItemBinding[4];

    /**
     * Non-null only while an upgrade dialog started from onCreate may need the update flow;
     * registered in registerIntentSender and released after the result arrives or in onDestroy.
     */
    private ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher;

    /**
     * Read from the intent only when no deep-link recommendation is waiting; set back to null once
     * handled, so it runs once.
     */
    private PhotoStyleRecommend pushRecommend;

    /**
     * Taken from DeepLinkHandler at creation; takes priority over the push recommendation and is
     * consumed by showPendingDialogs.
     */
    private PhotoStyleRecommend linkRecommend;

    /**
     * 2 × 60 × 1000 = 120,000 ms, the minimum gap findNextPopUp requires between two remote
     * pop-ups.
     */
    public static final long RECOMMEND_INTERVAL_MS = 2 * 60 * 1000L;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, the minimum gap between two non-forced upgrade prompts.
     */
    private static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * Counted against popUpShownCount, an instance field, so the limit starts again for each new
     * instance of this activity.
     */
    public static final int MAX_POPUP_SHOWS = 2;

    /**
     * Starts at 0, so the interval check in findNextPopUp passes on the first call.
     */
    private long lastPopUpTime = 0;

    private int popUpShownCount = 0;

    /**
     * While true, showPendingDialogs returns early and updateFacialFeature does not prompt; it is
     * set in onCreate and changed by the upgrade callbacks.
     */
    private boolean upgradeDialogShowing = false;

    /**
     * Holds the current loading dialog so that showLoading and dismissLoadingDialog can close it.
     */
    private CommonLoadingDialogFragment loadingDialog;

    /**
     * True while the exit confirmation is up; a second back press in that state closes the
     * activity instead of opening another dialog.
     */
    private boolean exitDialogShown = false;

    /**
     * Callback that the home fragments use to report scroll changes: a positive value hides the
     * tab bar, a negative value brings it back.
     */
    public interface ScrollOffsetListener {
        void onOffsetChanged(int changeOffset);
    }

    /**
     * Last offset applied; only its sign is used, to skip animations that would not change
     * anything.
     */
    private int scrollOffset = 0;

    /**
     * Passed to the main, DIY lab and recommend fragments at creation; the custom fragment gets
     * none.
     */
    private final ScrollOffsetListener scrollListener = new ScrollOffsetListener() {
        @Override
        public void onOffsetChanged(int changeOffset) {
            applyScrollOffset(changeOffset);
        }
    };

    @Override
    public void onBackPressed() {
        // Visible fragments that implement BackPressHandler are asked first, in fragment manager
        // order; the first one that returns true consumes the press.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragments) {
            if (fragment.isVisible() && fragment instanceof BackPressHandler) {
                if (((BackPressHandler) fragment).onBackPressed()) {
                    return;
                }
            }
        }

        try {
            // The first press opens the exit dialog, whose confirm and cancel callbacks reset the
            // flag; a press while the flag is still set falls through to super plus finish.
            if (!exitDialogShown) {
                exitDialogShown = true;

                ExitDialogFragment.show(getSupportFragmentManager(),
                        new ExitDialogFragment.ExitCallback() {
                            @Override
                            public void onConfirm() {
                                exitDialogShown = false;
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                exitDialogShown = false;
                            }
                        });
            } else {
                super.onBackPressed();
                finish();
            }
        } catch (Exception e) {
            // Exceptions from showing the dialog or finishing are printed and swallowed, so a back
            // press never crashes the screen.
            e.printStackTrace();
        }
    }

    /**
     * Launch path with an ad: onCreate then uses AdShowHelper.showAdIfLoaded.
     */
    public static void startWithAd(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_FROM_LAUNCH, true);
        intent.putExtra(EXTRA_SHOW_AD, true);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every other activity in the task, leaving a fresh
     * MainActivity with no ad.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_FROM_LAUNCH, false);
        intent.putExtra(EXTRA_SHOW_AD, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets neither ad extra, so both read as false in onCreate and the pending dialogs run at
     * once.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_SOURCE_ACTIVITY, activity.getClass().getSimpleName());
        activity.startActivity(intent);
    }

    /**
     * Not a launch, so when showAd is true onCreate calls AdShowHelper.showAdWithTag instead of
     * showAdIfLoaded.
     */
    public static void startWithAdFlag(Context context, boolean showAd) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_FROM_LAUNCH, false);
        intent.putExtra(EXTRA_SHOW_AD, showAd);
        context.startActivity(intent);
    }

    /**
     * Shows no ad, so onCreate goes straight to showPendingDialogs, which handles the push
     * recommendation unless a deep-link recommendation is waiting.
     */
    public static void startWithPush(Context context, PhotoStyleRecommend pushRecommend) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_FROM_LAUNCH, false);
        intent.putExtra(EXTRA_SHOW_AD, false);
        intent.putExtra(EXTRA_PUSH_RECOMMEND, pushRecommend);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a running instance at the top of the task, which then gets
     * the intent through onNewIntent rather than onCreate.
     */
    public static void startWithNavigation(Context context, @NavigationType int navigationType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Deep links arriving from the referrer store are passed to onDeeplink for as long as this
        // listener is registered.
        ReferrerPreferenceStore.getInstance().startListening(this, this::onDeeplink);

        SettingsManager.CounterStore.setTime(this);

        // Check for app update first
        if (showUpgradeIfNeeded()) {
            upgradeDialogShowing = true;
            registerIntentSender();
        }

        setupInsets();
        initTabs();
        setupTabCallback();
        observeLiveData();

        loadAds();

        // After recreation the fragment manager restores old fragments into the four containers
        // while the fields here are null; removing them first keeps those fragments from staying
        // in place without being shown or hidden by the tab methods.
        removeFragments();
        showHomeMainTab();

        LocalPushWorker.schedule(this);

        // A pending deep-link recommendation wins; the push extra is read only when none is
        // waiting.
        this.linkRecommend = DeepLinkHandler.getInstance().getStyleRecommend();
        if (this.linkRecommend != null) {
            DeepLinkHandler.getInstance().trackNoResult();
        } else {
            this.pushRecommend = getIntent().getParcelableExtra(EXTRA_PUSH_RECOMMEND);
        }

        if (this.pushRecommend != null) {
            // A limit tag is set for ads while a push recommendation is being handled; onStop
            // clears it.
            AdShowHelper.setLimitTag(StringFogHelper.decode("", ""));
        }

        boolean showAd = getIntent().getBooleanExtra(EXTRA_SHOW_AD, false);
        boolean isLaunch = getIntent().getBooleanExtra(EXTRA_FROM_LAUNCH, false);
        // No ad when EXTRA_SHOW_AD is false; when it is true, a launch calls showAdIfLoaded and
        // any other start calls showAdWithTag. Each call returns whether an ad is now showing.
        boolean showingAd = showAd ? (isLaunch ? AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", "")) : AdShowHelper.showAdWithTag(this, StringFogHelper.decode("", ""))) : false;
        // Cleared here so that the onResume following creation does not try to show a second ad.
        BaseActivity.pendingResumeAd = false;
        if (showingAd) {
            // While an ad is up, the pending dialogs wait until onAdDismissed or onAdClicked runs.
            registerAdListeners();
        } else {
            showPendingDialogs();
        }
    }

    private void onDeeplink(String deeplink) {
        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + deeplink);
        handleDeeplink(deeplink);
    }

    private boolean deeplinkHandled = false;

    /**
     * Acts on at most one deep link per activity instance, and only while FrequencyStore reports
     * the window of 48 hours as still open.
     */
    private void handleDeeplink(String deeplink) {
        try {
            if (!TextUtils.isEmpty(deeplink) && !deeplinkHandled && SettingsManager.FrequencyStore.isWithinHours(this, 48)) {
                deeplinkHandled = true;
                StringFogHelper.decode("", "");
                new StringBuilder().append(StringFogHelper.decode("", "")).append(deeplink);
                // The last logged value is "true" only while flag D has never been set; the next
                // line sets it, so later deep links log "false".
                AnalyticsHelper.logFirebaseEventWithValues(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    deeplink,
                    StringFogHelper.decode("", ""),
                    String.valueOf(!SettingsManager.isFlagD(this)));
                
                SettingsManager.setFlagD(this);
            }
        } catch (Exception e) {
            // Failures are sent to Crashlytics instead of being thrown, so a bad link cannot crash
            // the screen.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setupInsets() {
        binding.rootView.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void initTabs() {
        // Row i of the four arrays belongs to tab i: the selected icon, the unselected icon and
        // the shared title.
        int[] tabIconsDN = {
                R.drawable.tab_icon_faceme_dn,
                R.drawable.tab_icon_diy_lab_dn,
                R.drawable.tab_icon_custom_dn,
                R.drawable.tab_icon_tools_dn,
        };
        int[] tabIcons = {
                R.drawable.tab_icon_faceme,
                R.drawable.tab_icon_diy_lab,
                R.drawable.tab_icon_custom,
                R.drawable.tab_icon_tools,
        };
        String[] titles = {
                getString(R.string.styles),
                getString(R.string.diy_lab),
                getString(R.string.custom),
                getString(R.string.tools),
        };

        binding.bottomContainer.removeAllViews();
        // Width 0 with weight 1 splits the bar into four equal columns; selected and unselected
        // views both exist, and a tab is selected by switching their visibility.
        for (int i = 0; i < 4; i++) {
            ViewTabItemBinding itemBinding = ViewTabItemBinding.inflate(getLayoutInflater());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            binding.bottomContainer.addView(itemBinding.getRoot(), params);
            itemBinding.ivTabIconSelected.setImageResource(tabIconsDN[i]);
            itemBinding.ivTabIconUnselect.setImageResource(tabIcons[i]);
            itemBinding.tvTabTitleSelected.setText(titles[i]);
            itemBinding.tvTabTitleUnselect.setText(titles[i]);
            itemBinding.getRoot().setTag(i);

            // The red dot on the DIY lab tab shows until flag A is set, which onTabClick does on
            // the first visit.
            if (i == 1) {
                boolean isRedDotShown = SettingsManager.isFlagA(this);
                itemBinding.redDot.setVisibility(isRedDotShown ? View.GONE : View.VISIBLE);
            }

            itemBinding.getRoot().setOnClickListener(this::onTabClick);
            tabBindings[i] = itemBinding;
        }
    }

    private void setupTabCallback() {
        // The floating countdown layout passes touch coordinates to handleTabTouch, which reports
        // whether they hit one of its buttons.
        binding.lyFloatingCountdown.setTabCallback(this::handleTabTouch);
    }

    private void observeLiveData() {
        // Each observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, this::updateCountdownVisibility);
        SettingsManager.getInstance().liveData.getCountdownLiveData().observe(this, this::updateCountdown);
        SettingsManager.getInstance().liveData.getFeaturesLiveData().observe(this, this::onFeatureListChanged);
        PhotoStyleLoader.getInstance().getLoading().observe(this, this::onLoadingChanged);
    }

    private void loadAds() {
        RewardedInterstitialManager.getInstance().preload();
        InterstitialAdManager2.getInstance().preload();
        // Native ads load right away for the wall slot, along with the rewarded and second
        // interstitial preloads.
        NativeAdManager.getInstance(getString(R.string.slot_native_wall), ConditionalLabels.getTipText(this)).loadNow();
    }

    private void removeFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment1 = fragmentManager.findFragmentById(binding.stylesContainer.getId());
        if (fragment1 != null) {
            transaction.remove(fragment1);
        }
        Fragment fragment2 = fragmentManager.findFragmentById(binding.diyLibContainer.getId());
        if (fragment2 != null) {
            transaction.remove(fragment2);
        }
        Fragment fragment3 = fragmentManager.findFragmentById(binding.customContainer.getId());
        if (fragment3 != null) {
            transaction.remove(fragment3);
        }
        Fragment fragment4 = fragmentManager.findFragmentById(binding.toolsContainer.getId());
        if (fragment4 != null) {
            transaction.remove(fragment4);
        }

        // commitAllowingStateLoss lets this run even when the state may already be saved.
        transaction.commitAllowingStateLoss();
    }

    private void updateCountdownVisibility(Integer state) {
        // Shown only for VIP type 0 and only if the user has not closed it with the close button.
        binding.lyFloatingCountdown.setVisibility(state == 0 && countdownVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * pair.first is the VIP type and picks the icon; pair.second is the remaining time in seconds,
     * split into digits for display.
     */
    private void updateCountdown(androidx.core.util.Pair<Integer, Long> pair) {
        int vipType = pair.first;
        long countdown = pair.second;
        // Example: 3725 s gives hour 1 (digits 0,1), minutes (3725 % 3600) / 60 = 2 (digits 0,2)
        // and seconds 3725 % 60 = 5 (digits 0,5); with hours the six digits are formatted,
        // otherwise four.
        if (countdown > 0) {
            long sec = countdown % 60;
            long sec10 = sec / 10;
            long sec1 = sec % 10;

            long min = (countdown % 3600) / 60;
            long min10 = min / 10;
            long min1 = min % 10;

            long hour = countdown / 3600;
            long hour10 = hour / 10;
            long hour1 = hour % 10;

            String countdownStr;
            if (hour > 0) {
                countdownStr = String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), hour10, hour1, min10, min1, sec10, sec1);
            } else {
                countdownStr = String.format(Locale.ENGLISH, StringFogHelper.decode("", ""), min10, min1, sec10, sec1);
            }
            binding.tvFloatingCountdown.setText(countdownStr);
            // Types other than 1, 2 and 3 leave the icon unchanged.
            switch (vipType) {
                case 1:
                    binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_retain);
                    break;
                case 2:
                    binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_discount);
                    break;
                case 3:
                    binding.ivFloatingCountdown.setImageResource(R.drawable.ic_billing_countdown_gift);
                    break;
            }
            // Visibility checks the stored VIP type rather than pair.first, along with the static
            // close flag.
            binding.lyFloatingCountdown.setVisibility(SettingsManager.getVipType(this) == 0 && countdownVisible ? View.VISIBLE : View.GONE);
        } else {
            binding.lyFloatingCountdown.setVisibility(View.GONE);
        }
    }

    private void onFeatureListChanged(ArrayList<FacialFeature> features) {
        // Feature updates may still arrive while the activity is tearing down; they are ignored
        // then so no dialog is shown on a dying screen.
        if (binding != null && !isDestroyed() && !isFinishing()) {
            updateFacialFeature(features);
        }
    }

    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        // The bottom system inset is applied as padding so the tab bar sits above the navigation
        // bar; the insets are returned unconsumed.
        binding.rootView.setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.getStringExtra(EXTRA_SOURCE_ACTIVITY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the referrer listener and removes this activity from both interstitial managers so
        // they do not call back into a destroyed screen.
        ReferrerPreferenceStore.getInstance().unregisterListener();
        InterstitialAdManager2.getInstance().removeListener(this);
        InterstitialAdManager.getInstance().removeListener(this);
        unregisterIntentSender();
        try {
            // Clears the native ad host only if it still points to this instance, because a newer
            // instance may already have set itself in its onResume.
            if (NativeAdManager.getContext() == this) {
                NativeAdManager.setActivity(null);
            }
            BillingManager.getInstance().disconnect();
            ViewCompat.animate(binding.bottomContainer).cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resumed instance becomes the native ad host that onDestroy later checks against.
        NativeAdManager.setActivity(this);
        AdShowHelper.preloadAd();

        // When BaseActivity has flagged an ad for this resume, a shown ad defers the pending
        // dialogs until its dismissal or click; otherwise they run now. The flag is cleared first
        // so it is used only once.
        if (BaseActivity.pendingResumeAd) {
            BaseActivity.pendingResumeAd = false;
            if (AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""))) {
                registerAdListeners();
            } else {
                showPendingDialogs();
            }
        } else {
            // Without the flag, an ad is still tried with another tag, but nothing here waits for
            // it.
            AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
        }

        ReferrerPreferenceStore.getInstance().registerListener();
        // A stored deep link is checked 500 ms after resume; handleDeeplink ignores it after the
        // first one.
        ThreadUtils.runDelayed(this::checkPendingDeeplink, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the ad limit tag that onCreate sets for push recommendations.
        AdShowHelper.clearLimitTag();
    }

    private void checkPendingDeeplink() {
        // Reads the deep link saved by the referrer store; empty or missing values are skipped.
        String deeplink = ReferrerPreferenceStore.getInstance().loadValue(this);
        if (!TextUtils.isEmpty(deeplink)) {
            handleDeeplink(deeplink);
        }
    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClicked() {
        // Click and dismissal both unregister from both managers before releasing the dialogs, so
        // later ads cannot run showPendingDialogs a second time.
        InterstitialAdManager2.getInstance().removeListener(this);
        InterstitialAdManager.getInstance().removeListener(this);
        showPendingDialogs();
    }

    @Override
    public void onAdDismissed() {
        InterstitialAdManager2.getInstance().removeListener(this);
        InterstitialAdManager.getInstance().removeListener(this);
        showPendingDialogs();
    }

    @Override
    public void onAdLoadFailed() {

    }

    private void registerAdListeners() {
        // Listens on both interstitial managers, so whichever one reports a click or dismissal
        // resumes the deferred dialogs.
        InterstitialAdManager2.getInstance().addListener(this);
        InterstitialAdManager.getInstance().addListener(this);
    }

    /**
     * Returns true after showing the upgrade dialog. A modern-version config always shows it, as
     * forced; a legacy-version config shows it, not forced, at most once every ONE_DAY_MS.
     */
    private boolean showUpgradeIfNeeded() {
        boolean isModern = RemoteConfigRepository.getInstance().isModernVersion();
        boolean needShow = false;

        if (isModern) {
            needShow = true;
        } else if (RemoteConfigRepository.getInstance().isLegacyVersion()) {
            long lastTime = SettingsManager.getLastTime(this);
            if (System.currentTimeMillis() - lastTime > ONE_DAY_MS) {
                needShow = true;
            }
        }

        if (needShow) {
            StringBuilder version = new StringBuilder();
            // Example: available version code 123 becomes 223, which is appended digit by digit as
            // 2.2.3 after the prefix; a code of 0 or less leaves the version text empty.
            int versionCode = InAppUpdateHelper.getInstance().getAvailableVersionCode();
            if (versionCode > 0) {
                versionCode += 100;
                String vc = String.valueOf(versionCode);
                version.append(StringFogHelper.decode("", ""));
                for (int i = 0; i < vc.length(); i++) {
                    if (i > 0) {
                        version.append('.');
                    }
                    version.append(vc.charAt(i));
                }
            }

            if (isModern) {
                AppUpgradeDialogFragment.show(getSupportFragmentManager(), version.toString(), true, this);
            } else {
                // Only the non-forced prompt records its time, which starts the next 24-hour wait.
                SettingsManager.setLastTimeNow(this);
                AppUpgradeDialogFragment.show(getSupportFragmentManager(), version.toString(), false, this);
            }
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""),
                            isModern ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""))
            );
            return true;
        }

        return false;
    }

    private void showPendingDialogs() {
        // Nothing runs while an upgrade dialog is waiting for the user; the branches below return
        // or stop after the first one that applies.
        if (upgradeDialogShowing) {
            return;
        }

        // First billing offer: the user is not VIP, no countdown is running and the retain offer
        // has never been shown; time A is recorded so it never repeats, and a countdown starts.
        if (billingDialogEnabled && SettingsManager.getVipType(this) == 0
                && SettingsManager.getRemainingCountdown(this) == 0
                && SettingsManager.TimestampStore.getTimeA(this) == 0) {
            billingDialogEnabled = false;
            SettingsManager.TimestampStore.setTimeA(this);
            SettingsManager.getInstance().startCountdown(this);
            BillingRetainDialogFragment.show(getSupportFragmentManager());
            return;
        }

        // Second billing offer: the retain offer was shown earlier, its countdown has ended and
        // the discount offer has not yet been recorded in time C.
        if (billingDialogEnabled && SettingsManager.getVipType(this) == 0
                && SettingsManager.getRemainingCountdown(this) == 0
                && SettingsManager.TimestampStore.getTimeC(this) == 0
                && SettingsManager.TimestampStore.getTimeA(this) != 0
                && SettingsManager.TimestampStore.getTimeA(this) != 0
        ) {
            billingDialogEnabled = false;
            SettingsManager.TimestampStore.setTimeC(this);
            SettingsManager.getInstance().startCountdown(this);
            BillingDiscountDialogFragment.show6(getSupportFragmentManager());
            return;
        }

        // While styles are loading the loading dialog is up, so nothing else is shown over it.
        if (PhotoStyleLoader.getInstance().isLoading()) {
            return;
        }

        FacialFeature mainFeature = SettingsManager.getMainFeature(this);
        if (mainFeature != null) {
            ArrayList<FacialFeature> features = SettingsManager.getFacialFeatures(this);
            // A main feature that differs from the first stored feature is the case in which
            // updateFacialFeature offers the change dialog, so nothing else is stacked on it.
            if (!features.isEmpty() && !mainFeature.equals(features.get(0))) {
                return;
            }
        }

        // The first notification permission request, on Android 13 and later, goes before any
        // recommendation only when no deep link is waiting and count B is still 0.
        if (linkRecommend == null && SettingsManager.CounterStore.getCountB(this) < 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ThreadUtils.runDelayed(this::requestNotificationPermission, 350);
        } else if (linkRecommend != null) {
            RecommendPopUpsDialogFragment.OnRecommendSelectedListener listener = recommend -> showPopUp(recommend);
            // A matching deep-link config is shown as a dialog after 350 ms; with no match, the
            // deep link is acted on right away through the same listener.
            PhotoStyleRecommend recommend = findMatchingDeepLink(linkRecommend);
            DeepLinkHandler.getInstance().trackMessage(recommend != null ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""));
            if (recommend != null) {
                ThreadUtils.runDelayed(() -> showRecommendDialog(recommend, listener), 350);
            } else {
                listener.onRecommendSelected(linkRecommend);
            }
            // The deep link is consumed and the field cleared so later calls take the push or
            // pop-up branch instead.
            DeepLinkHandler.getInstance().consume();
            linkRecommend = null;
        } else if (pushRecommend != null) {
            EventTracker.getInstance().logEvent(EventTracker.EventName.PUSH_CLICK);
            // The action is carried out at once and its result string is logged with the
            // recommendation's fields and the current time.
            String result = PhotoStyleNavigator.handleRecommendAction(this, getSupportFragmentManager(), pushRecommend, StringFogHelper.decode("", ""));
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""), pushRecommend.getActionType()),
                    new Pair<>(StringFogHelper.decode("", ""), pushRecommend.getActionUri()),
                    new Pair<>(StringFogHelper.decode("", ""), pushRecommend.getBusinessType()),
                    new Pair<>(StringFogHelper.decode("", ""), pushRecommend.getStyleId()),
                    new Pair<>(StringFogHelper.decode("", ""), DateUtils.getCurrentTime()),
                    new Pair<>(StringFogHelper.decode("", ""), result)
            );
            LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + result);
            pushRecommend = null;
        } else {
            // findNextPopUp applies the count and interval limits; the count and time are updated
            // before the 350 ms delay, so calls in the meantime are limited too.
            PhotoStyleRecommend popUp = findNextPopUp();
            if (popUp != null) {
                AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), popUp.getActionType()),
                        new Pair<>(StringFogHelper.decode("", ""), popUp.getActionUri()),
                        new Pair<>(StringFogHelper.decode("", ""), popUp.getBusinessType()),
                        new Pair<>(StringFogHelper.decode("", ""), popUp.getStyleId())
                );
                LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                popUpShownCount++;
                lastPopUpTime = System.currentTimeMillis();
                ThreadUtils.runDelayed(() -> showRecommendPopUp(popUp), 350);
            } else if (SettingsManager.CounterStore.getCountB(this) < 5 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ThreadUtils.runDelayed(this::requestPermissionFallback, 350);
            }
        }
    }

    /**
     * Returns the first deep-link pop-up config, filtered for the main feature, whose action type,
     * business type and style id match the deep link, or null.
     */
    private PhotoStyleRecommend findMatchingDeepLink(PhotoStyleRecommend dl) {
        PhotoStyleCache config = PhotoStyleCache.getInstance();
        List<PhotoStyleRecommend> links = config.filterConfigs(config.getGlobalConfig().getDeepLinkUps(), SettingsManager.getMainFeature(this));
        for (PhotoStyleRecommend pop : links) {
            if (Objects.equals(dl.getActionType(), pop.getActionType()) && Objects.equals(dl.getBusinessType(), pop.getBusinessType())) {
                // Empty ids count as equal: a null id on the link and "" in the config fail
                // Objects.equals but pass the isEmpty check.
                if (Objects.equals(dl.getStyleId(), pop.getStyleId())
                        || (TextUtils.isEmpty(dl.getStyleId()) && TextUtils.isEmpty(pop.getStyleId()))) {
                    return pop;
                }
            }
        }
        return null;
    }

    /**
     * Example: after a pop-up at time t, calls before t + 120,000 ms return null, and after two
     * pop-ups every call returns null for this instance.
     */
    private PhotoStyleRecommend findNextPopUp() {
        if (popUpShownCount >= MAX_POPUP_SHOWS || System.currentTimeMillis() - lastPopUpTime < RECOMMEND_INTERVAL_MS) {
            return null;
        }

        PhotoStyleCache config = PhotoStyleCache.getInstance();
        List<PhotoStyleRecommend> pops = config.filterConfigs(config.getGlobalConfig().getPopUps(), SettingsManager.getMainFeature(this));
        for (PhotoStyleRecommend pop : pops) {
            String existSC = pop.getBusinessType();
            // Picks the first config whose business type is recorded as not shown in both store A
            // and store C.
            if (SettingsManager.BusinessFlagStore.isNotShownA(this, existSC) && SettingsManager.BusinessFlagStore.isNotShownC(this, existSC)) {
                return pop;
            }
        }
        return null;
    }

    /**
     * Listener action for deep-link recommendations: carries out the action and reports the result
     * string to DeepLinkHandler.
     */
    private void showPopUp(PhotoStyleRecommend recommend) {
        EventTracker.getInstance().logEvent(EventTracker.EventName.DEEPLINK_CLICK);
        String result = PhotoStyleNavigator.handleRecommendAction(this, getSupportFragmentManager(), recommend, StringFogHelper.decode("", ""));
        DeepLinkHandler.getInstance().trackResult(result);
    }

    private void showRecommendDialog(PhotoStyleRecommend recommend, RecommendPopUpsDialogFragment.OnRecommendSelectedListener listener) {
        RecommendPopUpsDialogFragment.show(getSupportFragmentManager(), recommend, listener);
    }

    /**
     * Listener action for remote pop-ups: carries out the chosen recommendation and logs the
     * action, business type, style id and result.
     */
    private void reportRecommendAction(PhotoStyleRecommend recommend) {
        EventTracker.getInstance().logEvent(EventTracker.EventName.POPUP_CLICK);
        String result = PhotoStyleNavigator.handleRecommendAction(this, getSupportFragmentManager(), recommend, StringFogHelper.decode("", ""));
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""), recommend.getActionType()),
                new Pair<>(StringFogHelper.decode("", ""), recommend.getActionUri()),
                new Pair<>(StringFogHelper.decode("", ""), recommend.getBusinessType()),
                new Pair<>(StringFogHelper.decode("", ""), recommend.getStyleId()),
                new Pair<>(StringFogHelper.decode("", ""), result)
        );
        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + result);
    }

    private void showRecommendPopUp(PhotoStyleRecommend popUp) {
        RecommendPopUpsDialogFragment.show(getSupportFragmentManager(), popUp, recommend -> reportRecommendAction(recommend));
    }

    /**
     * On RESULT_OK a modern-version config also opens the store listing; the launcher is released
     * whatever the result.
     */
    private void onIntentSenderResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            boolean isModern = RemoteConfigRepository.getInstance().isModernVersion();
            if (isModern) {
                DeviceUtils.openMarketApp(this, StringFogHelper.decode("", ""));
            }
            AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                    new Pair<>(StringFogHelper.decode("", ""),
                            isModern ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""))
            );
        }
        unregisterIntentSender();
    }

    private void registerIntentSender() {
        // registerForActivityResult throws once the lifecycle reaches STARTED, so registration is
        // skipped from then on and the launcher stays null.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            intentSenderLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::onIntentSenderResult);
        }
    }

    private void unregisterIntentSender() {
        if (intentSenderLauncher != null) {
            intentSenderLauncher.unregister();
            intentSenderLauncher = null;
        }
    }

    /**
     * Passed as the callback of the loading dialog shown for 5000 ms; it cancels the style
     * loading.
     */
    private static void releasePhotoSelect() {
        PhotoStyleLoader.getInstance().cancelLoading();
    }

    /**
     * The first element of the list is the candidate main feature. If none is stored it is adopted
     * silently; if it differs from the stored one, the user is asked before anything changes.
     */
    private void updateFacialFeature(ArrayList<FacialFeature> features) {
        if (features != null && !features.isEmpty()) {
            FacialFeature newMain = features.get(0);
            FacialFeature current = SettingsManager.getMainFeature(this);
            if (current == null) {
                SettingsManager.getInstance().setMainFeature(this, newMain);
            } else {
                if (!current.equals(newMain)) {
                    // Feature changed
                    if (upgradeDialogShowing || PhotoStyleLoader.getInstance().isLoading()) {
                        return;
                    }
                    ChangeFacialFeatureDialog.showDialog(getSupportFragmentManager(), newMain, new ChangeFacialFeatureDialog.ChangeFacialFeatureCallback() {
                        @Override
                        public void onAddFace() {
                            // Opens photo selection with request code 1202 so that a new face can
                            // be added.
                            PhotoSelectActivity.start(MainActivity.this, null, 1202);
                        }

                        @Override
                        public void onConfirm(String facePath, String gender, String skinTone, boolean isAvatar) {
                            FacialFeature newFeature = new FacialFeature(facePath, gender, skinTone, isAvatar, null);
                            // The main feature is replaced and matching is shown only when the
                            // confirmed feature is new; it is added to the feature list either
                            // way.
                            if (!Objects.equals(SettingsManager.getMainFeature(MainActivity.this), newFeature)) {
                                SettingsManager.getInstance().setMainFeature(MainActivity.this, newFeature);
                                SmartlyMatchingDialogFragment.showSmartlyMatching(MainActivity.this.getSupportFragmentManager());
                            }
                            SettingsManager.getInstance().addFacialFeature(MainActivity.this, newFeature);
                        }
                    });
                }
            }
        }
    }

    private void onLoadingChanged(Boolean isLoading) {
        // Follows the loader's LiveData: true opens a loading dialog and logs an event, false
        // closes it.
        if (isLoading) {
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            showLoading();
        } else {
            dismissLoadingDialog();
        }
    }

    public void showLoading() {
        // Any earlier dialog is closed first, so at most one loading dialog is referenced at a
        // time.
        dismissLoadingDialog();
        loadingDialog = CommonLoadingDialogFragment.show(getSupportFragmentManager(), 5000L, MainActivity::releasePhotoSelect);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // dismissAllowingStateLoss lets the dialog close even after the state is saved.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    private void requestNotificationPermission() {
        // Runs after a 350 ms delay, so it checks again that the activity is still alive; count B
        // goes up before the request so the limits in showPendingDialogs count it.
        if (!isDestroyed() && !isFinishing()) {
            SettingsManager.CounterStore.incrementCountB(this);
            requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    private void requestPermissionFallback() {
        if (!isDestroyed() && !isFinishing()) {
            SettingsManager.CounterStore.incrementCountB(this);
            requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 101);
        }
    }

    @Override
    public void onRemindLater() {
        // Clearing the flag lets later showPendingDialogs calls and feature prompts proceed.
        upgradeDialogShowing = false;
    }

    @Override
    public void onUpgrade() {
        finish();
    }

    @Override
    public void onDismiss() {
        // Logs the dismissal, then installs an already downloaded update if there is one,
        // otherwise starts the update flow through the launcher.
        boolean isModern = RemoteConfigRepository.getInstance().isModernVersion();
        AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                new Pair<>(StringFogHelper.decode("", ""),
                        isModern ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""))
        );
        if (!InAppUpdateHelper.getInstance().completeUpdateIfReady()) {
            if (InAppUpdateHelper.getInstance().startUpdateFlow(intentSenderLauncher)) {
                AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""),
                                isModern ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""))
                );
            } else {
                // When the flow cannot start, the launcher is unregistered and the store listing
                // is opened instead.
                if (intentSenderLauncher != null) {
                    intentSenderLauncher.unregister();
                }
                DeviceUtils.openMarketApp(MainActivity.this, StringFogHelper.decode("", ""));
            }
        }
        // A forced prompt keeps follow-ups blocked after dismissal; a non-forced prompt releases
        // them.
        upgradeDialogShowing = isModern;
    }

    /**
     * Handles a touch on the floating countdown view.
     *
     * @param x Touch x coordinate
     * @param y Touch y coordinate
     * @return True for touch target, otherwise false
     */
    private boolean handleTabTouch(float x, float y) {
        // Bounds come from getX and getY, which are relative to the parent, so the touch must be
        // in the same coordinate space; the strict comparisons leave the edges out.
        if (x > binding.btnFloatingClose.getX() && y > binding.btnFloatingClose.getY()
                && x < binding.btnFloatingClose.getX() + binding.btnFloatingClose.getWidth()
                && y < binding.btnFloatingClose.getY() + binding.btnFloatingClose.getHeight()) {
            // The static flag hides the countdown for the rest of the process; updateCountdown and
            // updateCountdownVisibility both check it.
            countdownVisible = false;
            binding.lyFloatingCountdown.setVisibility(View.GONE);
            return true;
        }

        if (x > binding.btnFloatingCountdown.getX() && y > binding.btnFloatingCountdown.getY()
                && x < binding.btnFloatingCountdown.getX() + binding.btnFloatingCountdown.getWidth()
                && y < binding.btnFloatingCountdown.getY() + binding.btnFloatingCountdown.getHeight()) {
            // The value of the remaining countdown picks the destination: 3 opens the gift screen,
            // 1 the retain dialog, 2 the discount dialog, and any other value the billing page.
            switch (SettingsManager.getRemainingCountdown(this)) {
                case 3:
                    BillingGiftActivity.start(this);
                    break;
                case 1:
                    BillingRetainDialogFragment.show(getSupportFragmentManager());
                    break;
                case 2:
                    BillingDiscountDialogFragment.show6(getSupportFragmentManager());
                    break;
                default:
                    BillingManager.getInstance().startBillingActivity(this, StringFogHelper.decode("", ""));
                    break;
            }
            return true;
        }

        return false;
    }

    private void onTabClick(View v) {
        // The tag set in initTabs gives the tab index 0 to 3.
        int index = (int) v.getTag();

        try {
            if (index == 0) {
                showHomeMainTab();
                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            } else if (index == 1) {
                showDiyLabTab();
                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                // The first visit to the DIY lab tab stores flag A and removes its red dot.
                if (!SettingsManager.isFlagA(this)) {
                    SettingsManager.setFlagA(this);
                    ViewTabItemBinding itemBinding = this.tabBindings[index];
                    itemBinding.redDot.setVisibility(View.GONE);
                }
            } else if (index == 2) {
                showCustomTab();
                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            } else if (index == 3) {
                showRecommendTab();
                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            }

            // Vibrates after a switch; any exception from switching or vibrating is printed and
            // swallowed.
            DeviceUtils.vibrateDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHomeMainTab() {
        // Every show*Tab method follows the same steps: move the bar back into place, hide the
        // other three fragments, create its own fragment on first use, show it, then update the
        // tab visuals.
        resetTabTranslation();
        hideDiyLabFragment();
        hideCustomFragment();
        hideRecommendFragment();

        if (homeMainFragment == null) {
            // replace affects only this fragment's own container, so the other tabs' fragments and
            // their state stay in place.
            homeMainFragment = HomeMainFragment.newInstance(scrollListener);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.stylesContainer.getId(), homeMainFragment)
                    .commitAllowingStateLoss();
        }
        // The commit above runs later, so a new fragment is not visible yet and a show transaction
        // is queued after it.
        if (!homeMainFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .show(homeMainFragment)
                    .commitAllowingStateLoss();
        }

        // Only tab 0 shows its selected icon and title; every other tab shows its unselected pair.
        for (int i = 0; i < tabBindings.length; i++) {
            tabBindings[i].ivTabIconSelected.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            tabBindings[i].ivTabIconUnselect.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
            tabBindings[i].tvTabTitleSelected.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            tabBindings[i].tvTabTitleUnselect.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void hideHomeMainFragment() {
        // Does nothing when the fragment has not been created yet or is already hidden.
        if (homeMainFragment != null && !homeMainFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(homeMainFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void showDiyLabTab() {
        resetTabTranslation();
        hideHomeMainFragment();
        hideCustomFragment();
        hideRecommendFragment();

        if (homeDiyLabFragment == null) {
            homeDiyLabFragment = HomeDiyLabFragment.newInstance(scrollListener);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.diyLibContainer.getId(), homeDiyLabFragment)
                    .commitAllowingStateLoss();
        }
        if (!homeDiyLabFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .show(homeDiyLabFragment)
                    .commitAllowingStateLoss();
        }

        for (int i = 0; i < tabBindings.length; i++) {
            tabBindings[i].ivTabIconSelected.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
            tabBindings[i].ivTabIconUnselect.setVisibility(i == 1 ? View.INVISIBLE : View.VISIBLE);
            tabBindings[i].tvTabTitleSelected.setVisibility(i == 1 ? View.VISIBLE : View.INVISIBLE);
            tabBindings[i].tvTabTitleUnselect.setVisibility(i == 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void hideDiyLabFragment() {
        if (homeDiyLabFragment != null && !homeDiyLabFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(homeDiyLabFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void showCustomTab() {
        resetTabTranslation();
        hideHomeMainFragment();
        hideDiyLabFragment();
        hideRecommendFragment();

        if (homeCustomFragment == null) {
            // Created without the scroll listener, so this tab never moves the bar.
            homeCustomFragment = HomeCustomFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.customContainer.getId(), homeCustomFragment)
                    .commitAllowingStateLoss();
        }
        if (!homeCustomFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .show(homeCustomFragment)
                    .commitAllowingStateLoss();
        }

        for (int i = 0; i < tabBindings.length; i++) {
            tabBindings[i].ivTabIconSelected.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
            tabBindings[i].ivTabIconUnselect.setVisibility(i == 2 ? View.INVISIBLE : View.VISIBLE);
            tabBindings[i].tvTabTitleSelected.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
            tabBindings[i].tvTabTitleUnselect.setVisibility(i == 2 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void hideCustomFragment() {
        if (homeCustomFragment != null && !homeCustomFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(homeCustomFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void showRecommendTab() {
        resetTabTranslation();
        hideHomeMainFragment();
        hideDiyLabFragment();
        hideCustomFragment();

        if (homeRecommendFragment == null) {
            homeRecommendFragment = HomeRecommendFragment.newInstance(scrollListener);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(binding.toolsContainer.getId(), homeRecommendFragment)
                    .commitAllowingStateLoss();
        }
        if (!homeRecommendFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .show(homeRecommendFragment)
                    .commitAllowingStateLoss();
        }

        for (int i = 0; i < tabBindings.length; i++) {
            tabBindings[i].ivTabIconSelected.setVisibility(i == 3 ? View.VISIBLE : View.INVISIBLE);
            tabBindings[i].ivTabIconUnselect.setVisibility(i == 3 ? View.INVISIBLE : View.VISIBLE);
            tabBindings[i].tvTabTitleSelected.setVisibility(i == 3 ? View.VISIBLE : View.INVISIBLE);
            tabBindings[i].tvTabTitleUnselect.setVisibility(i == 3 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void hideRecommendFragment() {
        if (homeRecommendFragment != null && !homeRecommendFragment.isHidden()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(homeRecommendFragment)
                    .commitAllowingStateLoss();
        }
    }

    private void resetTabTranslation() {
        // The running slide is cancelled first so it cannot move the bar again after it is set
        // back to 0.
        ViewCompat.animate(binding.bottomContainer).cancel();
        binding.bottomContainer.setTranslationY(0);
    }

    /**
     * Animates only when the direction changes. Example: +5 slides the bar down by its height and
     * stores 5, a later +8 returns early, and -3 slides it back; 0 passes both checks and also
     * brings the bar back.
     */
    public void applyScrollOffset(int changeOffset) {
        // Already hidden
        if (scrollOffset > 0 && changeOffset > 0) {
            return;
        }
        // Already shown
        if (scrollOffset < 0 && changeOffset < 0) {
            return;
        }

        // Slide the tab bar out of view
        if (changeOffset > 0) {
            ViewCompat.animate(binding.bottomContainer)
                    .translationY(binding.bottomContainer.getHeight())
                    .setDuration(250)
                    .start();
        } else {
            ViewCompat.animate(binding.bottomContainer)
                    .translationY(0)
                    .setDuration(250)
                    .start();
        }
        // Only the sign of the stored value matters for the next call's early-return checks.
        scrollOffset = changeOffset;
    }
}
