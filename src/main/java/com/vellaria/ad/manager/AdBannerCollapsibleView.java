/*
 * Shows a single AdMob adaptive banner shared by all instances of this view: the AdView and its
 * load state live in static fields, and an instance takes the banner into itself when it becomes
 * visible. A visibility change runs refreshAd, which may destroy a stale banner, creates one when
 * none exists, copies the instance's entrance into the shared logging field and attaches the
 * banner with a fixed or wrapped height. Static listeners log load, click, impression and revenue
 * events and forward callbacks to the instance holding the banner. Lifecycle observation, set up
 * on attach, releases the banner when the host Activity finishes.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.buildconfig.AppResources;

import com.ai.photoart.fx.StringFogHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.util.DebugLog;

import java.util.UUID;

/**
 * 可折叠的横幅广告的View
 */
public class AdBannerCollapsibleView extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * Set by setCurrentContext; preferred over the view's own context when a new AdView is built,
     * and the only source for the lifecycle lookup.
     */
    private static Context currentContext;

    private static final int LAYOUT_FLAG = 1;

    private static final String logTag = StringFogHelper.decode("", "");
    private static final String placementKey = StringFogHelper.decode("", "");

    /**
     * One banner for all instances; null until createAdView runs and again after
     * releaseAdView(true).
     */
    public static AdView adView = null;
    /**
     * True from loadAd until the listener reports loaded or failed; while set, refreshAd will not
     * discard the banner as expired.
     */
    private static boolean isLoading;
    /**
     * Set for each new AdView so that only its first impression in a container fires onImpression
     * and the consent record.
     */
    public static boolean awaitingImpression = false;
    private String entrance = StringFogHelper.decode("", "");
    /**
     * Entrance of the instance that last ran refreshAd; click, impression and paid events are
     * logged under it.
     */
    public static String currentEntrance = StringFogHelper.decode("", "");
    private boolean collapsible = false;
    /**
     * Start time for measuring load duration; set when a load starts and reset after each load
     * result.
     */
    private static long lastLoadTime = 0L;

    public AdBannerCollapsibleView(Context context) {
        this(context, null);
    }


    /**
     * Static listener shared by the AdViews this class creates; it reaches an instance only
     * through adView's current parent, so an instance's callback fires only while it holds the
     * banner.
     */
    private static final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            isLoading = false;
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + AdConfig.interstitialKeyA);

            try {
                // Milliseconds from the stored start to now; a start at 10000 and a result at
                // 12500 logs 2500.
                long loadTimeSpent = System.currentTimeMillis() - lastLoadTime;
                AdEventLogger.logTimedAdEvent(adView.getResponseInfo(), StringFogHelper.decode("", ""),
                        AdConfig.interstitialKeyB, AdConfig.interstitialKeyA, loadTimeSpent);
                //重置时间，用于更新下一次加载时间
                lastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            isLoading = false;
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", "") +
                            AdConfig.interstitialKeyA);
            try {
                //加载耗时，传入系统当前时间和之前记录的时间差
                long loadTimeSpent = System.currentTimeMillis() - lastLoadTime;
                AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), AdConfig.interstitialKeyB,
                        AdConfig.interstitialKeyA, error.getCode(), loadTimeSpent);
                //重置时间，用于更新下一次加载时间
                lastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the instance currently containing the banner is told of the failure; a detached
            // banner reports to no callback.
            if (adView != null) {
                if (adView.getParent() instanceof AdBannerCollapsibleView) {
                    AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) adView.getParent();
                    if (adBannerCollapsibleView.callback != null) {
                        adBannerCollapsibleView.callback.onLoadFailed();
                    }
                }
            }
        }

        @Override
        public void onAdClicked() {
            // 记录 admob 的广告点击
            try {
                // If adView has become null the getResponseInfo call throws and is caught, and the
                // callback step below then skips itself.
                AdEventLogger.logAdShow(adView.getResponseInfo(), StringFogHelper.decode("", ""),
                        AdConfig.interstitialKeyB, AdConfig.interstitialKeyA, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adView != null) {
                if (adView.getParent() instanceof AdBannerCollapsibleView) {
                    AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) adView.getParent();
                    if (adBannerCollapsibleView.callback != null) {
                        adBannerCollapsibleView.callback.onClick();
                    }
                }
            }
        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdImpression() {
            //记录Admob广告展示
            try {
                // Logging runs for every impression; the callback and consent record below run
                // only while awaitingImpression is set, which createAdView turns on and the first
                // handled impression clears.
                AdEventLogger.logAdEventWithImpression(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.interstitialKeyB,
                        AdConfig.interstitialKeyA, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null) {
                if (adView.getParent() instanceof AdBannerCollapsibleView) {
                    AdBannerCollapsibleView adBannerCollapsibleView = (AdBannerCollapsibleView) adView.getParent();
                    if (awaitingImpression) {
                        awaitingImpression = false;
                        if (adBannerCollapsibleView.callback != null) {
                            adBannerCollapsibleView.callback.onImpression();
                        }

                        if (AdConfig.consentCache != null) {
                            AdConfig.consentCache.record(StringFogHelper.decode("", ""));
                        }
                    }
                }
            }
        }
    };

    private static final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            //记录Admob广告收益
            try {
                // Revenue is logged per event with the entrance, by mediation adapter class name
                // (or a fixed fallback without response info), and as a recorded amount.
                AdEventLogger.logPaidEvent(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.interstitialKeyB,
                        AdConfig.interstitialKeyA, currentEntrance, adValue);
                AdEventLogger.logPaidRevenue(adValue, adView != null && adView.getResponseInfo() != null ? adView.getResponseInfo().getMediationAdapterClassName() : StringFogHelper.decode("", ""));
                AdEventLogger.recordRevenue(adValue, 0d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs each time the view becomes visible. When AdConfig.isAdsEnabled() returns true the
     * shared banner is destroyed, the reserved height cleared and nothing attached.
     */
    private void refreshAd() {
        if (AdConfig.isAdsEnabled()) {
            releaseAdView(true);
            setMinimumHeight(0);
            return;
        }

        // An expired consent entry for this placement discards the banner so a new one is created
        // below, but not while a load is in flight.
        if (!isLoading
                && AdConfig.consentCache != null
                && AdConfig.consentCache.isExpired(placementKey)) {
            DebugLog.logInfoTagged(logTag,
                    StringFogHelper.decode("", ""));
            releaseAdView(true);
        } else {
            DebugLog.logInfoTagged(logTag,
                    StringFogHelper.decode("", ""));
        }

        if (adView == null) {
            DebugLog.logInfoTagged(logTag,
                    StringFogHelper.decode("", ""));
            createAdView();
        } else {
            DebugLog.logInfoTagged(logTag,
                    StringFogHelper.decode("", ""));
        }

        // Copied here so banner events are logged under the entrance of the instance now showing
        // it; setEntrance only affects logging after the next refresh.
        currentEntrance = entrance;

        // Collapsible mode reserves the adaptive banner height as minimum height and gives the
        // banner that fixed height; otherwise the banner wraps its content.
        if (collapsible) {
            int height = getAdHeight(getContext());
            setMinimumHeight(height);
            // A view can have only one parent, so the banner is first removed from whatever
            // container holds it; addView would otherwise throw.
            if (adView != null && adView.getParent() != this) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                try {
                    addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (adView != null && adView.getParent() != this) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                try {
                    addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Width in dp is pixel width divided by density, truncated; 1080 px at density 2.625 gives 411
     * dp, passed to the anchored adaptive size for the current orientation.
     */
    private static AdSize getAdSize(Context context) {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Return the proper size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Repeats getAdSize's width step and converts the returned height from dp to pixels,
     * truncating; a 60 dp height at density 2.625 becomes 157 px.
     */
    public static int getAdHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        int adWidth = (int) (widthPixels / density);
        // Return the proper size
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int) (adSize.getHeight() * density);
    }

    /**
     * Returns null unless the stored context is a LifecycleOwner, in which case this view gets no
     * lifecycle callbacks.
     */
    private static Lifecycle getLifecycle() {
        if (currentContext instanceof LifecycleOwner) {
            return ((LifecycleOwner) currentContext).getLifecycle();
        }

        return null;
    }

    public AdBannerCollapsibleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerCollapsibleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Builds and starts loading a fresh banner: the load timer restarts, awaitingImpression is
     * set, and isLoading stays true until the listener reports a result. Descendant focus on the
     * AdView is blocked.
     */
    private void createAdView() {
        Context context = currentContext != null ? currentContext : getContext();
        adView = new AdView(context);
        adView.setAdSize(getAdSize(context));
        adView.setAdUnitId(AdConfig.interstitialKeyA);
        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(paidEventListener);
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        lastLoadTime = System.currentTimeMillis();
        awaitingImpression = true;

        // Network extras for the AdMob adapter carry a fixed pair and a random UUID that is new
        // for each request.
        Bundle extras = new Bundle();
        extras.putString(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        extras.putString(
                StringFogHelper.decode("", ""),
                UUID.randomUUID().toString());

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        adView.loadAd(adRequest);
        AdEventLogger.logEvent(StringFogHelper.decode("", ""), AdConfig.interstitialKeyB, AdConfig.interstitialKeyA);

        isLoading = true;
    }

    /**
     * Entrance keeps its default unless the XML sets it; collapsible defaults to false. The
     * TypedArray is recycled after reading.
     */
    private void readAttributes(AttributeSet attrs) {
        Context context = getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AdBannerStyleable.attrs);
        if (a.hasValue(AppResources.AdBannerStyleable.entrance)) {
            entrance = a.getString(AppResources.AdBannerStyleable.entrance);
        }
        collapsible = a.getBoolean(AppResources.AdBannerStyleable.collapsible, false);
        a.recycle();
    }

    /**
     * A null AdConfig context counts as missing configuration, and the lifecycle callbacks then
     * destroy the banner instead of keeping it.
     */
    private boolean hasAdConfig() {
        return AdConfig.getContext() != null;
    }

    private void registerLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always detaches the banner from its parent; only with isDestroy is it destroyed and the
     * static reference cleared, so a later refresh builds a new one.
     */
    private static void releaseAdView(boolean isDestroy) {
        if (adView != null) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            if (isDestroy) {
                adView.destroy();
                adView = null;
            }
        }
    }

    private void unregisterLifecycle() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCurrentContext(Context context) {
        currentContext = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lifecycle observation lasts only while attached: registered here and removed in
        // onDetachedFromWindow.
        registerLifecycle();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Without AdConfig the banner is destroyed when this callback arrives.
        if (!hasAdConfig()) {
            releaseAdView(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycle();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Acts only when the view's context is a finishing Activity: with AdConfig present the
        // banner is just detached for reuse elsewhere, otherwise it is destroyed.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            if (hasAdConfig()) {
                releaseAdView(false);
            } else {
                releaseAdView(true);
            }
        }
    }


    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Aggregated visibility includes ancestors, so a refresh happens whenever the view becomes
        // effectively visible; hiding does nothing.
        if (isVisible) {
            refreshAd();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Per-instance listener, reached from the static AdListener through the banner's parent.
     */
    private AdCallback callback;

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    /**
     * onImpression fires at most once per created banner; onClick and onLoadFailed fire on each
     * event while this instance holds the banner.
     */
    public interface AdCallback {
        void onClick();

        void onImpression();

        void onLoadFailed();
    }


    public void setEntrance(final String entrance) {
        this.entrance = entrance;
    }

}
