/*
 * Gates a photo feature behind ads. The ViewModel picks which ad to show from several shared ad
 * managers, based on which one reports ready, and publishes UI state through LiveData: proceed,
 * waiting, finished, countdown and reward-earned. showAd must run first because it stores the
 * Activity that every later show call uses. It then shows a ready high interstitial, runs a
 * countdown into a rewarded interstitial, or loads one behind a 30-second wait. showRewardAd walks
 * a fixed cascade of ready sources, then falls back to loading a rewarded ad behind a 30-second
 * retry timer. Failures are counted, and the fourth one grants the reward anyway. Three Rx timers
 * and the listeners registered on the managers are released in onCleared.
 */
package com.ai.photoart.fx.ui.dialog;

import android.app.Activity;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.AdCallback;
import com.vellaria.ad.manager.AdManagerListenerAdapter;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.RewardedAdManager3;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import com.vellaria.ad.util.DebugLog;
import com.quametix.common.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.ai.photoart.fx.common.utils.EventTracker;

import java.util.concurrent.TimeUnit;

import com.ai.photoart.fx.common.utils.RxSchedulers;

/**
 * Every LiveData here is written with setValue, except two dismissal handlers that use postValue,
 * so callers and callbacks are expected on the main thread. The Rx timers below observe on the
 * main thread for the same reason.
 */
public class RewardAdViewModel extends ViewModel {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * Thirty seconds. It sets the rewarded-load retry timer, and through AD_TIMEOUT_SECONDS / 5 =
     * 6 it also sets the length of the pre-ad countdown.
     */
    public static final int AD_TIMEOUT_SECONDS = 30;
    /**
     * Aliases AD_TIMEOUT_SECONDS, so changing that constant also changes the fallback wait in
     * startRewardWait.
     */
    public static final int AD_WAIT_TIMEOUT_SECONDS = AD_TIMEOUT_SECONDS;

    /**
     * Failed rewarded-load rounds needed before the reward is granted without an ad. Failures 1 to
     * 3 show a toast with 3, 2 and 1 tries left, and the fourth grants.
     */
    private static final int MAX_FAILURE_COUNT = 4;

    /**
     * Set true by showProceed. Set false while a countdown or fallback ad is still pending, so the
     * UI knows whether the user may continue.
     */
    private MutableLiveData<Boolean> proceedLive = new MutableLiveData<>();
    /**
     * True while a rewarded load or fallback is in flight. Every load result, timeout and finish
     * path sets it back to false.
     */
    private MutableLiveData<Boolean> waitingLive = new MutableLiveData<>();
    /**
     * Set true only by finishWithoutReward, which runs when the fallback rewarded-interstitial
     * path gives up or an ad there is dismissed.
     */
    private MutableLiveData<Boolean> finishedLive = new MutableLiveData<>();
    /**
     * Receives the countdown ticks 0..timeCount-1 from startCountdown, one per second.
     */
    private MutableLiveData<Integer> countdownLive = new MutableLiveData<>();
    /**
     * Tracks whether an ad was closed. Dismissal callbacks and the fourth-failure grant set it
     * true. showRewardAd and a failed low rewarded load reset it to false.
     */
    private MutableLiveData<Boolean> rewardEarnedLive = new MutableLiveData<>();

    /**
     * Records that the user is entitled to the result. Interstitial paths set it true when the ad
     * is shown, rewarded paths set it only when the SDK reports a reward, and the fourth-failure
     * grant also sets it.
     */
    private boolean earnedReward = false;

    /**
     * Handle for the countdown. cancelCountdown disposes it and nulls it, so a new countdown never
     * overlaps an old one.
     */
    private Disposable countdownDisposable;

    /**
     * Handle for the 30-second fallback wait. If it fires, it reports a synthetic load failure to
     * interstitialListener.
     */
    private Disposable rewardWaitDisposable;
    /**
     * Handle for the 30-second rewarded-load timeout. If it fires, it reports a synthetic failure
     * to lowRewardLoadListener.
     */
    private Disposable retryDisposable;

