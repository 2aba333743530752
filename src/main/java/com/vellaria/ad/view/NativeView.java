/*
 * Hosts one native ad from a NativeAdManager and reacts to load, open and close events posted on
 * the app's RxBus. Construction reads the XML attributes, resolves the ad id from the placement,
 * builds the manager and subscribes. Attach and detach, along with the start, stop, pause and
 * destroy callbacks of the nearest LifecycleOwner, start and stop the refresh timer and the
 * subscriptions. A LoadEvent for the matching ad id puts a NativeAdLayout into the view and binds
 * the manager's NativeAd to it. A NativeAd that differs from the one held replaces it and posts a
 * ShowEvent; callers follow outcomes through AdCallback and can gate events with ShowCondition.
 */
package com.vellaria.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.NativeAdManager;
import com.vellaria.ad.util.DisplayUtils;
import com.vellaria.ad.util.ExpiringKeys;

import com.ai.photoart.fx.common.RxBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.vellaria.ad.event.CloseEvent;
import com.vellaria.ad.event.LoadEvent;
import com.vellaria.ad.event.OpenEvent;
import com.vellaria.ad.event.ShowEvent;
import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.RxSchedulers;

public class NativeView extends FrameLayout implements DefaultLifecycleObserver {
    private final String logTag = StringFogHelper.decode("", "");

    private AdCallback callback;

    @LayoutRes
    private int layoutRes;
    private NativeAdManager manager;

    private NativeAdLayout admobView;
    private String placement;
    private String adId;
    /**
     * Milliseconds between refresh ticks; XML gives seconds, and -1 means the attribute was
     * absent.
     */
    private long refreshInterval;
    private boolean requested = false;
    /**
     * Wall-clock millis of the last loadAd or requestAd; startRefreshTimer counts the first tick's
     * delay from it.
     */
    private long lastRequestTime;
    private boolean autoLoad = false;
    private boolean refreshEnabled = false;
    private boolean mute = false;

    /**
     * The ad last shown; showAd compares it by identity, so rebinding the same NativeAd neither
     * destroys it nor counts as a new show.
     */
    private Object currentAd;
    private Disposable eventSubscription;
    private Disposable adClosedSubscription;
    private Disposable adLoadedSubscription;
    private Disposable refreshSubscription;
    private boolean keepOnReload = false;

    private String showEntrance = "";
    private String shownAdId = null;   // keepOnReload 判断使用
    /**
     * True until the first onAdShown; it gates onFirstShow and the removal of the placeholder
     * view.
     */
    private boolean firstShow = true;
    private boolean fillParent = false;
    /**
     * -1 means no placeholder; otherwise it is the id of a view in the parent, removed on first
     * show.
     */
    private int removeViewId = -1;
    /**
     * Type code of the last LoadEvent that reached showAd with an ad available; starts at 3.
     */
    private int displayType = 3;

    /**
     * Callbacks fire on the main thread from the event subscriptions: error for LoadEvent type 4,
     * first show, ready on OpenEvent and closed on CloseEvent.
     */
    public interface AdCallback {
        void onAdError();
        void onFirstShow();
        void onAdReady();
        void onAdClosed();
    }

    /**
     * No-op AdCallback, so callers override only the hooks they need.
     */
    public static class AdCallbackAdapter implements AdCallback{

        @Override
        public void onAdError() {

        }

        @Override
        public void onFirstShow() {

        }

        @Override
        public void onAdReady() {

        }

        @Override
        public void onAdClosed() {

        }
    }

    /**
     * The default allows every event; a null predicate set later is treated as allow too.
     */
    private ShowCondition predicate = () -> true;

    /**
     * Checked for each LoadEvent before it moves to the main thread; false drops the event.
     */
    public interface ShowCondition {
        boolean isAllowed();
    }

    public NativeView(Context context) {
        this(context, null);
    }

