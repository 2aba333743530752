/*
 * Shows a banner whose AdView belongs to each AdBannerView, built and loaded the first time the
 * frame becomes visible while its show condition allows. attachAdView creates the AdView through
 * loadAd(Context), copies the entrance into placement and places the view inside the frame,
 * optionally at a precomputed adaptive height. Attaching to a window registers the frame with the
 * lifecycle of its parent, context or unwrapped activity; when that activity is finishing, onPause
 * unparents the view and onDestroy destroys it. Instance listeners log ad events and forward
 * clicks, failures and the first impression per load to the callback.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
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
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.view.NativeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

/**
 * banner广告view
 */
public class AdBannerView extends FrameLayout implements DefaultLifecycleObserver {


    private static final String LOG_TAG = StringFogHelper.decode("", "");
    /**
     * Null until the first allowed visible attach and again after releaseAdView(true); with an
     * empty unit id it stays null.
     */
    public AdView adView = null;
    /**
     * Set on each load and cleared by the first impression while the view sits in an AdBannerView,
     * so onImpression fires once per load.
     */
    public boolean awaitingImpression = false;
    /**
     * Copied from entrance in attachAdView and sent with click, impression and paid events.
     */
    public String placement = StringFogHelper.decode("", "");
    private String entrance = StringFogHelper.decode("", "");

    //上次加载广告的开始时间
    private long lastLoadStartTime = 0;


    /**
     * Read from the layout; when true the frame reserves the adaptive banner height before the ad
     * arrives.
     */
    private boolean adaptiveHeight = false;