    /**
     * Assigned only in showAd. Every show call and every getString/Toast in the listeners
     * dereference it, so it must be set before any ad path runs.
     */
    private Activity activity;

    /**
     * Number of consecutive failed rewarded-load rounds. showProceed resets it to 0, and showAd
     * calls showProceed, so each showAd restarts the count. Repeated showRewardAd calls keep
     * accumulating it.
     */
    private int failCount = 0;

    /**
     * The value -1 suppresses the pre-ad countdown: the waiting indicator is hidden and nothing is
     * shown. Any other value starts the 6-tick countdown.
     */
    private int photoState = 0;

    private boolean pendingInterstitial = false;

    /**
     * Set when a rewarded load starts. It is used to report how many seconds the load took before
     * it failed.
     */
    private long startTime;

    /**
     * Suffix appended to analytics event names and ad placement strings, so it should be set
     * before showAd or showRewardAd. It defaults to empty.
     */
    private String entrance = "";

    /**
     * Load and dismiss listener attached to RewardedAdManager3 in the fallback flow and in the
     * countdown's fallback branch. startRewardWait also calls onAdLoadFailed directly when its 30
     * seconds run out.
     */
    private AdManagerListenerAdapter interstitialListener = new AdManagerListenerAdapter() {
        @Override
        public void onInterstitialAdLoaded() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            // The ad arrived in time, so the pending 30-second wait must not later report a
            // failure for this same flow.
            cancelRewardWait();

            hideProceed();
            pendingInterstitial = false;
            // With the default photoState of 0 this runs startCountdown(30 / 5 = 6): ticks 0..5,
            // then the ad is shown about 5 seconds later. With -1 the UI is just released from
            // waiting.
            if (photoState != -1) {
                startCountdown(AD_TIMEOUT_SECONDS / 5);
            } else {
                hideWaiting();
                cancelCountdown();
            }

            // Preloads the rewarded interstitial so the next call can take the faster branch.
            RewardedInterstitialManager.getInstance().load(null);
        }

        @Override
        public void onAdLoadFailed() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            // Covers a real load failure that arrives before the wait has fired.
            cancelRewardWait();

            hideProceed();
            pendingInterstitial = true;

            hideWaiting();
            // Marks the flow finished before trying the low interstitial below, so the UI is
            // released even when no ad is available.
            finishWithoutReward();

