/*
 * Hosts a single Google Mobile Ads AdView in a FrameLayout, sized to the container's own pixel
 * size converted to dp. attachAdView creates and loads the AdView lazily when the view becomes
 * visible or changes size while visible, then adds it as a full-size child. The listeners log
 * load, impression, click and paid events through AdEventLogger and forward results to the
 * Callback of whichever AdRectBannerView currently parents the AdView. While attached to a window,
 * the view observes the nearest Lifecycle. releaseAd tears the ad down when
 * AdConfig.isAdsEnabled() returns true or when the hosting activity is finishing.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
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

import app.buildconfig.AppResources.AdBannerStyleable;

import com.ai.photoart.fx.StringFogHelper;
import com.vellaria.ad.util.DebugLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class AdRectBannerView extends FrameLayout implements DefaultLifecycleObserver {

    public AdRectBannerView(Context context) {
        this(context, null);
    }

    public AdRectBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRectBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Set through setCallback; it is consulted only while this view is the AdView's parent at the
     * moment a listener event fires.
     */
    private Callback callback;
    public AdView adView = null;
    /**
     * True from each load request until the first impression that follows it.
     */
    public boolean awaitingImpression = false;
    /**
     * Placement tag sent with impression, click and paid logs; attachAdView copies entrance into
     * it on every call.
     */
    public String placement = StringFogHelper.decode("", "");
    private String entrance = StringFogHelper.decode("", "");
    /**
     * Millisecond timestamp of the latest load request or load result, used to time the next load
     * outcome.
     */
    private long lastLoadTime = 0;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Only a finishing activity triggers a release, and it passes destroyAd false. The AdView
        // is detached and its listeners cleared but the instance is kept, so a later attachAdView
        // re-adds it without reloading and it reports no further events.
        if (getActivity() != null && getActivity().isFinishing()) {
            releaseAd(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach lets getLifecycle look through the settled parent and context; the
        // matching removal on detach keeps a detached view from receiving lifecycle events.
        registerLifecycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLifecycle();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Aggregated visibility accounts for ancestors as well, so the ad is attached only once
        // the whole view chain is visible.
        if (isVisible) {
            attachAdView();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change attaches only while this view itself is VISIBLE. At zero size
        // createAndLoadAd returns early, so it is a later non-zero size change that creates the
        // ad.
        if (this.getVisibility() == VISIBLE) {
            attachAdView();
        }
    }

    private void attachAdView() {
        // When AdConfig.isAdsEnabled() returns true, the AdView is destroyed, no new one is
        // created, and the minimum height is reset so the container can collapse.
        if (AdConfig.isAdsEnabled()) {
            releaseAd(true);
            setMinimumHeight(0);
            return;
        }
        if (adView == null) {
            createAndLoadAd();
        }
        placement = this.entrance;
        // Moves the AdView out of any other parent into this container, filling it; if it is
        // already a child here, nothing changes.
        if (adView != null
                && adView.getParent() != this) {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            try {
                addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the given pixel dimensions into a dp-based banner size.
     */
    private static AdSize computeAdSize(Context context, int adWidthDp, int adHeightDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: a 1080 by 900 pixel container at density 3.0 gives a 360 by 300 dp banner; the
        // casts truncate, so 1000 pixels becomes 333 dp.
        int adWidth = (int) (adWidthDp / metrics.density);
        int adHeight = (int) (adHeightDp / metrics.density);
        return new AdSize(adWidth, adHeight);
    }

    /**
     * Returns a square whose side is half the screen width in dp: 1080 pixels wide at density 3.0
     * is 360 dp, giving 180 by 180.
     */
    private static AdSize computeHalfWidthSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        int half = adWidth / 2;
        return new AdSize(half, half);
    }

    private void createAndLoadAd() {
        // Without a laid-out size the banner cannot be sized, so adView stays null and
        // attachAdView skips adding it.
        if (getWidth() == 0
                || getHeight() == 0) {
            return;
        }
        Context ctx;
        // The context from AdConfig is used when it is set; otherwise this view's own context is
        // used.
        if (hasAdContext()) {
            ctx = AdConfig.getContext();
        } else {
            ctx = getContext();
        }
        adView = new AdView(ctx);
        AdSize adSize = computeAdSize(ctx, getWidth(), getHeight());
        adView.setAdSize(adSize);
        adView.setAdUnitId(AdConfig.fallbackCredentialA);

        adView.setAdListener(adListener);
        adView.setOnPaidEventListener(paidEventListener);
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The flag and timestamp are set before loadAd so the impression gate is open and load
        // timing starts from this request.
        awaitingImpression = true;
        lastLoadTime = System.currentTimeMillis();
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);
        AdEventLogger.logEvent(StringFogHelper.decode("", ""), AdConfig.fallbackCredentialB, AdConfig.fallbackCredentialA);
    }


    /**
     * This listener belongs to the view but reaches the Callback through adView's current parent.
     * When no AdRectBannerView parents the AdView, events are still logged but no callback fires.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            DebugLog.logInfo(StringFogHelper.decode("", ""));
            try {
                // Logs the time since the request along with the error code, then restarts the
                // timer.
                long duration = System.currentTimeMillis() - lastLoadTime;
                AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), AdConfig.fallbackCredentialB, AdConfig.fallbackCredentialA,loadAdError.getCode(), duration);
                lastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adView != null
                    && adView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView container = (AdRectBannerView) adView.getParent();
                if (container.callback != null) {
                    container.callback.onFailed();
                }
            }
        }

        @Override
        public void onAdClosed() {
            // no-op
        }

        @Override
        public void onAdImpression() {
            // The try keeps a logging exception, including one from a null adView, from skipping
            // the callback step below.
            try {
                AdEventLogger.logAdEventWithImpression(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.fallbackCredentialB, AdConfig.fallbackCredentialA, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null
                    && adView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView container = (AdRectBannerView) adView.getParent();
                // Only the first impression after a load is reported
                if (awaitingImpression) {
                    awaitingImpression = false;
                    if (container.callback != null) {
                        container.callback.onImpression();
                    }
                }
            }
        }

        @Override
        public void onAdLoaded() {
            DebugLog.logInfo(StringFogHelper.decode("", ""));
            try {
                // Load duration is measured from the time stored by createAndLoadAd, and the timer
                // is then restarted.
                long duration = System.currentTimeMillis() - lastLoadTime;
                AdEventLogger.logTimedAdEvent(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.fallbackCredentialB, AdConfig.fallbackCredentialA, duration);
                lastLoadTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdOpened() {
            // no-op
        }

        @Override
        public void onAdClicked() {
            try {
                // Clicks are logged through AdEventLogger.logAdShow with the current placement
                // before Callback.onClicked is forwarded.
                AdEventLogger.logAdShow(adView.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.fallbackCredentialB, AdConfig.fallbackCredentialA, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (adView != null
                    && adView.getParent() instanceof AdRectBannerView) {
                AdRectBannerView container = (AdRectBannerView) adView.getParent();
                if (container.callback != null) {
                    container.callback.onClicked();
                }
            }
        }
    };

    private final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(@NonNull AdValue adValue) {
            try {
                // Each paid event is logged three ways: as a paid event with placement; as revenue
                // tagged with the mediation adapter class name, or a decoded default when response
                // info is missing; and as a revenue record whose second argument is 0.0.
                AdEventLogger.logPaidEvent(adView.getResponseInfo(),StringFogHelper.decode("", ""), AdConfig.fallbackCredentialB, AdConfig.fallbackCredentialA, placement, adValue);
                String adNetwork = adView != null
                        && adView.getResponseInfo() != null ? adView.getResponseInfo().getMediationAdapterClassName() : StringFogHelper.decode("", "");
                AdEventLogger.logPaidRevenue(adValue, adNetwork);
                AdEventLogger.recordRevenue(adValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private boolean hasAdContext() {
        return AdConfig.getContext() != null;
    }

    private void readAttributes(@Nullable AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, AdBannerStyleable.ATTRS);
        // entrance
        if (array.hasValue(AdBannerStyleable.ENTRANCE_INDEX)) {
            this.entrance = array.getString(AdBannerStyleable.ENTRANCE_INDEX);
            this.placement = this.entrance;
        }
        array.recycle();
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

    /**
     * Looks for an owner in this order: the direct parent, the view's own context, then the
     * activity found by unwrapping the context. Returns null when none of them is a
     * LifecycleOwner.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        }
        if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        }
        if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Follows base contexts until an Activity appears; a chain ending in a context that is not
        // a ContextWrapper yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Removes the AdView from its parent and clears both listeners so late callbacks are not
     * logged. Only destroyAd true calls destroy and drops the reference; false keeps the instance.
     */
    private void releaseAd(boolean destroyAd) {
        try {
            if (adView != null) {
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adView.setAdListener(null);
                adView.setOnPaidEventListener(null);
                if (destroyAd) {
                    adView.destroy();
                    adView = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for Ad.
     * <P>
     * {@link #onImpression()} Notified when impression being reported.
     * {@link #onClicked()} Notified when click being reported.
     */
    public interface Callback {

        /**
         * Notified when the ad has an impression.
         */
        void onImpression();

        /**
         * Notified when the ad being clicked by the user.
         */
        void onClicked();

        /**
         * Notified when the ad fails to load.
         */
        void onFailed();
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The new value reaches placement only at the next attachAdView call.
     */
    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
