/*
 * Loads one ad per loadAd call by walking a fallback chain across four ad sources:
 * InterstitialAdManager2, InterstitialAdManager, RewardedAdManager2 and RewardedAdManager. It then
 * publishes a single LoadAdResult code through loadResultLiveData. The chosen AdLoadLogic is
 * stored in adLoadLogic, and each try and finish step switches on it to pick the next source or to
 * end with RESULT_FAILED. A source that is already ready ends the chain at once. Otherwise a load
 * starts alongside a 30-second RxJava timer, and whichever of the listener callback or the timer
 * comes first cancels the timer, detaches the listener and moves on. postLoadResult posts every
 * chain outcome and logs analytics with the time elapsed since loadAd.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.AdManagerListenerAdapter;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.quametix.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds the state of one chain at a time. A second loadAd call while a chain is still waiting
 * overwrites adLoadLogic and loadStartTime, so the pending callbacks of the first chain then
 * branch on the new logic.
 */
public class AdLoadViewModel extends ViewModel {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Each stage that starts a load waits this many seconds before it is treated as failed.
     * postLoadResult's 30_000 ms threshold uses the same span.
     */
    public static final int INTERSTITIAL_TIMEOUT_SECONDS = 30;
    public static final int REWARDED_TIMEOUT_SECONDS = 30;
    public static final int APP_OPEN_TIMEOUT_SECONDS = 30;

    /**
     * Receives exactly one result per completed chain; observers read the LoadAdResult int
     * constants from it.
     */
    private final MutableLiveData<Integer> loadResultLiveData = new MutableLiveData<>();

    /**
     * Each handle is replaced on every start*Timeout call and disposed by the matching cancel
     * method. It is null until the first start.
     */
    private Disposable interstitialTimeoutDisposable;
    private Disposable rewardedTimeoutDisposable;
    private Disposable appOpenTimeoutDisposable;
    /**
     * Defaults to 0, which is LOGIC_DEFAULT, until loadAd assigns it. The VIP early return in
     * loadAd leaves it unchanged.
     */
    @AdLoadLogic
    private int adLoadLogic;
    /**
     * Set at the start of loadAd and read only by postLoadResult to compute the reported duration.
     */
    private long loadStartTime;

    /**
     * Registered with InterstitialAdManager2 in showInterstitial and removed on every interstitial
     * outcome and in onCleared. Success and failure feed onInterstitialLoaded and
     * onInterstitialLoadFinished(false).
     */
    private final AdManagerListenerAdapter interstitialListener = new AdManagerListenerAdapter() {
        @Override
        public void onAdLoadFailed() {
            onInterstitialLoadFinished(false);
        }

        @Override
        public void onInterstitialAdLoaded() {
            onInterstitialLoaded();
        }
    };

