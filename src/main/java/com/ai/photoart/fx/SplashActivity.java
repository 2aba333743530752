/*
 * Shows the launch screen with a progress bar and loading animation while an interstitial or,
 * failing that, an app-open ad loads, then opens the language setup screen or the main screen.
 * onCreate logs the launch and starts background setup. It either asks for ad consent first or
 * starts the timers at once. startSplashTimers runs a 500 ms tick timer that polls readyToProceed,
 * a flag the ad callbacks set. The tick timer ignores the first five seconds and ends after
 * twenty. finishWithProgress animates the bar to full, after which navigateNext logs the load
 * timing and starts the next screen; onDestroy disposes the timers and animator.
 */
package com.ai.photoart.fx;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.common.RxBus;
import com.vellaria.ad.event.ConsentEvent;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeepLinkHandler;
import com.ai.photoart.fx.common.utils.MediaStorage;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivitySplashBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.ai.photoart.fx.ui.photo.viewmodel.HistoryViewModel;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdManagerListener;
import com.vellaria.ad.manager.AdManagerListenerAdapter;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.ConsentHelper;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.InAppUpdateHelper;
import com.quametix.common.utils.DateUtils;
import com.ai.photoart.fx.common.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements AdManagerListener {

    /**
     * Extra key under which buildPushIntent stores a PhotoStyleRecommend and navigateNext reads it
     * back.
     */
    private static final String pushRecommendKey = StringFogHelper.decode("", "");

    /**
     * FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK clears any existing task first, so the
     * splash becomes the task's root and runs its whole flow again with the pushed style attached.
     */
    public static Intent buildPushIntent(Context context, PhotoStyleRecommend pushStyleRecommend) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(pushRecommendKey, pushStyleRecommend);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Called from onCreate, or from onEventReceived once consent is answered. The bar's animator
     * runs 0 to 1000 over maxWaitMillis, so if nothing interrupts it the bar fills in 20 seconds.
     */
    private void startSplashTimers() {
        try {
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            int progressMax = 1000;
            binding.progressBar.setMax(progressMax);

            // create progress animator (only once)
            if (progressAnimator == null) {
                // Built only on the first call, so a repeat call restarts the same animator
                // instead of adding a second update listener.
                progressAnimator = ValueAnimator.ofInt(0, progressMax);
                progressAnimator.setDuration(maxWaitMillis);
                progressAnimator.addUpdateListener(this::updateFallbackProgressUi);
            }
            progressAnimator.start();

            // skip waiting for an interstitial when ads are off or one is already loaded
            if (SettingsManager.isVip(this) || InterstitialAdManager2.getInstance().isAdReady()) {
                // Nothing to wait for, so the splash finishes after the fixed 5-second delay.
                ThreadUtils.runDelayed(this::finishWithProgress, fallbackDelayMillis);
            } else {
                // Registered before preload so the load result reaches onInterstitialAdLoaded or
                // onAdLoadFailed; startTimeMillis marks the start of the timing navigateNext
                // reports.
                InterstitialAdManager2.getInstance().addListener(this);
                InterstitialAdManager2.getInstance().preload();
                startTimeMillis = System.currentTimeMillis();
                long interval = 500;
                // Emits 20000 / 500 = 40 ticks (0 to 39) 500 ms apart, the first at once; when the
                // range completes the splash finishes whether or not readyToProceed was set.
                timerDisposable = Observable.intervalRange(0, maxWaitMillis / interval, 0, interval, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulers.applySchedulers())
                        .doOnComplete(this::finishWithProgress)
                        .subscribe(this::onIntervalTick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subscription is disposed after the first event so a later ConsentEvent cannot restart
     * the timers.
     */
    private void onEventReceived(ConsentEvent event) throws Exception {
        startSplashTimers();
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }

    /**
     * Ticks below fallbackDelayMillis / 500 = 10, the first five seconds, are ignored even if an
     * ad result is in; from tick 10 on, the first tick that finds readyToProceed set finishes the
     * splash.
     */
    private void onIntervalTick(Long tick) throws Exception {
        if (tick < fallbackDelayMillis / 500) {
            return;
        }
        if (readyToProceed) {
            finishWithProgress();
        }
    }

    /**
     * Runs when the finishing timer fires, after the bar has reached full.
     */
    private void onTimerFinished(Long tick) throws Exception {
        binding.lottieLoading.cancelAnimation();
        navigateNext();
    }

    /**
     * Scheduled from onCreate to run when the main thread is idle, clearing stale media files.
     */
    private static boolean warmUpCaches() {
        MediaStorage.clearStaleFiles();
        return false;
    }

    /**
     * Both ad listener registrations are dropped first so no further ad callback re-enters. A
     * repeat call disposes the pending finishing timer and starts again from the bar's current
     * value.
     */
    private void finishWithProgress() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        AppOpenAdManager.getInstance().removeListener(adListener);
        InterstitialAdManager2.getInstance().removeListener(this);

        // Once onDestroy has nulled the animator there is nothing to animate, so the activity just
        // closes.
        if (binding == null || progressAnimator == null) {
            finish();
            return;
        }

        // Smoothly jump to full from the current animator value
        int curValue = (int) progressAnimator.getAnimatedValue();
        // Listeners come off before cancel so the old animator's fallback updater stops writing to
        // the bar.
        progressAnimator.removeAllListeners();
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.cancel();

        progressAnimator = ValueAnimator.ofInt(curValue, progressMax);
        progressAnimator.addUpdateListener(this::updateProgressUi);

        // The finishing time is the loading animation's remaining share of its duration, with its
        // progress taken as a fraction from 0 to 1.
        float animatorTime = binding.lottieLoading.getDuration();
        float animatorProgress = binding.lottieLoading.getProgress();
        float remainProgress = 1 - animatorProgress;
        // Whole thirds are taken off until at most 4/9 remains, so a remainder above 4/9 ends
        // between 1/9 and 4/9. Example: progress 0.1 leaves 0.9, then 0.567, then 0.233; with a
        // 3000 ms animation the bar fills in 700 ms.
        while (remainProgress > 4f / 9) {
            remainProgress = remainProgress - 3f / 9;
        }
        long finishAnimatorTime = (long) (animatorTime * remainProgress);
        progressAnimator.setDuration(finishAnimatorTime);
        progressAnimator.start();

        timerDisposable = Observable.timer(finishAnimatorTime, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onTimerFinished);
    }

    // ---- UI updaters ----
    private void updateFallbackProgressUi(ValueAnimator animation) {
        // The percent uses integer division of the 0 to 1000 value, so 437 shows 43.
        if (binding == null || progressAnimator == null) return;
        int value = (int) progressAnimator.getAnimatedValue();
        binding.progressBar.setProgress(value);
        binding.tvLoading.setText(String.format(
                Locale.getDefault(),
                StringFogHelper.decode("", ""),
                getString(R.string.image_upload_loading),
                value * 100 / progressMax));
    }

    /**
     * Same display for the finishing animator; it returns early once onDestroy has nulled the
     * animator.
     */
    private void updateProgressUi(ValueAnimator animation) {
        if (binding == null || progressAnimator == null) return;
        int value = (int) progressAnimator.getAnimatedValue();
        binding.progressBar.setProgress(value);
        binding.tvLoading.setText(String.format(
                Locale.getDefault(),
                StringFogHelper.decode("", ""),
                getString(R.string.image_upload_loading),
                value * 100 / progressMax));
    }

    /**
     * startTimeMillis still -1 means the interstitial wait never began (VIP, or an ad was already
     * ready). endTimeMillis still -1 means no load result arrived before finishing.
     */
    private void navigateNext() {
        if (startTimeMillis == -1) {
            AnalyticsHelper.logFirebaseParam(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""));
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
        } else if (endTimeMillis == -1) {
            AnalyticsHelper.logFirebaseParam(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""));
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
        } else {
            // loading 广告时长
            AnalyticsHelper.logFirebaseParam(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    fromInterstitial
                            ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""));
            StringFogHelper.decode("", "");
            String loadSourceLabel = StringFogHelper.decode("", "") + (fromInterstitial
                    ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""));

            // The load time is rounded up to whole seconds, so 7200 ms gives 8. Anything above 30
            // is logged as one bucket instead of the number.
            int duration = (int) Math.ceil((endTimeMillis - startTimeMillis) / 1000f);
            AnalyticsHelper.logFirebaseParam(
                    StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    (fromInterstitial
                            ? StringFogHelper.decode("", "")
                            : StringFogHelper.decode("", "")) + (duration > 30
                            ? StringFogHelper.decode("", "") : String.valueOf(duration)));
            StringFogHelper.decode("", "");
            String loadDurationLabel = StringFogHelper.decode("", "")
                    + (fromInterstitial
                    ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""))
                    + duration;
        }

        // With gender set the language setup screen opens; otherwise the main screen opens, with
        // the pushed style if the intent carried one.
        if (SettingsManager.isGenderSet(this)) {
            LanguageSettingActivity.startFirstRun(this);
        } else {
            PhotoStyleRecommend pushStyleRecommend = getIntent().getParcelableExtra(pushRecommendKey);
            if (pushStyleRecommend != null) {
                MainActivity.startWithPush(this, pushStyleRecommend);
            } else {
                // The flag is true unless an app-open ad was found available or reported loaded
                // during this splash.
                MainActivity.startWithAdFlag(this, !adLoaded);
            }
            // The gift offer opens only for a non-VIP user with no countdown left, time C recorded
            // and time B not. The flag is cleared and time B set before it opens, so this launch
            // cannot open it twice.
            if (MainActivity.billingDialogEnabled
                    && SettingsManager.getVipType(this) == 0
                    && SettingsManager.getRemainingCountdown(this) == 0
                    && SettingsManager.TimestampStore.getTimeC(this) != 0
                    && SettingsManager.TimestampStore.getTimeB(this) == 0) {
                MainActivity.billingDialogEnabled = false;
                SettingsManager.TimestampStore.setTimeB(this);
                SettingsManager.getInstance().startCountdown(this);
                BillingGiftActivity.start(this);
            }
        }

        finish();
        readyToProceed = false;
    }

    /**
     * Hours passed to FrequencyStore.isWithinHours to decide whether the install referrer is read.
     */
    private static final int FREQUENCY_PERIOD_3_DAY = 72;

    /**
     * The referrer string goes to the debug log and to analytics. The connection is ended after
     * the setup result unless reading throws, and a disconnection is ignored with no retry.
     */
    private void checkInstallReferrer() {

        final InstallReferrerClient mReferrerClient = InstallReferrerClient.newBuilder(App.context()).build();

        mReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    // Other response codes skip logging but still end the connection.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        ReferrerDetails response = mReferrerClient.getInstallReferrer();
                        String referrerUrl = response.getInstallReferrer();

                        DebugLog.logInfo(StringFogHelper.decode("", "") + referrerUrl);
                        AnalyticsHelper.logInstallRef(referrerUrl);
                    }
                    mReferrerClient.endConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * timerDisposable holds whichever timer is active: first the 500 ms ticks, then the finishing
     * timer.
     */
    private Disposable eventDisposable;
    private Disposable timerDisposable;

    /**
     * Used only with maxWaitMillis in onAdLoadFailed: a failure later than 20 − 5 = 15 seconds
     * proceeds instead of retrying with an app-open ad.
     */
    private long minWaitMillis = 5 * 1000;  // 5S
    private long maxWaitMillis = 20 * 1000; // 20S MAX

    /**
     * Serves both as the finishing delay on the no-wait path and as the span of ticks
     * onIntervalTick ignores.
     */
    private long fallbackDelayMillis = 5 * 1000;        // 5S

    /**
     * -1 means unset; each is set once, when the interstitial load begins and when its first
     * result arrives.
     */
    private long startTimeMillis = -1;
    private long endTimeMillis = -1;

    /**
     * Tells whether endTimeMillis came from a load or a failure, and picks the labels navigateNext
     * logs.
     */
    private boolean fromInterstitial = false;
    private boolean readyToProceed = false;

    private boolean adLoaded = false;

    /**
     * Registered only in onAdLoadFailed, as the app-open fallback; a click or dismissal ends the
     * splash at once.
     */
    AdManagerListener adListener = new AdManagerListenerAdapter() {

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            readyToProceed = true;
            finishWithProgress();
        }

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            readyToProceed = true;
            finishWithProgress();
        }

        @Override
        public void onAdShown() {
            super.onAdShown();
        }

        @Override
        public void onAdLoadFailed() {
            super.onAdLoadFailed();
            readyToProceed = true;
            adLoaded = false;
        }

        @Override
        public void onInterstitialAdLoaded() {
            super.onInterstitialAdLoaded();
            // The tick timer is disposed before showing the ad, so the splash now ends through
            // this listener's click or dismiss callback rather than through the ticks.
            adLoaded = true;
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            AppOpenAdManager.getInstance().showAd(SplashActivity.this, StringFogHelper.decode("", ""));
        }
    };

    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.progressBar.setEnabled(false);

        try {
            // A first launch (count 0, no stored time) records a time in FrequencyStore; the
            // entrance event carries this launch's 1-based number.
            int count = SettingsManager.FrequencyStore.getCount(this);
            String now = DateUtils.getCurrentTime();
            if (count == 0 && SettingsManager.FrequencyStore.getTime(this) == 0) {
                SettingsManager.FrequencyStore.setTime(this);
            }
            // entrance 事件
            AnalyticsHelper.logEntranceEvent(StringFogHelper.decode("", ""), count + 1, now);
            SettingsManager.FrequencyStore.incrementCount(this);

            // When ads start at launch and no consent is stored, the timers wait for the
            // ConsentEvent, and until then the label shows no percentage.
            if (AdConfig.isInitOnLaunch() && !ConsentHelper.getInstance().hasStoredConsent(this)) {
                binding.tvLoading.setText(String.format(
                        Locale.getDefault(),
                        StringFogHelper.decode("", ""),
                        getString(R.string.image_upload_loading)));
                // Subscribed before the request so the event posted when consent is answered
                // reaches onEventReceived.
                eventDisposable = RxBus.getDefault().toObservable(ConsentEvent.class)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(this::onEventReceived);
                ConsentHelper.getInstance().requestConsent(this);
            } else {
                startSplashTimers();
            }

            if (SettingsManager.FrequencyStore.isWithinHours(this, FREQUENCY_PERIOD_3_DAY)) {
                checkInstallReferrer();
            }

            // Users with gender set see the language screen next, so its native ad is loaded now.
            if (SettingsManager.isGenderSet(this)) {
                NativeAdManager.setActivity(this);
                NativeAdManager.getInstance(getString(R.string.slot_native_language),
                        ConditionalLabels.getIconLabel(this)).loadNow();
            }
            InAppUpdateHelper.getInstance().checkForUpdate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ThreadUtils.runWhenIdle(SplashActivity::warmUpCaches);

        new ViewModelProvider(this).get(HistoryViewModel.class).cleanupHistory();

        DeepLinkHandler.handleLaunchIntent(this);
        PhotoStyleLoader.getInstance().loadStyles(SettingsManager.isGenderSet(this));
        BillingManager.getInstance().reset(this);
        RemoteConfigRepository.getInstance().fetchConfig();
        MainActivity.countdownVisible = true;
        // Read before startCountdown below, so it reflects whether a countdown had run out at
        // launch; navigateNext uses it for the gift offer.
        MainActivity.billingDialogEnabled = SettingsManager.getRemainingCountdown(this) == 0;
        SettingsManager.getInstance().startCountdown(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Disposing stops pending ticks and the finishing timer, so navigateNext cannot run
            // after destruction. A null animator makes finishWithProgress and the UI updaters
            // return early.
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            if (eventDisposable != null && !eventDisposable.isDisposed()) {
                eventDisposable.dispose();
            }
            if (progressAnimator != null) {
                progressAnimator.removeAllListeners();
                progressAnimator.removeAllUpdateListeners();
                progressAnimator.cancel();
                progressAnimator = null;
            }
            AppOpenAdManager.getInstance().removeListener(adListener);
            InterstitialAdManager2.getInstance().removeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back presses are ignored so the wait cannot be left halfway.
     */
    @Override
    public void onBackPressed() {
        // Empty
    }

    private ValueAnimator progressAnimator;
    /**
     * The label divides by 10 to show a percentage, so 1000 gives the bar finer steps than whole
     * percents.
     */
    private final int progressMax = 1000; // smooth range

    /**
     * Only the first result while timing counts. It records the end time and sets readyToProceed,
     * so the next tick at or after five seconds finishes; the interstitial is not shown here.
     */
    @Override
    public void onInterstitialAdLoaded() {
        // loading 广告时长
        if (startTimeMillis != -1 && endTimeMillis == -1) {
            fromInterstitial = true;
            endTimeMillis = System.currentTimeMillis();
            readyToProceed = true;
        }
    }

    @Override
    public void onAdLoadFailed() {

        if (startTimeMillis != -1 && endTimeMillis == -1) {
            fromInterstitial = false;
            endTimeMillis = System.currentTimeMillis();
        }

        // Falls back to an app-open ad; adListener is registered so its load, click or dismissal
        // reaches this activity.
        AppOpenAdManager.getInstance().addListener(adListener);
        // An available ad is shown at once, and the tick timer is disposed so the ad's callbacks
        // finish the splash.
        if (AppOpenAdManager.getInstance().isAdAvailable()) {
            readyToProceed = true;
            adLoaded = true;

            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            AppOpenAdManager.getInstance().showAd(this, StringFogHelper.decode("", ""));
        } else {
            // Example: a failure 16 s after the start gives 16000 > 15000, so the next tick
            // proceeds. At 3 s an app-open ad is requested instead, and its result reaches
            // adListener.
            if (endTimeMillis - startTimeMillis > maxWaitMillis - minWaitMillis) {
                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                // too little of the maximum wait is left for a retry; proceed directly
                readyToProceed = true;
            } else {
                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                // retry loading the app open ad
                AppOpenAdManager.getInstance().requestAd();
            }
        }
    }

    /**
     * The interstitial's display callbacks need no action here; only its load result matters.
     */
    @Override
    public void onAdDismissed() {
        // Empty
    }

    @Override
    public void onAdClicked() {
        // Empty
    }

    @Override
    public void onAdShown() {
        // Empty
    }
}