    public NativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initialize, which depends on placement, refreshInterval and
     * autoLoad.
     */
    public NativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initialize();
    }


    private boolean passesPredicate(LoadEvent e) throws Exception {
        return predicate == null || predicate.isAllowed();
    }

    private boolean isSameAdEvent(LoadEvent e) throws Exception {
        return ObjectsCompat.equals(e.adId, adId);
    }

    /**
     * Each subscription is recreated only when absent or disposed, so both the constructor and
     * every attach can call this without duplicating it.
     */
    private void subscribeEvents() {
        if (eventSubscription == null || eventSubscription.isDisposed()) {
            // distinctUntilChanged compares consecutive events with equals and runs before the
            // ad-id filter, so an event for another ad in between lets a repeat through; errors
            // are swallowed.
            eventSubscription = RxBus.getInstance().toObservable(LoadEvent.class)
                    .filter(e -> passesPredicate(e))
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .filter(e -> isSameAdEvent(e))
                    .subscribe(e -> onAdEvent(e),
                            e -> ignoreEventError(e));
        }
        if (adLoadedSubscription == null || adLoadedSubscription.isDisposed()) {
            // An OpenEvent for this ad id clears shownAdId and reports onAdReady.
            adLoadedSubscription = RxBus.getInstance().toObservable(OpenEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(e -> isSameAdLoaded(e))
                    .subscribe(e -> onAdLoaded(e),
                            e -> ignoreAdLoadedError(e));
        }
        if (adClosedSubscription == null || adClosedSubscription.isDisposed()) {
            adClosedSubscription = RxBus.getInstance().toObservable(CloseEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(e -> isSameAdClosed(e))
                    .subscribe(e -> onAdClosedEvent(e),
                            e -> ignoreClosedError(e));
        }

    }

    private boolean isSameAdLoaded(OpenEvent e) {
        return ObjectsCompat.equals(e.adId, adId);
    }

    private boolean isSameAdClosed(CloseEvent e) {
        return ObjectsCompat.equals(e.adId, adId);
    }

    /**
     * Adds the observer to whichever lifecycle getLifecycle finds; failures are only logged.
     */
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

    private void startRefreshTimer() {
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) return;
        if (!refreshEnabled || refreshInterval <= 0) return;

        // The first tick waits the interval plus 1 s, counted from the last request, and never
        // less than zero. With an interval of 30000 and a request 10000 ms ago, it waits 31000 -
        // 10000 = 21000 ms, then every 30000 ms.
        long offset = refreshInterval + 1000;
        long pastTime = System.currentTimeMillis() - lastRequestTime;


        // Ticks run on the main thread and are dropped while canShow is false.
        refreshSubscription = Observable.interval(Math.max(0, offset - pastTime), refreshInterval,
                        TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(e -> shouldRefresh(e))
                .subscribe(e -> onRefreshTick(e),
                        e -> ignoreTimerError(e));

    }


    private boolean shouldRefresh(Long e) throws Exception {
        return canShow();
    }

    /**
     * Clearing shownAdId lets the next LoadEvent replace the ad even with keepOnReload set.
     */
    private void onRefreshTick(Long e) throws Exception {
        shownAdId = null;
        requestAd();
    }

    /**
     * True only when attached, with a context, with a cached ad for adId, and with the lifecycle
     * at least RESUMED. Without a lifecycle, the screen-on state decides, and any exception yields
     * false.
     */
    private boolean canShow() {
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }
            if (getContext() == null) {
                return false;
            }
            NativeAdManager manager = getManager();
            if (!manager.isCached(adId)) {
                return false;
            }

            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            } else {
                return DisplayUtils.isScreenOn(getContext());
            }
        } catch (Exception e) {
            return false;
        }

    }

    private void stopRefreshTimer() {
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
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
     * Leaves refreshSubscription alone; stopRefreshTimer handles that one.
     */
    private void disposeSubscriptions() {
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }
        if (adLoadedSubscription != null && !adLoadedSubscription.isDisposed()) {
            adLoadedSubscription.dispose();
        }

        if (adClosedSubscription != null && !adClosedSubscription.isDisposed()) {
            adClosedSubscription.dispose();
        }
    }

    /**
     * Looks the placeholder up from the parent, so it must sit in the parent's hierarchy; errors
     * are only logged.
     */
    private void removeAdView() {
        try {
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                View adView = parent.findViewById(removeViewId);
                if (adView != null) {
                    parent.removeView(adView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unwraps ContextWrapper layers until an Activity appears; returns null if the chain ends
     * without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Built with NativeAdManager's context rather than this view's. It returns null when nothing
     * is cached and layoutRes is 0.
     */
    private NativeAdLayout getAdmobView() {
        // Recreate the layout when it is missing or was built with another context
        if ((admobView == null && layoutRes != 0) ||
                (admobView != null && admobView.getContext() != NativeAdManager.getContext())) {
            admobView = new NativeAdLayout(NativeAdManager.getContext(), layoutRes);
        }
        return admobView;
    }

    private void ignoreClosedError(Throwable throwable) throws Exception {

    }

    private void onAdClosedEvent(CloseEvent e) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    private void ignoreAdLoadedError(Throwable throwable) throws Exception {

    }


    private void onAdLoaded(OpenEvent e) {
        shownAdId = null;
        if (this.callback != null) {
            this.callback.onAdReady();
        }
    }

    private void ignoreEventError(Throwable throwable) throws Exception {

    }

    /**
     * Looks for the owner in this order: parent view, own context, then the enclosing Activity;
     * returns null when none is a LifecycleOwner.
     */
    private Lifecycle getLifecycle() {
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getContext()).getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner)getActivity()).getLifecycle();
        } else {
            return null;
        }
    }

    /**
     * Only NativeAd instances are destroyed.
     */
    private void destroyCurrentAd() {
        if (currentAd instanceof NativeAd) {
            ((NativeAd) currentAd).destroy();
        }
    }

    /**
     * Does nothing when the manager has no NativeAd; otherwise it clears all children first, so
     * the view holds only the ad layout.
     */
    private void showAd(int displayType) {
        NativeAd admobAd = getAdmobAd();
        if (admobAd != null) {
            removeAllViews();
            NativeAdLayout admobView = getAdmobView();

            this.displayType = displayType;
            if (admobView != null) {

                if (fillParent) {
                    addView(admobView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } else {
                    addView(admobView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }

                // Binding happens on every call, even for the same ad; only a different ad counts
                // as a new show.
                admobView.bindAd(admobAd, mute);
                if (currentAd != admobAd) {
                    destroyCurrentAd();
                    currentAd = admobAd;
                    // Records which ad id the shown ad came from, for keepOnReload and the
                    // ShowEvent.
                    shownAdId = adId;
                    onAdShown(admobView, admobAd);
                }

            }
        }
    }

    private void onAdEvent(LoadEvent e) {
        // With keepOnReload, an ad already shown as type 2 stays until a refresh tick or OpenEvent
        // clears shownAdId.
        if (keepOnReload && shownAdId != null && displayType == 2) return;

        try {
            if (!ObjectsCompat.equals(e.adId, adId)) return;
            // -1 is the default when no layout attribute was given, so nothing is shown.
            if (layoutRes == -1) return;

            // The event type shadows the field; showAd copies it into the field only when an ad
            // exists.
            int displayType = e.type;

            // 4 reports a failed load
            if (displayType == 4) {
                if (this.callback != null) {
                    this.callback.onAdError();
                }
                return;
            }
            showAd(displayType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void ignoreTimerError(Throwable throwable) throws Exception {

    }

    /**
     * With a placement, the ad id comes from AdConfig and the manager is built now; otherwise
     * getManager builds it lazily once setAdUnit supplies ids.
     */
    private void initialize() {
        if (placement != null) {
            adId = AdConfig.getConfigValue(placement);
            NativeAdManager manager = createManager();
            manager.setTag(showEntrance);
            // createManager has already run with -1 here, so no ExpiringKeys was made for it.
            if (refreshInterval == -1) {
                refreshInterval = manager.getExpireTime();
            }
        }

        subscribeEvents();
        if (autoLoad) {
            loadAd();
        }

    }

    /**
     * Makes ExpiringKeys only for a non-negative interval. It throws IllegalArgumentException when
     * both placement and adId are null, and stores the result in manager for reuse.
     */
    private NativeAdManager createManager() {
        ExpiringKeys<String> refreshKeys = null;
        if (refreshInterval >= 0) {
            refreshKeys = new ExpiringKeys<>(this.refreshInterval, TimeUnit.MILLISECONDS);
        }

        if (placement == null && adId == null) {
            throw new IllegalArgumentException(StringFogHelper.decode("", ""));
        }
        manager = NativeAdManager.getOrCreateInstance(placement, adId, refreshKeys);

        return manager;
    }

    /**
     * Defaults are: layout -1, refresh -1, autoRefresh true, and autoLoad, mute, fillParent and
     * keepOnReload false. A set interval converts seconds to ms, so 30 becomes 30000.
     */
    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.NativeView);
        layoutRes = typedArray.getResourceId(R.styleable.NativeView_layout, -1);
        refreshInterval = typedArray.getInt(R.styleable.NativeView_refreshInterval, -1);
        if (refreshInterval != -1) {
            refreshInterval *= 1000;
        }
        autoLoad = typedArray.getBoolean(R.styleable.NativeView_autoLoad, false);
        refreshEnabled = typedArray.getBoolean(R.styleable.NativeView_autoRefresh, true);
        mute = typedArray.getBoolean(R.styleable.NativeView_mute, false);
        fillParent = typedArray.getBoolean(R.styleable.NativeView_fillParent, false);
        placement = typedArray.getString(R.styleable.NativeView_placement);
        removeViewId = typedArray.getResourceId(R.styleable.NativeView_removeViewId, -1);
        keepOnReload = typedArray.getBoolean(R.styleable.NativeView_keepOnReload,  false);
        showEntrance = typedArray.getString(R.styleable.NativeView_showEntrance);
        typedArray.recycle();
    }

    /**
     * Overrides must call super. It fires onFirstShow and removes the placeholder only once, posts
     * a ShowEvent for every new ad with the firstShow flag, then clears the flag.
     */
    @CallSuper
    protected void onAdShown(View adView, Object ad) {
        if (firstShow) {
            if (callback != null) {
                callback.onFirstShow();
            }
            if (removeViewId != -1) {
                removeAdView();
            }
        }
        RxBus.getInstance().post(ShowEvent.create(placement, shownAdId, firstShow));
        firstShow = false;
    }

    public void stopManager() {
        getManager().loadNow();
    }

    /**
     * Stamping lastRequestTime moves the base for the next timer start.
     */
    public void requestAd() {
        lastRequestTime = System.currentTimeMillis();
        requested = true;
        getManager().resumeLoad();
    }

    /**
     * Subscriptions read the adId field at each event, so they follow the new id without
     * resubscribing.
     */
    public void setAdUnit(String placement, String adId) {
        this.placement = placement;
        this.adId = adId;
        // the next getManager builds the manager of the new unit
        manager = null;
    }

    public NativeAd getAdmobAd() {
        if (getManager() == null) return null;
        return getManager().getNativeAd();
    }

    /**
     * Builds lazily through createManager, so it throws when neither placement nor adId is set.
     */
    protected final NativeAdManager getManager() {
        if (manager != null) {
            return manager;
        }

        return createManager();
    }

    /**
     * Recreates the subscriptions that detach or destroy disposed, restarts refresh and registers
     * with the lifecycle.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeEvents();
        startRefreshTimer();
        registerLifecycle();
    }

    /**
     * Releases the ad only when the Activity is finishing, not on a configuration change.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            destroy();
        }
    }

    /**
     * Mirrors attach; removing the observer stops lifecycle callbacks to a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopRefreshTimer();
        disposeSubscriptions();
        unregisterLifecycle();
        super.onDetachedFromWindow();
    }


    /**
     * Releases early when the Activity is finishing, before onDestroy arrives.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (getActivity() != null && getActivity().isFinishing()) {
            destroy();
        }
    }


    /**
     * Together with attach, starts the refresh timer when the owner reaches started; onStop stops
     * it.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        startRefreshTimer();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        stopRefreshTimer();
    }

    /**
     * Destroys the bound ad through the layout, empties the view and drops the event
     * subscriptions; the refresh timer stops separately on detach or onStop.
     */
    public void destroy() {
        if (admobView != null) {
            admobView.destroyAd();
        }
        removeAllViews();
        disposeSubscriptions();
    }

    public void loadAd() {
        lastRequestTime = System.currentTimeMillis();
        requested = true;
        NativeAdManager manager = getManager();
        // The second argument reports whether a layout attribute was set.
        manager.refreshAd(false, layoutRes != -1);
    }


    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void setPredicate(ShowCondition predicate) {
        this.predicate = predicate;
    }

    public void setShowEntrance(String showEntrance) {
        try {
            this.showEntrance  = showEntrance;
            getManager().setTag(showEntrance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validity comes from the manager; getManager throws when no unit is configured.
     */
    public final boolean isReady() {
        NativeAdManager manager = getManager();
        if (manager == null) return false;
        return manager.isAdValid();
    }

}