            // Detaches this ViewModel from both rewarded-interstitial managers so a late load
            // cannot re-enter this listener.
            RewardedAdManager3.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);

            // Last resort for this flow is a loaded low interstitial. The reward is granted as it
            // is shown, and lowInterstitialListener reports its dismissal.
            if (InterstitialAdManager.getInstance().isLoaded()) {
                LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                earnedReward = true;

                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

                InterstitialAdManager.getInstance().removeListener(lowInterstitialListener);
                InterstitialAdManager.getInstance().addListener(lowInterstitialListener);
                InterstitialAdManager.getInstance().show(activity, StringFogHelper.decode("", "") + entrance);

                EventTracker.getInstance().trackAdShow(EventTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_low_inters));


                showProceed();

                // Preloads the high interstitial for the next call.
                InterstitialAdManager2.getInstance().preload();
            } else {
                // Nothing is shown in this case; the high rewarded ad is only loaded for a later
                // showRewardAd.
                RewardedAdManager2.getInstance().load(null);
            }
        }

        @Override
        public void onAdDismissed() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            finishWithoutReward();

            // Uses postValue rather than setValue, so the dismissal is delivered even if the
            // manager calls back off the main thread.
            rewardEarnedLive.postValue(true);

            RewardedAdManager3.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);
        }
    };


    /**
     * Reward callback for RewardedAdManager3. A completed view grants the reward and releases the
     * proceed button.
     */
    private AdCallback interstitialRewardCallback = new AdCallback() {
        @Override
        public void onComplete() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            earnedReward = true;

            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

            showProceed();
        }
    };


    /**
     * Attached to RewardedInterstitialManager only right before show() on an ad already reported
     * ready, so load events carry nothing to act on and only dismissal matters.
     */
    private AdManagerListenerAdapter silentInterstitialListener = new AdManagerListenerAdapter() {
        @Override
        public void onInterstitialAdLoaded() {

        }

        @Override
        public void onAdLoadFailed() {

        }

        @Override
        public void onAdDismissed() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            finishWithoutReward();

            rewardEarnedLive.postValue(true);

            RewardedAdManager3.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);
        }
    };

    /**
     * Reward callback paired with silentInterstitialListener. It grants the reward when the
     * rewarded interstitial completes.
     */
    private AdCallback silentRewardCallback = new AdCallback() {
        @Override
        public void onComplete() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            earnedReward = true;

            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

            showProceed();
        }
    };

    // 高价插屏
    private AdManagerListenerAdapter highInterstitialListener = new AdManagerListenerAdapter() {
        // Registered on InterstitialAdManager2. The reward was already granted when the ad was
        // shown, so dismissal only reports that the ad closed.
        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            rewardEarnedLive.setValue(true);
        }
    };

    // 低价插屏
    private AdManagerListenerAdapter lowInterstitialListener = new AdManagerListenerAdapter() {
        // Same as highInterstitialListener, but registered on InterstitialAdManager.
        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            rewardEarnedLive.setValue(true);
        }
    };

    private RewardedAdManager2.RewardedAdListener rewardedLoadListener = new RewardedAdManager2.RewardedAdListener() {
        @Override
        public void onRewardedAdLoaded() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));

        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        }
    };

    /**
     * Passed to RewardedAdManager2.show. A dismissal sets rewardEarnedLive even without a reward,
     * while earnedReward changes only in onUserEarnedReward.
     */
    private RewardedAdManager2.RewardedAdCallback highRewardedListener = new RewardedAdManager2.RewardedAdCallback() {
        @Override
        public void onAdDismissed() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            rewardEarnedLive.setValue(true);
        }

        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdFailedToShow(AdError adError) {

        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));

            earnedReward = true;

            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

            showProceed();
        }
    };

    /**
     * Load listener for the low rewarded ad started in startRewardedFlow. The retry timer also
     * invokes onAdLoadFailed with a null error, which is harmless because the error is never read.
     */
    private RewardedAdManager.LoadListener lowRewardLoadListener = new RewardedAdManager.LoadListener() {
        @Override
        public void onRewardedAdLoaded() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));

            // Stops the 30-second timer so it cannot report a failure after this ad is already
            // showing.
            cancelRetryTimer();
            hideWaiting();

            RewardedAdManager.getInstance().showAd(activity, StringFogHelper.decode("", "") + entrance, lowRewardListener);

            EventTracker.getInstance().trackAdShow(EventTracker.AdType.REWARDED, activity.getString(R.string.slot_low_reward));

            // Preloads the high rewarded ad for the next showRewardAd.
            RewardedAdManager2.getInstance().load(null);
        }

        @Override
        public void onAdLoadFailed(LoadAdError error) {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            cancelRetryTimer();

            hideWaiting();

            // Clears any earlier dismissal value so isRewardEarned reflects only this attempt
            // until an ad closes.
            rewardEarnedLive.setValue(false);

            // Fallback order after the rewarded load fails: the high interstitial, then the low
            // interstitial, and only then is the round counted as a failure.
            if (InterstitialAdManager2.getInstance().isAdReady()) {
                LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));

                earnedReward = true;

                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

                InterstitialAdManager2.getInstance().removeListener(highInterstitialListener);
                InterstitialAdManager2.getInstance().addListener(highInterstitialListener);
                InterstitialAdManager2.getInstance().showAd(activity, StringFogHelper.decode("", "") + entrance);

                EventTracker.getInstance().trackAdShow(EventTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_high_inters));

                showProceed();
            } else if (InterstitialAdManager.getInstance().isLoaded()) {
                LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                earnedReward = true;

                AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));
                InterstitialAdManager.getInstance().removeListener(lowInterstitialListener);
                InterstitialAdManager.getInstance().addListener(lowInterstitialListener);
                InterstitialAdManager.getInstance().show(activity, StringFogHelper.decode("", "") + entrance);

                EventTracker.getInstance().trackAdShow(EventTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_low_inters));

                showProceed();
            } else {
                // Starts loading a low interstitial so a retry may find one ready.
                InterstitialAdManager.getInstance().loadAd();
                failCount++;

                // The elapsed time is logged in whole seconds. For example, 12400 ms becomes
                // 12.4F, which Math.round turns into 12.
                long spendTime = System.currentTimeMillis() - startTime;
                AnalyticsHelper.logFirebaseEventWithPairs(StringFogHelper.decode("", ""),
                        new Pair<>(StringFogHelper.decode("", ""), String.valueOf(Math.round(spendTime / 1000F))),
                        new Pair<>(StringFogHelper.decode("", ""), String.valueOf(failCount)));
                // With MAX_FAILURE_COUNT 4, the fourth counted failure grants the reward without
                // any ad and marks the ad result as failed. showProceed then resets failCount to
                // 0.
                if (failCount >= MAX_FAILURE_COUNT) {
                    LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                    earnedReward = true;

                    rewardEarnedLive.setValue(true);

                    AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", ""), failCount);

                    EventTracker.getInstance().setAdResult(false);

                    showProceed();
                } else {
                    LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                    earnedReward = false;

                    AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", ""), failCount);


                    // Tries left before the free grant. failCount 1 gives 3 and the plural string;
                    // failCount 3 gives 1 and the singular string.
                    int residue = MAX_FAILURE_COUNT - failCount;

                    Toast.makeText(activity, activity.getString(residue == 1 ? R.string.ad_load_failed_unlock_after_sth_failure : R.string.ad_load_failed_unlock_after_sth_failures, String.valueOf(residue)), Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    /**
     * Show listener for the low rewarded ad, used both after a fresh load and when showRewardAd
     * finds one already available.
     */
    private RewardedAdManager.RewardListener lowRewardListener = new RewardedAdManager.RewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem reward) {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));

            earnedReward = true;

            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

            showProceed();
        }

        @Override
        public void onAdShowFailed(AdError error) {

        }

        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdDismissed() {
            LogUtils.logInfoWithTag(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            // Reports the ad closed. earnedReward is true only if onUserEarnedReward fired first.
            rewardEarnedLive.setValue(true);
        }
    };

    /**
     * Safe to call repeatedly. The null and isDisposed checks skip timers that never started or
     * already ended.
     */
    private void cancelRewardWait() {
        if (rewardWaitDisposable != null && !rewardWaitDisposable.isDisposed()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            rewardWaitDisposable.dispose();
        }
    }

    /**
     * Same guard as cancelRewardWait, applied to the rewarded-load timeout.
     */
    private void cancelRetryTimer() {
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            retryDisposable.dispose();
        }
    }

    /**
     * The managers come from getInstance and are shared, so their listeners and callbacks are
     * cleared to stop them from calling back into this ViewModel after it is gone. All three
     * timers are cancelled too.
     */
    private void releaseAllAds() {
        RewardedAdManager3.getInstance().setListener(null);
        RewardedAdManager3.getInstance().setRewardListener(null);

        RewardedInterstitialManager.getInstance().setListener(null);
        RewardedInterstitialManager.getInstance().setRewardCallback(null);

        RewardedAdManager2.getInstance().setRewardCallback(null);
        RewardedAdManager2.getInstance().setListener(null);

        RewardedAdManager.getInstance().setRewardListener(null);
        RewardedAdManager.getInstance().setLoadListener(null);

        InterstitialAdManager2.getInstance().removeListener(highInterstitialListener);
        InterstitialAdManager.getInstance().removeListener(lowInterstitialListener);

        cancelCountdown();

        cancelRewardWait();
        cancelRetryTimer();
    }

    /**
     * Besides showing the proceed button, it zeroes failCount, so every success or new showAd
     * restarts the four-failure count.
     */
    private void showProceed() {
        failCount = 0;
        pendingInterstitial = false;
        proceedLive.setValue(true);
    }

    private void hideProceed() {
        proceedLive.setValue(false);
    }

    private void showWaiting() {
        waitingLive.setValue(true);
    }

    private void hideWaiting() {
        waitingLive.setValue(false);
    }

    /**
     * 固定倒计时
     * @param timeCount 倒计时时间 秒
     */
    private void startCountdown(final int timeCount) {
        // Starts the fixed countdown that ends in showing a rewarded interstitial; timeCount is
        // the number of one-second ticks.
        DebugLog.logInfo(StringFogHelper.decode("", ""));

        hideWaiting();

        // Disposes any running countdown first, so two countdowns never tick into countdownLive at
        // once.
        cancelCountdown();
        // intervalRange(0, timeCount, 0, 1, SECONDS) emits 0 at once, then one value per second up
        // to timeCount - 1. A count of 0 completes without ever showing an ad.
        countdownDisposable = Observable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>applySchedulers())
                .subscribe(aLong -> {
                    DebugLog.logInfo(StringFogHelper.decode("", "") + aLong);
                    countdownLive.setValue(Math.toIntExact(aLong));

                    // The last tick triggers the show. For timeCount 6 that is tick 5, about 5
                    // seconds after start.
                    if (aLong == timeCount - 1) {
                        // 倒计时结束，展示激励插屏
                        if (RewardedInterstitialManager.getInstance().isReady()) {
                            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                            RewardedInterstitialManager.getInstance().setListener(silentInterstitialListener);
                            RewardedInterstitialManager.getInstance().setRewardCallback(silentRewardCallback);
                            RewardedInterstitialManager.getInstance().show(activity, StringFogHelper.decode("", "") + entrance);
                            EventTracker.getInstance().trackAdShow(EventTracker.AdType.REWARDED_INTERSTITIAL, activity.getString(R.string.slot_high_reward_inters));
                        } else {
                            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                            RewardedAdManager3.getInstance().setListener(interstitialListener);
                            RewardedAdManager3.getInstance().setRewardListener(interstitialRewardCallback);
                            RewardedAdManager3.getInstance().showAd(activity, StringFogHelper.decode("", "") + entrance);
                            EventTracker.getInstance().trackAdShow(EventTracker.AdType.REWARDED_INTERSTITIAL, activity.getString(R.string.slot_reward_inters));
                        }
                    }
                }, Throwable::printStackTrace, () -> {
                    DebugLog.logInfo(StringFogHelper.decode("", ""));
                    // On completion the field is disposed and nulled, so a later cancelCountdown
                    // does nothing.
                    cancelCountdown();
                });
    }

    /**
     * Bounds the fallback load. If no load result has cancelled it after AD_WAIT_TIMEOUT_SECONDS
     * (30 s), the failure path runs as if the load had failed.
     */
    private void startRewardWait() {
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

        cancelRewardWait();
        rewardWaitDisposable = Observable.timer(AD_WAIT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aLong -> {
                            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                            // A synthetic failure that runs the full failure path: finish, detach
                            // listeners, then try the low interstitial.
                            interstitialListener.onAdLoadFailed();
                        },
                        throwable -> LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""))
                );
    }

    /**
     * The order matters. The old listener and wait are cleared first, then the timer starts before
     * the load, so a slow load still hits the 30-second limit.
     */
    private void startFallbackFlow() {
        cancelInterstitial();

        startRewardWait();

        RewardedAdManager3.getInstance().load(interstitialListener);
    }

    /**
     * Loads the low rewarded ad with a timeout. cancelRewarded hides waiting, so showWaiting must
     * come after it.
     */
    private void startRewardedFlow() {
        startTime = System.currentTimeMillis();
        cancelRewarded();
        showWaiting();

        // 激励广告加载超时计时
        startRetryTimer();

        RewardedAdManager.getInstance().loadAd(lowRewardLoadListener);
    }

    /**
     * Bounds the low rewarded load at AD_TIMEOUT_SECONDS (30 s). If it fires, it detaches the load
     * listener and reports a failure.
     */
    private void startRetryTimer() {
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

        cancelRetryTimer();
        retryDisposable = Observable.timer(AD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                    // the late load's answer no longer reaches this flow
                    RewardedAdManager.getInstance().setLoadListener(null);
                    lowRewardLoadListener.onAdLoadFailed(null);
                }, throwable -> {
                    LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
                });
    }

    /**
     * Nulls the field after disposing it, unlike the other two cancel helpers.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Abandons the fallback flow: detaches the load listener from RewardedAdManager3 and stops its
     * 30-second wait.
     */
    public void cancelInterstitial() {
        RewardedAdManager3.getInstance().setListener(null);
        cancelRewardWait();
    }

    /**
     * Abandons a pending low rewarded load: detaches its listener, stops the retry timer and hides
     * the waiting indicator.
     */
    public void cancelRewarded() {
        RewardedAdManager.getInstance().setLoadListener(null);
        cancelRetryTimer();
        hideWaiting();
    }

    /**
     * Ends the fallback flow: stops the wait and the countdown, hides waiting and sets
     * finishedLive true. It does not touch earnedReward.
     */
    public void finishWithoutReward() {
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

        cancelRewardWait();
        hideWaiting();

        finishedLive.setValue(true);

        cancelCountdown();
    }

    public LiveData<Boolean> getRewardEarnedLive() {
        return rewardEarnedLive;
    }

    public LiveData<Integer> getCountdownLive() {
        return countdownLive;
    }

    public LiveData<Boolean> getFinishedLive() {
        return finishedLive;
    }

    public LiveData<Boolean> getProceedLive() {
        return proceedLive;
    }

    public LiveData<Boolean> getWaitingLive() {
        return waitingLive;
    }

    /**
     * Reads the dismissal flag. It returns false while the LiveData has never been set (null).
     */
    public boolean isRewardEarned() {
        return Boolean.TRUE.equals(rewardEarnedLive.getValue());
    }

    /**
     * The entitlement flag, which can be true even while rewardEarnedLive is false, for example
     * right after an interstitial starts showing.
     */
    public boolean isEarnedReward() {
        return earnedReward;
    }

    /**
     * Lets the caller override the entitlement, for example to clear it after it has been
     * consumed.
     */
    public void setEarnedReward(boolean earnReward) {
        this.earnedReward = earnReward;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * Read when a countdown would start, so it must be set before showAd or before a rewarded
     * interstitial loads.
     */
    public void setPhotoState(int photoState) {
        this.photoState = photoState;
    }

    /**
     * 展示插页
     */
    public void showAd(Activity activity) {
        // Entry point that stores the Activity and shows an ad before the feature runs.
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

        this.activity = activity;

        // Runs before the VIP check, so VIP users get proceed true and a zeroed failCount with no
        // ad at all.
        showProceed();

        if (SettingsManager.isVip(activity)) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            return;
        }

        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance);
        EventTracker.getInstance().reset();

        // Reset only for non-VIP users, since the VIP branch returns first.
        earnedReward = false;
        if (InterstitialAdManager2.getInstance().isAdReady()) {
            // 高价插屏加载成功，直接展示
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            // Granted as the ad is shown. Dismissal later arrives through
            // highInterstitialListener.
            earnedReward = true;

            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

            InterstitialAdManager2.getInstance().removeListener(highInterstitialListener);
            InterstitialAdManager2.getInstance().addListener(highInterstitialListener);
            InterstitialAdManager2.getInstance().showAd(activity, StringFogHelper.decode("", "") + entrance);

            EventTracker.getInstance().trackAdShow(EventTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_high_inters));

            showProceed();

            RewardedInterstitialManager.getInstance().load(null);
        } else if (RewardedInterstitialManager.getInstance().isReady() || RewardedAdManager3.getInstance().isAdReady()) {
            if (RewardedInterstitialManager.getInstance().isReady()) {
                InterstitialAdManager2.getInstance().preload();
            } else {
                RewardedInterstitialManager.getInstance().load(null);
            }

            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

            // Proceed stays hidden until the countdown's ad grants a reward.
            hideProceed();
            if (photoState != -1) {
                startCountdown(AD_TIMEOUT_SECONDS / 5);
            } else {
                hideWaiting();
                cancelCountdown();
            }
        } else {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            // Nothing is ready, so RewardedAdManager3 is loaded under the 30-second wait.
            startFallbackFlow();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // The ViewModel is going away, so the shared ad managers must drop its listeners and the
        // timers must stop.
        releaseAllAds();
    }

    /**
     * Tries ready sources in a fixed order: high interstitial, high rewarded interstitial, high
     * rewarded ad, RewardedAdManager3, low interstitial, available low rewarded ad. Only when none
     * is ready does it load a low rewarded ad. It uses the Activity stored by showAd.
     */
    public void showRewardAd() {
        LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

        // Clears the previous dismissal so isRewardEarned reports only this attempt.
        rewardEarnedLive.setValue(false);

        earnedReward = false;

        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance);

        if (InterstitialAdManager2.getInstance().isAdReady()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            earnedReward = true;

            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

            InterstitialAdManager2.getInstance().removeListener(highInterstitialListener);
            InterstitialAdManager2.getInstance().addListener(highInterstitialListener);
            InterstitialAdManager2.getInstance().showAd(activity, StringFogHelper.decode("", "") + entrance);

            EventTracker.getInstance().trackAdShow(EventTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_high_inters));

            showProceed();

            RewardedInterstitialManager.getInstance().load(null);
        } else if (RewardedInterstitialManager.getInstance().isReady()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            RewardedInterstitialManager.getInstance().setListener(silentInterstitialListener);
            RewardedInterstitialManager.getInstance().setRewardCallback(silentRewardCallback);
            RewardedInterstitialManager.getInstance().show(activity, StringFogHelper.decode("", "") + entrance);
            EventTracker.getInstance().trackAdShow(EventTracker.AdType.REWARDED_INTERSTITIAL, activity.getString(R.string.slot_high_reward_inters));

            // Each successful branch preloads a different source for the next call.
            InterstitialAdManager2.getInstance().preload();
        } else if (RewardedAdManager2.getInstance().isReady()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

            RewardedAdManager2.getInstance().show(activity, StringFogHelper.decode("", "") + entrance, highRewardedListener);

            EventTracker.getInstance().trackAdShow(EventTracker.AdType.REWARDED, activity.getString(R.string.slot_high_reward));

            RewardedInterstitialManager.getInstance().load(null);
        } else if (RewardedAdManager3.getInstance().isAdReady()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            RewardedAdManager3.getInstance().setListener(interstitialListener);
            RewardedAdManager3.getInstance().setRewardListener(interstitialRewardCallback);
            RewardedAdManager3.getInstance().showAd(activity, StringFogHelper.decode("", "") + entrance);
            EventTracker.getInstance().trackAdShow(EventTracker.AdType.REWARDED_INTERSTITIAL, activity.getString(R.string.slot_reward_inters));

            RewardedInterstitialManager.getInstance().load(null);
        } else if (InterstitialAdManager.getInstance().isLoaded()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));
            earnedReward = true;

            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", "") + entrance + StringFogHelper.decode("", ""));

            InterstitialAdManager.getInstance().removeListener(lowInterstitialListener);
            InterstitialAdManager.getInstance().addListener(lowInterstitialListener);
            InterstitialAdManager.getInstance().show(activity, StringFogHelper.decode("", "") + entrance);

            EventTracker.getInstance().trackAdShow(EventTracker.AdType.INTERSTITIAL, activity.getString(R.string.slot_low_inters));

            showProceed();

            InterstitialAdManager2.getInstance().preload();
        } else if (RewardedAdManager.getInstance().isAdAvailable()) {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

            RewardedAdManager.getInstance().showAd(activity, StringFogHelper.decode("", "") + entrance, lowRewardListener);

            EventTracker.getInstance().trackAdShow(EventTracker.AdType.REWARDED, activity.getString(R.string.slot_low_reward));

            RewardedAdManager2.getInstance().load(null);
        } else {
            LogUtils.logInfoWithTag(TAG, StringFogHelper.decode("", ""));

            // The retry timer and failure counting for this path live in startRewardedFlow and
            // lowRewardLoadListener.
            startRewardedFlow();

            EventTracker.getInstance().reset();
        }
    }
}