    /**
     * The default condition always allows; setPredicate may also pass null, which isAllowed treats
     * as allowed.
     */
    private NativeView.ShowCondition predicate = () -> true;

    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * 绑定广告view
     */
    private void attachAdView() {

        if (AdConfig.isAdsEnabled()) {
            releaseAdView(true);
            setMinimumHeight(0);
            return;
        }

        // Each AdView loads once; later visibility changes only reattach the existing view.
        if (adView == null) {
            loadAd(getContext());
        }

        placement = entrance;

        if (adaptiveHeight) {
            // The minimum height is set first so the frame keeps banner height while the request
            // is loading.
            int height = getAdHeight(getContext());
            setMinimumHeight(height);
            // A view can have only one parent, so the AdView is removed from any other parent
            // before addView; a failure there is printed and leaves the frame empty.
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
            // Same reparenting, but the ad view wraps its own height because no height is
            // reserved.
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
     * 计算自适应广告大小
     */
    private static AdSize getAdSize(Context context) {
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Screen width in dp, truncated: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Adaptive banner height in pixels: at 392 dp width and density 2.75, a 60 dp answer from the
     * SDK becomes (int)(60 * 2.75) = 165 px.
     */
    public static int getAdHeight(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        return (int) (adSize.getHeight() * density);
    }

    private void loadAd(Context context) {
        // With no unit id nothing is built, adView stays null and attachAdView only adjusts the
        // frame's height.
        if (TextUtils.isEmpty(AdConfig.bannerUnitId)) {
            return;
        }
        // The AdConfig context replaces the caller's whenever it is set.
        if (hasAppContext()) {
            context = AdConfig.getContext();
        }
        adView = new AdView(context);
        AdSize adaptiveSize = getAdSize(context);
        adView.setAdSize(adaptiveSize);
        adView.setAdUnitId(AdConfig.bannerUnitId);
        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(paidEventListener);
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Stamped before the request so load and failure handlers can report the elapsed time.
        lastLoadStartTime = System.currentTimeMillis();
        awaitingImpression = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdEventLogger.logEvent(StringFogHelper.decode("", ""), AdConfig.bannerSlotName, AdConfig.bannerUnitId);
    }

    /**
     * 获取activity
     */
    private Activity getActivity() {
        Context context = getContext();
        // Walks the base contexts until an Activity is found, so wrapped contexts still resolve;
        // returns null once the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 获取Lifecycle
     */
    private Lifecycle getLifecycle() {
        // 寻找parent view的
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        // 寻找context的
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        // 寻找父activity中的
        if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        // Without any LifecycleOwner no observer is registered, so onPause and onDestroy never
        // release the view.
        return null;
    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(AttributeSet attrs) {
        // The entrance is copied only when present; adaptiveHeight falls back to false. recycle
        // must follow the last read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.AdBannerStyleable.ATTRS_BANNER);
        if (a.hasValue(AppResources.AdBannerStyleable.BANNER_ENTRANCE_INDEX)) {
            entrance = a.getString(AppResources.AdBannerStyleable.BANNER_ENTRANCE_INDEX);
        }
        adaptiveHeight = a.getBoolean(AppResources.AdBannerStyleable.BANNER_ADAPTIVE_INDEX, false);
        a.recycle();
    }

    /**
     * 是否有初始化的context
     */
    private boolean hasAppContext() {
        return AdConfig.getContext() != null;
    }

    /**
     * 添加生命周期监听
     */
    private void addLifecycleObserver() {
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
     * 回收view
     *
     * @param releaseAll 是否回收resource
     */
    private void releaseAdView(boolean releaseAll) {
        // Any exception during release is printed and swallowed.
        try {
            if (adView != null) {
                // Listeners are detached together with the removal from the parent; releaseAll
                // also destroys the view and clears the field so the next allowed visible attach
                // builds a new one.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                    adView.setAdListener(null);
                    adView.setOnPaidEventListener(null);
                }

                if (releaseAll) {
                    adView.destroy();
                    adView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除生命周期回调
     */
    private void removeLifecycleObserver() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 监听父view的生命周期
        addLifecycleObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeLifecycleObserver();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Both visibility and the condition are required; a condition that later turns true does
        // not load anything by itself, so callers then use loadAd().
        if (isVisible && isAllowed()) {
            attachAdView();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        //banner not release adView here
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Only a finishing activity releases anything: onPause unparents the view and onDestroy
        // later destroys it, while a page that merely pauses keeps its ad.
        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAdView(false);
        }
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAdView(true);
        }
    }



    /**
     * Instance listener, reading this frame's adView, placement and timing fields.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            try {
                AdEventLogger.logAdShow(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.bannerSlotName, AdConfig.bannerUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The callback goes to the AdBannerView that parents the view; if the view is detached
            // or null, no callback is made.
            if (adView != null && adView.getParent() instanceof AdBannerView) {
                AdBannerView adViewLayout = (AdBannerView) adView.getParent();

                if (adViewLayout.callback != null) {
                    adViewLayout.callback.onClicked();
                }
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Code to be executed when an ad request fails.
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + AdConfig.bannerUnitId);
            try {
                // Measures from the request or the previous result; resetting the stamp makes a
                // later result from the same AdView time from this one.
                long loadTime = System.currentTimeMillis() - lastLoadStartTime;
                AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), AdConfig.bannerSlotName, AdConfig.bannerUnitId, adError.getCode(), loadTime);
                lastLoadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null && adView.getParent() instanceof AdBannerView) {
                AdBannerView adViewLayout = (AdBannerView) adView.getParent();

                if (adViewLayout.callback != null) {
                    adViewLayout.callback.onLoadFailed();
                }
            }
        }

        @Override
        public void onAdImpression() {
            try {
                AdEventLogger.logAdEventWithImpression(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.bannerSlotName, AdConfig.bannerUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is only consumed while the view is hosted, so an impression while detached
            // leaves it set.
            if (adView != null && adView.getParent() instanceof AdBannerView) {
                AdBannerView adViewLayout = (AdBannerView) adView.getParent();

                if (awaitingImpression) {
                    awaitingImpression = false;
                    if (adViewLayout.callback != null) {
                        adViewLayout.callback.onImpression();
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + AdConfig.bannerUnitId);
            try {
                long loadTime = System.currentTimeMillis() - lastLoadStartTime;

                AdEventLogger.logTimedAdEvent(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.bannerSlotName, AdConfig.bannerUnitId, loadTime);
                lastLoadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdClosed() {
            // Code to be executed when the user is about to return
            // to the app after tapping on an ad.
        }

        @Override
        public void onAdOpened() {
            // Code to be executed when an ad opens an overlay that
            // covers the screen.
        }
    };

    /**
     * Logs each paid event and its revenue; the adapter class name falls back to a fixed text
     * without response info, and any exception is printed and skips the remaining calls.
     */
    private final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdEventLogger.logPaidEvent(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.bannerSlotName, AdConfig.bannerUnitId, placement, adValue);
                AdEventLogger.logPaidRevenue(adValue, (adView == null || adView.getResponseInfo() == null) ? StringFogHelper.decode("", "") : adView.getResponseInfo().getMediationAdapterClassName());
                AdEventLogger.recordRevenue(adValue, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private BannerCallback callback;

    public interface BannerCallback {
        void onImpression();

        void onClicked();

        void onLoadFailed();
    }

    /**
     * The banner loads and shows only while the condition holds (e.g. while its page is resumed).
     */
    public void setPredicate(NativeView.ShowCondition predicate) {
        this.predicate = predicate;
    }

    private boolean isAllowed() {
        // A null predicate counts as allowed.
        return predicate == null || predicate.isAllowed();
    }

    /**
     * Loads and shows the banner now, if the condition allows it.
     */
    public void loadAd() {
        if (isAllowed()) {
            attachAdView();
        }
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes effect at the next attachAdView, when it is copied into placement.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
