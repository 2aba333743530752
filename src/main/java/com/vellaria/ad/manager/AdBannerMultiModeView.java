/*
 * Shows a Google Mobile Ads banner with a fallback unit. Each view reads its unit ids, positions
 * and flags from XML attributes, creates and loads the first AdView, and loads the second unit
 * only when the first one fails. Both AdView objects are static, so all instances share them. A
 * view that becomes visible or reloads moves the existing AdView out of its old parent into itself
 * instead of requesting a new ad. A successful load of either unit destroys the other, and each
 * load, attach and load callback first checks AdConfig.isAdsEnabled() and canShowAd, clearing or
 * hiding the ads before doing anything else.
 */
package com.vellaria.ad.manager;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.buildconfig.AppResources;
import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.vellaria.ad.util.DebugLog;

public class AdBannerMultiModeView extends FrameLayout {

    /**
     * Shared by every instance. The instance that attached it last is its parent, and a null value
     * makes the next loadFirstAd build and request a new AdView.
     */
    public static AdView firstAdView;
    public static AdView secondAdView;

    /**
     * Set each time an AdView is added to an instance, so impression, click and paid events are
     * tagged with the entrance of the most recent host view.
     */
    public static String currentEntrance = StringFogHelper.decode("", "");
    /**
     * Static like the AdViews, so one instance's load or failure changes what hasLoadedAd reports
     * for every other instance.
     */
    private static boolean adLoaded = false;

    /**
     * Read only when a new AdView is created; a null or empty id makes loadFirstAd return before
     * any check.
     */
    private String firstAdUnitId;
    /**
     * A null or empty id turns off the fallback, so a first-unit failure becomes final.
     */
    private String secondAdUnitId;
    private String firstAdPosition = StringFogHelper.decode("", "");
    private String secondAdPosition = StringFogHelper.decode("", "");
    /**
     * Used only when an AdView is created, and replaced by the adaptive size whenever fullWidthAd
     * is true at that moment.
     */
    private AdSize adSize = AdSize.BANNER;

    /**
     * Optional outer holder whose visibility follows load success, failure, hiding and clearing.
     */
    private RelativeLayout adContainer;
    private AdBannerCallback callback;

    private String entrance = StringFogHelper.decode("", "");

    private boolean fullWidthAd = true;
    // 是否在 AdView 被添加到 Window 时自动加载广告
    private boolean loadOnAttach = true;
    /**
     * Checked before each load, attach and successful load callback; when false the ads are
     * detached but kept.
     */
    private boolean canShowAd = true;

    /**
     * Load timing: each start time is set just before loadAd and reset after every load result, so
     * the logged duration covers one request.
     */
    private long firstLoadStartTime = 0;
    private long secondLoadStartTime = 0;

    private boolean firstLoading = false;