    /**
     * Passed to RewardedAdManager2.load by loadRewardedAd. It reports a load error as a
     * non-timeout failure, and the LoadAdError details are not used.
     */
    private final RewardedAdManager2.RewardedAdListener rewardedListener = new RewardedAdManager2.RewardedAdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            onRewardedLoadFinished(false);
        }

        @Override
        public void onRewardedAdLoaded() {
            onRewardedLoaded();
        }
    };
    /**
     * Passed to RewardedAdManager.loadAd by loadAppOpenAd. Its outcomes feed the app-open finish
     * handlers, which detach it through setLoadListener(null).
     */
    private final RewardedAdManager.LoadListener appOpenListener = new RewardedAdManager.LoadListener() {
        @Override
        public void onAdLoadFailed(LoadAdError loadError) {
            onAppOpenLoadFinished(false);
        }

        @Override
        public void onRewardedAdLoaded() {
            onAppOpenLoaded();
        }
    };

    /**
     * Runs on the main thread when the 30-second timer emits. The Long is the timer's tick value
     * and is ignored. The timer is only still alive if no listener callback cancelled it first.
     */
    private void onInterstitialTimeout(Long aLong) throws Exception {
        onInterstitialLoadFinished(true);
    }

    /**
     * Only logs; a timer error does not advance the chain, so the chain then waits for the
     * listener alone.
     */
    private static void onInterstitialTimeoutError(Throwable throwable) throws Exception {
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
    }

    private void onRewardedTimeout(Long aLong) throws Exception {
        onRewardedLoadFinished(true);
    }

    private static void onRewardedTimeoutError(Throwable throwable) throws Exception {
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
    }

    private void onAppOpenTimeout(Long aLong) throws Exception {
        onAppOpenLoadFinished(true);
    }

    private static void onAppOpenTimeoutError(Throwable throwable) throws Exception {
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
    }

    /**
     * Starts the timer before adding the listener and calling preload, so a callback that fires
     * during preload can already cancel a live timer.
     */
    private void showInterstitial(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        startInterstitialTimeout();
        InterstitialAdManager2.getInstance().addListener(interstitialListener);
        InterstitialAdManager2.getInstance().preload();
    }

    /**
     * Same order as showInterstitial: the timer runs first, then the load with rewardedListener
     * attached.
     */
    private void loadRewardedAd(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        startRewardedTimeout();
        RewardedAdManager2.getInstance().load(rewardedListener);
    }
    /**
     * Same order again for RewardedAdManager, with appOpenListener.
     */
    private void loadAppOpenAd(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        startAppOpenTimeout();
        RewardedAdManager.getInstance().loadAd(appOpenListener);
    }


    /**
     * Static analytics helper that maps a result code to one analytics event tagged with entrance.
     * Each call is wrapped so an exception is printed rather than thrown, and an unknown code logs
     * nothing.
     */
    public static void logLoadResult(String entrance, @LoadAdResult int resultCode){
        switch (resultCode) {
            case LoadAdResult.RESULT_SKIPPED:
                try {
                    AnalyticsHelper.logFirebaseParam(StringFogHelper
                            .decode("", "")
                            , entrance,StringFogHelper
                                    .decode("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LoadAdResult.RESULT_INTERSTITIAL:
                try {
                    AnalyticsHelper.logFirebaseParam(StringFogHelper
                                    .decode("", "")
                            , entrance,StringFogHelper
                                    .decode("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LoadAdResult.RESULT_SPLASH:
                try {
                    AnalyticsHelper.logFirebaseParam(StringFogHelper
                                    .decode("", "")
                            , entrance,StringFogHelper
                                    .decode("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LoadAdResult.RESULT_FAILED:
                try {
                    AnalyticsHelper.logFirebaseParam(StringFogHelper
                                    .decode("", "")
                            , entrance,StringFogHelper
                                    .decode("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LoadAdResult.RESULT_REWARDED:
                try {
                    AnalyticsHelper.logFirebaseParam(StringFogHelper
                                    .decode("", "")
                            , entrance,StringFogHelper
                                    .decode("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case LoadAdResult.RESULT_APP_OPEN:
                try {
                    AnalyticsHelper.logFirebaseParam(StringFogHelper
                                    .decode("", "")
                            , entrance,StringFogHelper
                                    .decode("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared exit for an app-open failure: timeout is true when the timer fired and false when the
     * listener reported an error. Only the analytics and log branch differ, and the cleanup and
     * next step are the same for both.
     */
    private void onAppOpenLoadFinished(boolean timeout) {
        if (timeout) {
            AnalyticsHelper.logFirebaseParam(StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", ""));
            LogUtils.logInfoWithTag(TAG, StringFogHelper
                    .decode("", ""));
        } else {
            AnalyticsHelper.logFirebaseParam(StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", ""));
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        }
        cancelAppOpenTimeout();
        RewardedAdManager.getInstance().setLoadListener(null);
        // Only LOGIC_INTERSTITIAL continues, into tryLoadInterstitial, which for that logic checks
        // the interstitial and splash sources without loading them. Every other known logic ends
        // the chain here as failed.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_DEFAULT:
            case AdLoadLogic.LOGIC_APP_OPEN:
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            case AdLoadLogic.LOGIC_INTERSTITIAL:
                tryLoadInterstitial();
                break;
            case AdLoadLogic.LOGIC_SPLASH:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            default:
                break;
        }
    }

    /**
     * Success path: the order cancels the timer first, so a pending timeout cannot trigger a
     * second, failed result after RESULT_APP_OPEN is posted.
     */
    private void onAppOpenLoaded() {
        AnalyticsHelper.logFirebaseParam(StringFogHelper
                        .decode("", "")
                , StringFogHelper
                        .decode("", "")
                , StringFogHelper
                        .decode("", ""));
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        cancelAppOpenTimeout();
        RewardedAdManager.getInstance().setLoadListener(null);
        postLoadResult(LoadAdResult.RESULT_APP_OPEN);
    }

    /**
     * Disposing any earlier timer first keeps only one interstitial timeout alive. That matters
     * because a repeated start would otherwise fire onInterstitialLoadFinished twice.
     */
    private void startInterstitialTimeout(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        cancelInterstitialTimeout();
        // The timer waits on the io scheduler but delivers on the main thread, so the finish
        // handlers always run there.
        interstitialTimeoutDisposable = Observable.timer(INTERSTITIAL_TIMEOUT_SECONDS,
                        TimeUnit.SECONDS)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(this::onInterstitialTimeout,
                        AdLoadViewModel::onInterstitialTimeoutError);
    }

    private void startRewardedTimeout(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        cancelRewardedTimeout();
        rewardedTimeoutDisposable = Observable.timer(REWARDED_TIMEOUT_SECONDS,
                        TimeUnit.SECONDS)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(this::onRewardedTimeout,
                        AdLoadViewModel::onRewardedTimeoutError);
    }

    private void startAppOpenTimeout(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        cancelAppOpenTimeout();
        appOpenTimeoutDisposable = Observable.timer(APP_OPEN_TIMEOUT_SECONDS,
                        TimeUnit.SECONDS)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(this::onAppOpenTimeout,
                        AdLoadViewModel::onAppOpenTimeoutError);
    }

    /**
     * Posts the result, then sends two analytics events: one under a fixed key and one keyed by a
     * per-result label, both carrying the duration text. The LiveData value goes out first, so
     * analytics work does not delay observers.
     */
    private void postLoadResult(@LoadAdResult int result){
        // postValue can be called from any thread; LiveData coalesces several posts made before
        // the main thread handles them, so only the last value is delivered.
        loadResultLiveData.postValue(result);
        String duration;
        long currentTime = System.currentTimeMillis();
        // Milliseconds since loadAd. For example, a chain whose interstitial and rewarded stages
        // both time out runs about 60,000 ms, which exceeds the threshold below.
        long durationLong = currentTime - loadStartTime;
        // At or under 30 seconds the duration is whole seconds by integer division: 12,345 ms
        // gives 12. Longer waits all share one fixed label.
        if (durationLong <= 30_000L) {
            duration = String.format(Locale.ENGLISH,
                    StringFogHelper
                            .decode("", ""),
                    durationLong / 1_000L);
        } else {
            duration = StringFogHelper
                    .decode("", "");
        }
        String resultUmp = StringFogHelper
                .decode("", "");
        // Picks the label for the second analytics event. An unknown code keeps the initial
        // default label.
        switch (result) {
            case LoadAdResult.RESULT_APP_OPEN:
                resultUmp = StringFogHelper
                        .decode("", "");
                break;
            case LoadAdResult.RESULT_REWARDED:
                resultUmp = StringFogHelper
                        .decode("", "");
                break;
            case LoadAdResult.RESULT_SKIPPED:
                resultUmp = StringFogHelper
                        .decode("", "");
                break;
            case LoadAdResult.RESULT_FAILED:
                resultUmp = StringFogHelper
                        .decode("", "");
                break;
            case LoadAdResult.RESULT_INTERSTITIAL:
                resultUmp = StringFogHelper
                        .decode("", "");
                break;
            case LoadAdResult.RESULT_SPLASH:
                resultUmp = StringFogHelper
                        .decode("", "");
                break;
            default:
                break;
        }
        AnalyticsHelper.logFirebaseParam(StringFogHelper
                        .decode("", "")
                ,StringFogHelper.decode("", ""), duration);
        AnalyticsHelper.logFirebaseParam(StringFogHelper
                        .decode("", "")
                ,resultUmp, duration);
        LogUtils.logInfoWithTag(TAG, StringFogHelper
                .decode("", "")+duration);
    }

    /**
     * Safe to call repeatedly: it acts only when a timer exists and is still live.
     */
    private void cancelInterstitialTimeout(){
        if (interstitialTimeoutDisposable != null && !interstitialTimeoutDisposable.isDisposed()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            interstitialTimeoutDisposable.dispose();
        }
    }
    private void cancelRewardedTimeout(){
        if (rewardedTimeoutDisposable != null && !rewardedTimeoutDisposable.isDisposed()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            rewardedTimeoutDisposable.dispose();
        }
    }
    private void cancelAppOpenTimeout(){
        if (appOpenTimeoutDisposable != null && !appOpenTimeoutDisposable.isDisposed()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            appOpenTimeoutDisposable.dispose();
        }
    }

    /**
     * First step for DEFAULT and SPLASH, and the late step for INTERSTITIAL after the app-open
     * stage fails.
     */
    private void tryLoadInterstitial(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        // A ready interstitial ends the chain without starting a load or a timer.
        if (InterstitialAdManager2.getInstance().isAdReady()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            postLoadResult(LoadAdResult.RESULT_INTERSTITIAL);
            return;
        }
        // DEFAULT and SPLASH start a fresh interstitial load. INTERSTITIAL only checks the next
        // cached source, and APP_OPEN fails here.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_DEFAULT:
                showInterstitial();
                break;
            case AdLoadLogic.LOGIC_INTERSTITIAL:
                tryLoadSplash();
                break;
            case AdLoadLogic.LOGIC_APP_OPEN:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            case AdLoadLogic.LOGIC_SPLASH:
                showInterstitial();
                break;
            default:
                break;
        }
    }

    /**
     * First step for INTERSTITIAL and APP_OPEN; DEFAULT reaches it after the splash check misses.
     */
    private void tryLoadRewarded(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        if (RewardedAdManager2.getInstance().isReady()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            postLoadResult(LoadAdResult.RESULT_REWARDED);
            return;
        }
        // SPLASH fails without loading. The three other logics start a rewarded load, and an
        // unknown logic falls through the switch, so no result is posted.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_SPLASH:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            case AdLoadLogic.LOGIC_APP_OPEN:
            case AdLoadLogic.LOGIC_INTERSTITIAL:
            case AdLoadLogic.LOGIC_DEFAULT:
                loadRewardedAd();
                break;
        }
    }

    /**
     * Only checks InterstitialAdManager.isLoaded; it never starts a load on that source.
     */
    private void tryLoadSplash(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        if (InterstitialAdManager.getInstance().isLoaded()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            postLoadResult(LoadAdResult.RESULT_SPLASH);
            return;
        }
        // Only DEFAULT continues, into the rewarded stage. SPLASH, INTERSTITIAL and APP_OPEN all
        // end here as failed.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_DEFAULT:
                tryLoadRewarded();
                break;
            case AdLoadLogic.LOGIC_SPLASH:
            case AdLoadLogic.LOGIC_INTERSTITIAL:
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            case AdLoadLogic.LOGIC_APP_OPEN:
                LogUtils.logInfoWithTag(TAG, StringFogHelper
                        .decode("", ""));
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
        }
    }

    /**
     * Reached after the rewarded stage fails for DEFAULT, INTERSTITIAL or APP_OPEN.
     */
    private void tryLoadAppOpen(){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        if (RewardedAdManager.getInstance().isAdAvailable()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            postLoadResult(LoadAdResult.RESULT_APP_OPEN);
            return;
        }
        // DEFAULT accepts only an already available app-open ad and never loads one. APP_OPEN and
        // INTERSTITIAL start a load with a timer.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_SPLASH:
                LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            case AdLoadLogic.LOGIC_DEFAULT:
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            case AdLoadLogic.LOGIC_APP_OPEN:
            case AdLoadLogic.LOGIC_INTERSTITIAL:
                loadAppOpenAd();
                break;
        }
    }

    /**
     * Returns a log label per logic, with a separate label for any other value; loadAd uses it
     * only in its log line.
     */
    public static String describeAdLoadLogic(@AdLoadLogic int logic){
        switch (logic) {
            case AdLoadLogic.LOGIC_SPLASH:
                return StringFogHelper
                        .decode("", "");
            case AdLoadLogic.LOGIC_APP_OPEN:
                return StringFogHelper
                        .decode("", "");
            case AdLoadLogic.LOGIC_INTERSTITIAL:
                return StringFogHelper
                        .decode("", "");
            case AdLoadLogic.LOGIC_DEFAULT:
                return StringFogHelper
                        .decode("", "");
        }
        return StringFogHelper
                .decode("", "");
    }

    /**
     * Chains by logic: DEFAULT goes interstitial (load), then splash check, then rewarded (load),
     * then app-open check. SPLASH goes interstitial (load), then splash check. INTERSTITIAL goes
     * rewarded (load), then app-open (load), then interstitial check, then splash check. APP_OPEN
     * goes rewarded (load), then app-open (load). Any miss at the end posts RESULT_FAILED.
     */
    public void loadAd(Context context, @AdLoadLogic int logic){
        loadStartTime = System.currentTimeMillis();
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", "")+describeAdLoadLogic(logic)+StringFogHelper
                .decode("", ""));
        // VIP users get RESULT_SKIPPED at once. Because loadStartTime was already set, the
        // reported duration is about zero.
        if (SettingsManager.isVip(context)) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            postLoadResult(LoadAdResult.RESULT_SKIPPED);
            return;
        }

        this.adLoadLogic = logic;
        // Each logic starts its own fallback chain of ad sources
        switch (logic) {
            case AdLoadLogic.LOGIC_SPLASH:
            case AdLoadLogic.LOGIC_DEFAULT:
                tryLoadInterstitial();
                break;
            case AdLoadLogic.LOGIC_INTERSTITIAL:
            case AdLoadLogic.LOGIC_APP_OPEN:
                tryLoadRewarded();
                break;
            // A value outside the four constants starts no chain, so no result is ever posted for
            // this call.
            default:
                break;
        }
    }

    /**
     * Warms RewardedAdManager2 with no listener, so completion posts no result and runs no
     * fallback.
     */
    public void preloadRewarded(Context context){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        if (SettingsManager.isVip(context)) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            return;
        }

        if (RewardedAdManager2.getInstance().isReady()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        } else {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            RewardedAdManager2.getInstance().load(null);
        }
    }

    /**
     * Same as preloadRewarded but for RewardedAdManager.
     */
    public void preloadAppOpen(Context context){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        if (SettingsManager.isVip(context)) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            return;
        }

        if (RewardedAdManager.getInstance().isAdAvailable()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper
                    .decode("", ""));
        } else {
            LogUtils.logInfoWithTag(TAG, StringFogHelper
                    .decode("", ""));
            RewardedAdManager.getInstance().loadAd(null);
        }
    }
    /**
     * Starts at most one load per call: rewarded first if not ready, and app-open only when
     * rewarded is already ready. Both sources need repeated calls to be warmed.
     */
    public void preloadAds(Context context){
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
        if (SettingsManager.isVip(context)) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            return;
        }
        if (!RewardedAdManager2.getInstance().isReady()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            RewardedAdManager2.getInstance().load(null);
            return;
        }
        if (!RewardedAdManager.getInstance().isAdAvailable()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            RewardedAdManager.getInstance().loadAd(null);
            return;
        }
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
    }

    /**
     * Cancelling the timers stops a pending timeout from running a fallback step after the
     * ViewModel is gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        cancelInterstitialTimeout();
        cancelRewardedTimeout();
        cancelAppOpenTimeout();
        InterstitialAdManager2.getInstance().removeListener(interstitialListener);
    }

    /**
     * Shared exit for an interstitial failure; timeout is true when the timer fired. It detaches
     * the listener before moving on, so a late callback from InterstitialAdManager2 cannot
     * re-enter the chain.
     */
    private void onInterstitialLoadFinished(boolean timeout){
        if (timeout) {
            AnalyticsHelper.logFirebaseParam(StringFogHelper
                            .decode("", "")
                    ,StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", ""));
            LogUtils.logInfoWithTag(TAG, StringFogHelper
                    .decode("", ""));
        } else {
            AnalyticsHelper.logFirebaseParam(StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", ""));
            LogUtils.logInfoWithTag(TAG, StringFogHelper
                    .decode("", ""));
        }
        cancelInterstitialTimeout();
        InterstitialAdManager2.getInstance().removeListener(interstitialListener);
        // The three logics that reach this stage continue to the splash check. For INTERSTITIAL
        // that is where tryLoadInterstitial would already have gone, so the splash check runs the
        // same way for both.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_DEFAULT:
            case AdLoadLogic.LOGIC_SPLASH:
            case AdLoadLogic.LOGIC_INTERSTITIAL:
                tryLoadSplash();
                break;
            case AdLoadLogic.LOGIC_APP_OPEN:
                LogUtils.logInfoWithTag(TAG, StringFogHelper
                        .decode("", ""));
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            default:
                break;
        }
    }
    /**
     * Mirrors onAppOpenLoaded: the timer is cancelled and the listener removed before
     * RESULT_INTERSTITIAL is posted.
     */
    private void onInterstitialLoaded(){
        AnalyticsHelper.logFirebaseParam(StringFogHelper
                        .decode("", "")
                , StringFogHelper
                        .decode("", "")
                , StringFogHelper
                        .decode("", ""));
        LogUtils.logInfoWithTag(TAG, StringFogHelper
                .decode("", ""));

        cancelInterstitialTimeout();
        InterstitialAdManager2.getInstance().removeListener(interstitialListener);
        postLoadResult(LoadAdResult.RESULT_INTERSTITIAL);
    }

    /**
     * Shared exit for a rewarded failure. It clears RewardedAdManager2's listener so a late
     * callback does not advance the chain a second time.
     */
    private void onRewardedLoadFinished(boolean timeout){
        if (timeout) {
            AnalyticsHelper.logFirebaseParam(
                    StringFogHelper
                            .decode("", "")
                    ,StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", ""));
            LogUtils.logInfoWithTag(TAG, StringFogHelper
                    .decode("", ""));
        } else {
            AnalyticsHelper.logFirebaseParam(StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", "")
                    , StringFogHelper
                            .decode("", ""));
            LogUtils.logInfoWithTag(TAG, StringFogHelper
                    .decode("", ""));
        }
        cancelRewardedTimeout();
        RewardedAdManager2.getInstance().setListener(null);
        // DEFAULT, INTERSTITIAL and APP_OPEN move on to the app-open stage. SPLASH, which never
        // loads rewarded itself, fails here.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_DEFAULT:
            case AdLoadLogic.LOGIC_INTERSTITIAL:
            case AdLoadLogic.LOGIC_APP_OPEN:
                tryLoadAppOpen();
                break;
            case AdLoadLogic.LOGIC_SPLASH:
                LogUtils.logInfoWithTag(TAG, StringFogHelper
                        .decode("", ""));
                postLoadResult(LoadAdResult.RESULT_FAILED);
                break;
            default:
                break;
        }
    }

    /**
     * Success path for RewardedAdManager2: the same cancel, detach and post order as the other
     * loaded handlers.
     */
    private void onRewardedLoaded(){
        AnalyticsHelper.logFirebaseParam(StringFogHelper
                        .decode("", "")
                , StringFogHelper
                        .decode("", "")
                , StringFogHelper
                        .decode("", ""));
        LogUtils.logInfoWithTag(TAG, StringFogHelper
                .decode("", ""));
        cancelRewardedTimeout();
        RewardedAdManager2.getInstance().setListener(null);
        postLoadResult(LoadAdResult.RESULT_REWARDED);
    }

    /**
     * Returns the mutable instance itself, so callers can also set values on it.
     */
    public MutableLiveData<Integer> getLoadResultLiveData() {
        return loadResultLiveData;
    }

    /**
     * Plain int constants that adLoadLogic and loadAd's argument take; there is no constant with
     * value 2.
     */
    public @interface AdLoadLogic{
        int LOGIC_DEFAULT = 0;
        int LOGIC_INTERSTITIAL = 1;
        int LOGIC_SPLASH = 3;
        int LOGIC_APP_OPEN = 4;
    }

    /**
     * Result codes posted to loadResultLiveData; failure is -1 and the five other outcomes use 0
     * to 4.
     */
    public @interface LoadAdResult {
        int RESULT_SKIPPED = 0;
        int RESULT_INTERSTITIAL = 1;
        int RESULT_SPLASH = 2;
        int RESULT_REWARDED = 3;
        int RESULT_APP_OPEN = 4;
        int RESULT_FAILED = -1;
    }
}