    public AdBannerMultiModeView(Context context) {
        this(context, null);
    }

    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instance field initializers, including the listeners, run right after super() returns, so
     * the listeners exist before readAttributes and a possible load start.
     */
    public AdBannerMultiModeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initHeight();
    }

    /**
     * Starts the first load when autoLoad is on. Then, unless isAdsEnabled() returns true, it
     * reserves the height of an existing shared AdView, which may already be laid out in another
     * instance.
     */
    private void initHeight() {
        if (loadOnAttach) {
            loadFirstAd();
        }

        if (AdConfig.isAdsEnabled()) {
            return;
        }

        if (firstAdView != null) {
            setMinimumHeight(Math.max(0, firstAdView.getHeight()));
        } else if (secondAdView != null) {
            setMinimumHeight(Math.max(0, secondAdView.getHeight()));
        }
    }

    private void readAttributes(AttributeSet attributeSet) {
        // Attributes that are absent keep the field initializers' values; the TypedArray must be
        // recycled after the last read below.
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, AppResources.Styleable.AdBannerMultiModeView);
        if (ta.hasValue(AppResources.Styleable.AdBannerMultiModeView_entrance)) {
            entrance = ta.getString(AppResources.Styleable.AdBannerMultiModeView_entrance);
        }

        if (ta.hasValue(AppResources.Styleable.AdBannerMultiModeView_bannerId)) {
            firstAdUnitId = ta.getString(AppResources.Styleable.AdBannerMultiModeView_bannerId);
        }
        if (ta.hasValue(AppResources.Styleable.AdBannerMultiModeView_position)) {
            firstAdPosition = ta.getString(AppResources.Styleable.AdBannerMultiModeView_position);
        }

        // 附加的广告id
        if (ta.hasValue(AppResources.Styleable.AdBannerMultiModeView_bannerId2)) {
            secondAdUnitId = ta.getString(AppResources.Styleable.AdBannerMultiModeView_bannerId2);
        }
        if (ta.hasValue(AppResources.Styleable.AdBannerMultiModeView_position2)) {
            secondAdPosition = ta.getString(AppResources.Styleable.AdBannerMultiModeView_position2);
        }

        // All three flags default to true when the attribute is missing.
        fullWidthAd = ta.getBoolean(AppResources.Styleable.AdBannerMultiModeView_useFullWidth, true);
        loadOnAttach = ta.getBoolean(AppResources.Styleable.AdBannerMultiModeView_autoLoad, true);
        canShowAd = ta.getBoolean(AppResources.Styleable.AdBannerMultiModeView_showAd, true);

        ta.recycle();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            attachFirstAd();
            attachSecondAd();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Takes effect only when the next AdView is created; an existing shared AdView keeps its unit
     * id.
     */
    public void setAId(String AId) {
        this.firstAdUnitId = AId;
    }

    public void setAId2(String AId2) {
        this.secondAdUnitId = AId2;
    }

    /**
     * 设置 banner 的容器， 控制这个容器是否显示来设置是否显示 banner 和是否占位
     *
     * @param container
     */
    public void setAdContainer(RelativeLayout container) {
        // This view is first taken out of its current parent by clearing that parent, so the later
        // addView does not fail because the view already has a parent. The old parent is also
        // hidden.
        this.adContainer = container;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeAllViews();
            ((ViewGroup) getParent()).setVisibility(GONE);
        }

        // The container stays in its existing visibility until a load succeeds, unless a loaded ad
        // is already present.
        if (hasLoadedAd()) {
            container.setVisibility(VISIBLE);
        }

        adContainer.addView(this, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    }

    public void setCallback(AdBannerCallback callback) {
        this.callback = callback;
    }

    // 是否允许显示广告，默认 true
    public void setCanShowAd(boolean canShow) {
        canShowAd = canShow;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * loadFirstAd and loadSecondAd recompute the size from getContext() while fullWidthAd is true,
     * so the Activity-based size set here is overwritten at creation.
     */
    public void setFullWidthAd(Activity activity) {
        fullWidthAd = true;
        adSize = adaptiveBannerSize(activity);
    }

    /**
     * Has effect only while fullWidthAd is false, because otherwise creation replaces adSize with
     * the adaptive size.
     */
    public void setmAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * True when the shared loaded flag is set and at least one shared AdView reference is
     * non-null.
     */
    public boolean hasLoadedAd() {
        return (firstAdView != null && adLoaded) || (secondAdView != null && adLoaded);
    }

    /**
     * When the shared first AdView already exists, this only re-attaches it and sends no new
     * request.
     */
    public void refresh() {
        loadFirstAd();
        //Do not loadSecondAd,
    }

    /**
     * Order of checks: an empty id returns silently, then isAdsEnabled() returning true clears
     * everything, then canShowAd false hides. Only after these does it either build a new request
     * or move the existing AdView here.
     */
    private void loadFirstAd() {
        try {
            String logTag = StringFogHelper.decode("", "") + firstAdUnitId;
            if (TextUtils.isEmpty(firstAdUnitId)) {
                return;
            }
            if (AdConfig.isAdsEnabled()) {
                clearAds();
                return;
            }

            if (!canShowAd) {
                hideAds();
                return;
            }

            if (firstAdView == null) {
                DebugLog.logInfo(logTag);

                firstAdView = new AdView(getContext());
                if (fullWidthAd) {
                    adSize = adaptiveBannerSize(getContext());
                }
                firstAdView.setAdSize(adSize);
                firstAdView.setAdUnitId(firstAdUnitId);
                firstAdView.setAdListener(firstAdListener);
                firstAdView.setOnPaidEventListener(firstPaidListener);
                // Stops the ad's inner views from taking focus, so key and focus navigation pass
                // over the banner.
                firstAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

                // Added before loadAd so the AdView is already part of the layout when the result
                // arrives.
                addView(firstAdView, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                currentEntrance = entrance;

                firstLoadStartTime = System.currentTimeMillis();

                AdRequest adRequest = new AdRequest.Builder().build();
                firstAdView.loadAd(adRequest);

                AdEventLogger.logEvent(StringFogHelper.decode("", ""), firstAdPosition, firstAdUnitId);
            } else {
                attachFirstAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gate and creation path as loadFirstAd. It is called from the first listener's failure,
     * and when secondAdView already exists it is attached here and no second request is sent.
     */
    private void loadSecondAd() {
        try {
            String logTag = StringFogHelper.decode("", "") + secondAdUnitId;

            if (TextUtils.isEmpty(secondAdUnitId)) {
                return;
            }
            if (AdConfig.isAdsEnabled()) {
                clearAds();
                return;
            }

            if (!canShowAd) {
                hideAds();
                return;
            }

            if (secondAdView == null) {
                DebugLog.logInfo(logTag);

                secondAdView = new AdView(getContext());
                if (fullWidthAd) {
                    adSize = adaptiveBannerSize(getContext());
                }
                secondAdView.setAdSize(adSize);
                secondAdView.setAdUnitId(secondAdUnitId);
                secondAdView.setAdListener(secondAdListener);
                secondAdView.setOnPaidEventListener(secondPaidListener);
                secondAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

                addView(secondAdView, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                currentEntrance = entrance;

                secondLoadStartTime = System.currentTimeMillis();

                AdRequest adRequest = new AdRequest.Builder().build();
                secondAdView.loadAd(adRequest);

                AdEventLogger.logEvent(StringFogHelper.decode("", ""), secondAdPosition, secondAdUnitId);
            } else {
                attachSecondAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAds() {
        loadFirstAd();
        loadSecondAd();
    }

    /**
     * Converts the screen width from pixels to dp and truncates it. For example, 1080 px at
     * density 2.75 gives 392.7, which becomes 392 dp for the anchored adaptive size.
     */
    private static AdSize adaptiveBannerSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,(int)(displayMetrics.widthPixels / displayMetrics.density));

    }

    /**
     * Detaches the shared AdViews but keeps the static references, so a later attach can show them
     * again without a new request.
     */
    private void hideAds() {
        if (adContainer != null) {
            adContainer.setVisibility(GONE);
        }

        if (firstAdView != null && firstAdView.getParent() != null) {
            // Drops the reserved height so the collapsed view takes no space.
            setMinimumHeight(0);
             removeView(firstAdView);
        }

        if (secondAdView != null && secondAdView.getParent() != null) {
            setMinimumHeight(0);
             removeView(secondAdView);
        }
    }

    // 移除并释放已挂载的广告视图
    private void clearAds() {
        if (adContainer != null) {
            adContainer.setVisibility(GONE);
        }

        // Unlike hideAds, this also nulls the static reference so the next load builds a new
        // AdView. This happens only for a view that currently has a parent, and the view is not
        // destroyed here.
        if (firstAdView != null && firstAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(firstAdView);
            firstAdView = null;
        }

        if (secondAdView != null && secondAdView.getParent() != null) {
            setMinimumHeight(0);
            removeView(secondAdView);
            secondAdView = null;
        }
    }

    private void hideAdView(AdView adView) {
        if (adView != null && adView.getParent() != null) {
            removeView(adView);

            adView.setVisibility(GONE);
        }
    }

    /**
     * Detaches and destroys the AdView. It then decides which static slot to null by comparing its
     * unit id, ignoring case, with this instance's first id and then its second id.
     */
    private void removeAdView(AdView adView) {
        if (adView != null && adView.getParent() != null) {
            String adUnitId = adView.getAdUnitId();
            removeView(adView);
            adView.destroy();

            if (adUnitId.equalsIgnoreCase(firstAdUnitId)) {
                firstAdView = null;
            } else if (adUnitId.equalsIgnoreCase(secondAdUnitId)) {
                secondAdView = null;
            }
        }
    }

    /**
     * Moves the shared first AdView into this instance when another view owns it or it has no
     * parent. Nothing changes when this view is already its parent.
     */
    private void attachFirstAd() {
        if (AdConfig.isAdsEnabled()) {
            clearAds();
            return;
        }

        if (!canShowAd) {
            hideAds();
            return;
        }

        try {
            // 广告视图不在当前容器中时，移到当前容器
            if (firstAdView != null && firstAdView.getParent() != AdBannerMultiModeView.this) {
                String LOG_TAG = StringFogHelper.decode("", "") + firstAdUnitId;
                DebugLog.logInfo(LOG_TAG);

                if (firstAdView.getParent() != null) {
                    ViewGroup oldParent = (ViewGroup) firstAdView.getParent();
                    // The old parent keeps the ad's height as its minimum, so its layout does not
                    // collapse when the banner leaves.
                    oldParent.setMinimumHeight(Math.max(0, firstAdView.getHeight()));
                    oldParent.removeView(firstAdView);
                }

                firstAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

                addView(firstAdView, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                currentEntrance = entrance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attachSecondAd() {
        if (AdConfig.isAdsEnabled()) {
            clearAds();
            return;
        }

        if (!canShowAd) {
            hideAds();
            return;
        }

        try {
            // 广告视图不在当前容器中时，移到当前容器
            if (secondAdView != null && secondAdView.getParent() != AdBannerMultiModeView.this) {
                String LOG_TAG = StringFogHelper.decode("", "") + secondAdUnitId;
                DebugLog.logInfo(LOG_TAG);

                if (secondAdView.getParent() != null) {
                    ViewGroup oldParent = (ViewGroup) secondAdView.getParent();
                    oldParent.setMinimumHeight(Math.max(0, secondAdView.getHeight()));
                    oldParent.removeView(secondAdView);
                }

                secondAdView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

                addView(secondAdView, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
                currentEntrance = entrance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener for the primary unit. A failure hands over to the second unit when one is
     * configured, and a success destroys any second AdView.
     */
    private AdListener firstAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            String logTag = StringFogHelper.decode("", "") + firstAdUnitId;
            DebugLog.logInfo(logTag);

            // Clears the shared flag, so hasLoadedAd turns false for every instance.
            adLoaded = false;
            firstLoading = false;

            // 尝试加载备用广告
            if (!TextUtils.isEmpty(secondAdUnitId)) {
                // Container hiding and onAdFailed are left to the second listener in this case.
                loadSecondAd();
            } else {
                // no second ad to try: the banner has failed
                if (adContainer != null) {
                    adContainer.setVisibility(GONE);
                }
                if (callback != null) {
                    callback.onAdFailed();
                }
            }

            try {
                long nowTime = System.currentTimeMillis();
                // For example, a start at 1000 ms and a failure at 3500 ms log 2500 ms. The start
                // is then reset to now.
                long loadTime = (nowTime - firstLoadStartTime);
                AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), firstAdPosition, firstAdUnitId, adError.getCode(), loadTime);
                firstLoadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded() {
            String logTag = StringFogHelper.decode("", "") + firstAdUnitId;
            DebugLog.logInfo(logTag);

            //移除广告
            if (AdConfig.isAdsEnabled()) {
                clearAds();
                return;
            }

            if (!canShowAd) {
                hideAds();
                return;
            }

            adLoaded = true;
            firstLoading = false;

            if (firstAdView != null) {
                // Reserves the banner's current height so the view keeps its size when the AdView
                // is later moved away.
                setMinimumHeight(Math.max(0, firstAdView.getHeight()));
                firstAdView.setVisibility(VISIBLE);
                // Destroys the fallback banner so only one loaded AdView survives.
                removeAdView(secondAdView);
            }

            if (adContainer != null) {
                adContainer.setVisibility(VISIBLE);
            }

            if (callback != null) {
                callback.onAdReady();
            }

            try {
                long nowTime = System.currentTimeMillis();
                long loadTime = (nowTime - firstLoadStartTime);
                // Exceptions from logging, including a null shared AdView after clearing, are
                // caught so the load result still stands.
                AdEventLogger.logTimedAdEvent(AdBannerMultiModeView.firstAdView.getResponseInfo(), StringFogHelper.decode("", ""), firstAdPosition, firstAdUnitId, loadTime);
                firstLoadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdImpression() {
            try {
                AdEventLogger.logAdEventWithImpression(AdBannerMultiModeView.firstAdView.getResponseInfo(), StringFogHelper.decode("", ""), firstAdPosition, firstAdUnitId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            try {
                AdEventLogger.logAdShow(AdBannerMultiModeView.firstAdView.getResponseInfo(), StringFogHelper.decode("", ""), firstAdPosition, firstAdUnitId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Listener for the fallback unit. Its failure has no further fallback, so it hides the
     * container and reports onAdFailed right away.
     */
    private AdListener secondAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            String logTag = StringFogHelper.decode("", "") + secondAdUnitId;
            DebugLog.logInfo(logTag);

            // Also clears the flag set by an earlier first-unit success, because it is shared.
            adLoaded = false;

            if (adContainer != null) {
                adContainer.setVisibility(GONE);
            }

            if (callback != null) {
                callback.onAdFailed();
            }

            try {
                long nowTime = System.currentTimeMillis();
                long loadTime = (nowTime - secondLoadStartTime);
                AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), secondAdPosition, secondAdUnitId, adError.getCode(), loadTime);
                secondLoadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded() {
            String logTag = StringFogHelper.decode("", "") + secondAdUnitId;
            DebugLog.logInfo(logTag);

            //移除广告
            if (AdConfig.isAdsEnabled()) {
                clearAds();
                return;
            }

            if (!canShowAd) {
                hideAds();
                return;
            }

            // Destroys the primary AdView, so the fallback is the only banner kept after this
            // load.
            if (firstAdView != null) {
                removeAdView(firstAdView);
            }

            // Set after the gate checks, so a result that is dropped there leaves the shared flag
            // unchanged.
            adLoaded = true;

            if (secondAdView != null) {
                setMinimumHeight(Math.max(0, secondAdView.getHeight()));
                secondAdView.setVisibility(VISIBLE);
            }


            if (adContainer != null) {
                adContainer.setVisibility(VISIBLE);
            }

            if (callback != null) {
                callback.onAdReady();
            }

            try {
                long nowTime = System.currentTimeMillis();
                long loadTime = (nowTime - secondLoadStartTime);
                AdEventLogger.logTimedAdEvent(AdBannerMultiModeView.secondAdView.getResponseInfo(), StringFogHelper.decode("", ""), secondAdPosition, secondAdUnitId, loadTime);
                secondLoadStartTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdImpression() {
            try {
                AdEventLogger.logAdEventWithImpression(AdBannerMultiModeView.secondAdView.getResponseInfo(), StringFogHelper.decode("", ""), secondAdPosition, secondAdUnitId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClicked() {
            // Code to be executed when the user clicks on an ad.
            try {
                AdEventLogger.logAdShow(AdBannerMultiModeView.secondAdView.getResponseInfo(), StringFogHelper.decode("", ""), secondAdPosition, secondAdUnitId, currentEntrance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private OnPaidEventListener firstPaidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                AdEventLogger.logPaidEvent(AdBannerMultiModeView.firstAdView.getResponseInfo(), StringFogHelper.decode("", ""), firstAdPosition, firstAdUnitId, currentEntrance, adValue);
                // Uses the mediation adapter class name when response info is available, and
                // otherwise a fixed fallback string.
                AdEventLogger.logPaidRevenue(adValue, (AdBannerMultiModeView.firstAdView != null && AdBannerMultiModeView.firstAdView.getResponseInfo() != null) ? AdBannerMultiModeView.firstAdView.getResponseInfo().getMediationAdapterClassName() : StringFogHelper.decode("", ""));
                AdEventLogger.recordRevenue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private OnPaidEventListener secondPaidListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                // Paid events for the fallback unit follow the same three logging calls as the
                // primary unit.
                AdEventLogger.logPaidEvent(AdBannerMultiModeView.secondAdView.getResponseInfo(), StringFogHelper.decode("", ""), secondAdPosition, secondAdUnitId, currentEntrance, adValue);
                AdEventLogger.logPaidRevenue(adValue, (AdBannerMultiModeView.secondAdView != null && AdBannerMultiModeView.secondAdView.getResponseInfo() != null) ? AdBannerMultiModeView.secondAdView.getResponseInfo().getMediationAdapterClassName() : StringFogHelper.decode("", ""));
                AdEventLogger.recordRevenue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Implemented by the hosting screen. onAdReady is called after either unit loads, and
     * onAdFailed is called when the first unit fails with no second id or when the second unit
     * fails.
     */
    public interface AdBannerCallback {
        // Ad 准备就绪
        void onAdReady();

        // Ad 展示
        void onAdShown();

        // Ad 加载失败
        void onAdFailed();
    }
}
