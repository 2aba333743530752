/*
 * Hosts a native ad inside a FrameLayout and keeps it in step with ad events posted on RxBus. It
 * holds up to three per-slot AdViewState objects and uses one of them at a time. The constructor
 * reads XML attributes into the slot states and picks the current slot from the manager's default
 * style. It then subscribes to load, open, close and state events and asks that slot's loader for
 * an ad. Load events drive showAdView, which binds the loaded NativeAd into a NativeAdLayout
 * child. Attach, detach and lifecycle callbacks start and stop a periodic refresh timer and the
 * loader cache's timer, and a load-state event with code 0 moves the view to the first slot.
 */
package com.vellaria.ad.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdPreloadManager;
import com.vellaria.ad.manager.NativeAdLoader;
import com.vellaria.ad.util.DisplayUtils;
import com.vellaria.ad.util.ThrottledKeyCache;

import com.ai.photoart.fx.common.RxBus;
import app.buildconfig.AppResources;
import com.vellaria.ad.event.CloseEvent;
import com.vellaria.ad.event.LoadEvent;
import com.vellaria.ad.event.LoadStateEvent;
import com.vellaria.ad.event.OpenEvent;
import com.vellaria.ad.event.ShowEvent;
import com.vellaria.ad.event.StateEvent;
import com.ai.photoart.fx.common.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Native ad view that can switch between several ad slot configurations.
 */
public class NativeViewMulti extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * Prefix for the log tag; the constructor appends showEntrance and hashCode() to it, and
     * hashCode() reads this field in turn.
     */
    private String logTag = StringFogHelper.decode("", "");

    /**
     * Display style
     */
    @IntDef({ModelType.SLOT_FIRST, ModelType.SLOT_SECOND, ModelType.SLOT_THIRD})
    public @interface ModelType {
        // slotFor maps these values to firstSlot, secondSlot and thirdSlot; showModel acts only on
        // SLOT_FIRST.
        int SLOT_FIRST = 0;
        int SLOT_SECOND = 1;
        int SLOT_THIRD = 2;
    }

    /**
     * initSlots builds firstSlot only when AdConfig has an interstitial id and thirdSlot only when
     * it has a banner id, so either may stay null.
     */
    private AdViewState firstSlot;
    /**
     * secondSlot is never assigned in this class, so selecting SLOT_SECOND leaves currentSlot
     * null.
     */
    private AdViewState secondSlot;
    private AdViewState thirdSlot;
    /**
     * Current ad slot for the view
     */
    private AdViewState currentSlot;
    /**
     * Callback for ad show or close events
     */
    private AdCallback callback;
    /**
     * Watches load state events
     */
    private Disposable statusDisposable;
    /**
     * Where did the ad view in the app come from
     */
    private String showEntrance = StringFogHelper.decode("", "");
    /**
     * The type of ad to show
     */
    @ModelType
    private Integer currentModelType = ModelType.SLOT_THIRD;

    public NativeViewMulti(Context context) {
        this(context, null);
    }

    public NativeViewMulti(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: readAttributes must run first so the slots exist and showEntrance is known
     * before it is folded into logTag. initialize then needs those slots to pick currentSlot.
     */
    public NativeViewMulti(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        // hashCode() here hashes the unsuffixed logTag and the entrance read from XML; appending
        // its result changes logTag, so later hashCode() calls return a different value.
        logTag = logTag + StringFogHelper.decode("", "") + showEntrance + StringFogHelper.decode("", "")+ hashCode();
        initialize(context);
    }

    private void initialize(Context context) {
        // Must run first: subscribeEvents, requestAd and subscribeLayoutEvents all read
        // currentSlot. requestAd and subscribeLayoutEvents need it to be non-null.
        setCurrentModel(AdPreloadManager.getInstance().getDefaultStyle());
        subscribeEvents();
        requestAd();
        subscribeLayoutEvents();
    }

    /**
     * Reads the view's XML attributes and sets up the ad slots.
     */
    private void readAttributes(AttributeSet attrs) {
        // Every value is copied out before recycle(), since a recycled TypedArray must not be read
        // again.
        TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.AdBannerStyleable.NATIVE_VIEW_MULTI);
        initSlots(a);
        // getString returns null when the attribute is absent, replacing the field's initial
        // value.
        showEntrance = a.getString(AppResources.AdBannerStyleable.SHOW_ENTRANCE);
        a.recycle();
    }

    /**
     * The null guards keep a slot that already exists. Both slots share the same attributes
     * through applySlotAttributes; only the ad unit id attribute differs.
     */
    private void initSlots(TypedArray a) {
        String firstPlacement = AdConfig.getInterstitialId();
        if (firstSlot == null && !TextUtils.isEmpty(firstPlacement)) {
            firstSlot = new AdViewState();
            firstSlot.placement = firstPlacement;
            firstSlot.adUnitId = a.getString(AppResources.AdBannerStyleable.FIRST_AD_UNIT_ID);
            applySlotAttributes(firstSlot, a);
        }
        String thirdPlacement = AdConfig.getBannerId();
        if (thirdSlot == null && !TextUtils.isEmpty(thirdPlacement)) {
            thirdSlot = new AdViewState();
            thirdSlot.placement = thirdPlacement;
            thirdSlot.adUnitId = a.getString(AppResources.AdBannerStyleable.THIRD_AD_UNIT_ID);
            applySlotAttributes(thirdSlot, a);
        }
    }

    private void subscribeLayoutEvents() {
        // The layout and scroll listeners pause the loader cache's timer while the view is out of
        // the window's vertical range and resume it when it comes back. They are added only for
        // slots with autoRefresh.
        if (currentSlot.autoRefresh) {
            ViewTreeObserver viewTreeObserver = getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isVisibleOnScreen()) {
                        getLoader().getCache().resumeTimer();
                    } else {
                        getLoader().getCache().stopTimer();
                    }
                }
            });

            viewTreeObserver.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (isVisibleOnScreen()) {
                        getLoader().getCache().resumeTimer();
                    } else {
                        getLoader().getCache().stopTimer();
                    }
                }
            });
        }

        // When the default style is already SLOT_FIRST, the switch that handleStatusEvent would
        // make has nothing to do, so no load-state subscription is made.
        if (AdPreloadManager.getInstance().getDefaultStyle() == ModelType.SLOT_FIRST) {
            return;
        }

        // The guard keeps a single live subscription; distinctUntilChanged drops a LoadStateEvent
        // equal to the one before it.
        if (statusDisposable == null || statusDisposable.isDisposed()) {
            statusDisposable = RxBus.getDefault()
                    .observe(LoadStateEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .distinctUntilChanged()
                    .subscribe(this::handleStatusEvent);
        }
    }

    /**
     * A code of 0 disposes the subscription before switching, so the move to the first slot
     * happens at most once per subscription. Any other code is ignored.
     */
    private void handleStatusEvent(LoadStateEvent loadStateEvent) throws Exception {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""))
                .append(loadStateEvent.code).append(StringFogHelper.decode("", "")).append(loadStateEvent.detail);
        if (loadStateEvent.code == 0) {
            if (statusDisposable != null && !statusDisposable.isDisposed()) {
                statusDisposable.dispose();
            }
            showModel(ModelType.SLOT_FIRST);
        }
    }

    /**
     * These error consumers swallow stream errors so they are not raised as unhandled RxJava
     * errors; an error still ends the subscription it came through.
     */
    private static void ignoreStatusError(Throwable throwable) throws Exception {
        //Nothing
    }

    /**
     * Fires for every StateEvent, whatever its placement. It reloads only when the current slot's
     * loaded flag, read from XML, is set.
     */
    private void handleRefreshEvent(StateEvent stateEvent) throws Exception {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""))
                .append(currentSlot.adUnitId).append(" ").append(currentSlot.placement);
        if (currentSlot.loaded) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(logTag)
                    .append(StringFogHelper.decode("", ""));
            loadAd();
        }
    }

    private static void ignoreRefreshError(Throwable throwable) throws Exception {
        //Nothing
    }

    /**
     * Runs on the posting thread because it comes before observeOn. A null predicate lets every
     * event through.
     */
    private boolean isSlotEventEnabled(LoadEvent loadEvent) throws Exception {
        ShowCondition predicate = currentSlot.callback;
        return predicate == null || predicate.canShow();
    }

    /**
     * Compares placements with ObjectsCompat.equals, so two null placements also match.
     */
    private boolean matchesSlotEvent(LoadEvent loadEvent) throws Exception {
        return ObjectsCompat.equals(loadEvent.placement, currentSlot.placement);
    }

    private static void ignoreSlotError(Throwable throwable) throws Exception {
        // Nothing

    }

    /**
     * Same placement match as for load events, applied to open events.
     */
    private boolean matchesAdEvent(OpenEvent adEvent) throws Exception {
        return ObjectsCompat.equals(adEvent.placement, currentSlot.placement);
    }

    private static void ignoreAdError(Throwable throwable) throws Exception {
        // Nothing

    }

    /**
     * Same placement match, applied to close events.
     */
    private boolean matchesClosedEvent(CloseEvent adClosedEvent) throws Exception {
        return ObjectsCompat.equals(adClosedEvent.placement, currentSlot.placement);
    }

    /**
     * The tick value is ignored; a refresh tick passes only while canShowAd holds.
     */
    private boolean shouldRefresh(Long aLong) throws Exception {
        return canShowAd();
    }

    /**
     * Clearing label lets the early-return guard in handleSlotEvent pass on the next load.
     */
    private void onRefreshTick(Long refreshTime) throws Exception {
        currentSlot.label = null;
        loadAd();
    }

    private static void ignoreRefreshTickError(Throwable throwable) throws Exception {
        //Nothing
    }

    private void subscribeEvents() {
        // Returns without subscribing when no slot is configured for the current style.
        if (currentSlot == null) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""));
            return;
        }

        //Register ad related event
        if (currentSlot.loadDisposable == null || currentSlot.loadDisposable.isDisposed()) {
            // The predicate runs before distinctUntilChanged, which runs before the placement
            // filter. An event for another placement therefore still counts as the previous value,
            // and a repeat of this slot's event can get through.
            currentSlot.loadDisposable = RxBus.getDefault()
                    .observe(LoadEvent.class)
                    .filter(this::isSlotEventEnabled)
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .filter(this::matchesSlotEvent)
                    .subscribe(this::handleSlotEvent, NativeViewMulti::ignoreSlotError);
        }

        if (currentSlot.reloadDisposable == null || currentSlot.reloadDisposable.isDisposed()) {
            // reloadDisposable holds the OpenEvent subscription.
            currentSlot.reloadDisposable = RxBus.getDefault()
                    .observe(OpenEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(this::matchesAdEvent)
                    .subscribe(this::handleAdEvent, NativeViewMulti::ignoreAdError);
        }

        //Ads are closed
        if (currentSlot.showDisposable == null || currentSlot.showDisposable.isDisposed()) {
            // showDisposable holds the CloseEvent subscription.
            currentSlot.showDisposable = RxBus.getDefault().observe(CloseEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(this::matchesClosedEvent)
                    .subscribe(this::handleAdClosed, NativeViewMulti::ignoreStatusError);
        }

        //Auto refresh ad
        if (currentSlot.clickDisposable == null || currentSlot.clickDisposable.isDisposed()) {
            // clickDisposable holds the StateEvent subscription, which is not filtered by
            // placement.
            currentSlot.clickDisposable = RxBus.getDefault().observe(StateEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleRefreshEvent, NativeViewMulti::ignoreRefreshError);
        }
    }

    private void handleAdClosed(CloseEvent adClosedEvent) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    private void registerLifecycleObserver() {
        // Any exception while finding or joining the lifecycle is printed and ignored. With no
        // lifecycle the view gets no onStart/onStop callbacks, and canShowAd uses the screen-on
        // check instead.
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeAdView() {
        try {
            if (getParent() instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) getParent();
                // findViewById searches the parent's whole subtree for the id stored in the slot's
                // index attribute.
                View childView = viewGroup.findViewById(currentSlot.index);
                if (childView != null) {
                    viewGroup.removeView(childView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applySlotAttributes(AdViewState slot, TypedArray a) {
        // -1 marks a missing layout; handleSlotEvent then ignores load events, and requestAd
        // passes false to refreshAd.
        slot.layoutRes = a.getResourceId(AppResources.AdBannerStyleable.LAYOUT_RES, -1);

        // Example: a TIMEOUT_SECONDS of 5 gives 5000 ms. An absent or non-positive value falls
        // back to the retry policy's base millis when that is positive, and otherwise keeps the
        // raw attribute value.
        slot.timeoutMillis = a.getInt(AppResources.AdBannerStyleable.TIMEOUT_SECONDS, -1);
        if (slot.timeoutMillis > 0) {
            slot.timeoutMillis *= 1000;
        } else {
            ThrottledKeyCache<String> retryPolicy = AdConfig.retryPolicy;
            if (retryPolicy != null) {
                long baseMillis = retryPolicy.getBaseMillis();
                if (baseMillis > 0) {
                    slot.timeoutMillis = baseMillis;
                }
            }
        }

        // Example: a REFRESH_SECONDS of 30 gives 30000 ms. An absent attribute stays -1, so
        // getLoader builds no ThrottledKeyCache and scheduleRefresh starts no timer. A value of 0
        // builds a cache but starts no timer.
        slot.loadStartTime = a.getInt(AppResources.AdBannerStyleable.REFRESH_SECONDS, -1);
        if (slot.loadStartTime != -1) {
            slot.loadStartTime *= 1000;
        }
        // loaded gates handleRefreshEvent, loading gates scheduleRefresh, showing is passed to
        // bindAd, and flag picks match_parent over wrap_content.
        slot.loaded = a.getBoolean(AppResources.AdBannerStyleable.LOADED, false);
        slot.loading = a.getBoolean(AppResources.AdBannerStyleable.LOAD_ON_START, true);
        slot.showing = a.getBoolean(AppResources.AdBannerStyleable.SHOWING, false);
        slot.flag = a.getBoolean(AppResources.AdBannerStyleable.FLAG, false);
        // index names a view removed from the parent after an ad is shown; destroyed is one of the
        // three conditions that make handleSlotEvent skip an event.
        slot.index = a.getResourceId(AppResources.AdBannerStyleable.INDEX, -1);
        slot.destroyed = a.getBoolean(AppResources.AdBannerStyleable.DESTROYED, false);
        // text reuses the SHOW_ENTRANCE attribute.
        slot.text = a.getString(AppResources.AdBannerStyleable.SHOW_ENTRANCE);
        slot.autoRefresh = a.getBoolean(AppResources.AdBannerStyleable.AUTO_REFRESH, true);
    }

    /**
     * Whether the view is attached, resumed (or the screen is on), an ad is cached,
     * the view is visible and ads may currently be shown.
     *
     * @return whether the pre-conditions for ad display are met
     */
    private boolean canShowAd() {
        // Cheap checks run first. Any exception, including the IllegalArgumentException that
        // getLoader can throw, gives false.
        try {
            if (!ViewCompat.isAttachedToWindow(this)) {
                return false;
            }
            if (getContext() == null) {
                return false;
            }
            // With a lifecycle the owner must be at least RESUMED; without one, the screen-on
            // state is used instead.
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    return false;
                }
            } else {
                if (!DisplayUtils.isScreenOn(getContext())) {
                    return false;
                }
            }

            if (!getLoader().isCached()) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(logTag)
                        .append(StringFogHelper.decode("", ""));
                return false;
            }

            if (!isVisibleOnScreen()) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(logTag)
                        .append(StringFogHelper.decode("", ""));
                return false;
            }
            // The last gate is the shared manager's impression state, which setViewAttachedStatus
            // feeds.
            return AdPreloadManager.getInstance().hasImpressions();
        } catch (Exception e) {
            return false;
        }
    }

    private void scheduleRefresh() {
        Integer adModelType = AdPreloadManager.getInstance().getDefaultStyle();
        // If the manager now prefers SLOT_FIRST and this view is on another slot, showModel
        // switches slots and schedules the refresh itself.
        if (!Objects.equals(adModelType, currentModelType) && adModelType == ModelType.SLOT_FIRST) {
            showModel(adModelType);
            return;
        }
        //Refresh already scheduled, skip
        if (currentSlot.timeoutDisposable != null && !currentSlot.timeoutDisposable.isDisposed()) {
            return;
        }
        // Example: with loading true and loadStartTime 30000, the first tick comes after 10 s and
        // then every 31000 ms on the main thread. Each tick reloads only if canShowAd passes.
        if (currentSlot.loading && currentSlot.loadStartTime > 0) {
            currentSlot.timeoutDisposable = Observable.interval(10 * 1000L, (currentSlot.loadStartTime + 1000), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .filter(this::shouldRefresh)
                    .subscribe(this::onRefreshTick, NativeViewMulti::ignoreRefreshTickError);
        }
    }

    private void cancelRefresh() {
        // The disposed reference stays in the field; the isDisposed check in scheduleRefresh lets
        // a new timer start later.
        if (currentSlot.timeoutDisposable != null && !currentSlot.timeoutDisposable.isDisposed()) {
            currentSlot.timeoutDisposable.dispose();
        }
    }

    private void setCurrentModel(@ModelType Integer type) {
        // Dropping the old slot's adManager makes getLoader fetch a loader from AdPreloadManager
        // again if that slot becomes current again.
        if (currentSlot != null) {
            currentSlot.adManager = null;
        }
        currentModelType = type;
        // currentSlot becomes null when no slot is configured for the type.
        currentSlot = slotFor(type);
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", "")).append(type)
                .append(StringFogHelper.decode("", "")).append(currentSlot == null);
    }

    private AdViewState slotFor(@ModelType Integer type) {
        // Unboxes type, so any value other than the three constants returns null.
        if (type == ModelType.SLOT_FIRST) {
            return firstSlot;
        }
        if (type == ModelType.SLOT_SECOND) {
            return secondSlot;
        }
        if (type == ModelType.SLOT_THIRD) {
            return thirdSlot;
        }
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", "")).append(type);
        return null;
    }

    private void showModel(@ModelType Integer ordinal) {
        // Only the first slot is ever switched to; other values return without changes.
        if (ordinal != ModelType.SLOT_FIRST) {
            return;
        }
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""))
                .append(ordinal).append(" ").append(currentSlot.adUnitId);
        // Teardown must happen while currentSlot is still the old slot, so the old slot's
        // subscriptions and timer are the ones released.
        disposeSubscriptions();
        cancelRefresh();
        // Before setCurrentModel, getLoader is the old slot's loader, whose cache forgets the old
        // placement. After the switch, getLoader creates or fetches the new slot's loader, which
        // records the new placement.
        getLoader().getCache().remove(currentSlot.placement);
        setCurrentModel(ordinal);
        getLoader().getCache().record(currentSlot.placement);
        // The second argument is true only when a layout resource was configured.
        getLoader().refreshAd(false, currentSlot.layoutRes != -1);
        subscribeEvents();
        scheduleRefresh();
    }

    /**
     * Releases only the current slot's four event subscriptions. The refresh timer belongs to
     * cancelRefresh, and the load-state subscription is not touched.
     */
    private void disposeSubscriptions() {
        if (currentSlot.loadDisposable != null && !currentSlot.loadDisposable.isDisposed()) {
            currentSlot.loadDisposable.dispose();
        }

        if (currentSlot.reloadDisposable != null && !currentSlot.reloadDisposable.isDisposed()) {
            currentSlot.reloadDisposable.dispose();
        }

        if (currentSlot.showDisposable != null && !currentSlot.showDisposable.isDisposed()) {
            currentSlot.showDisposable.dispose();
        }

        if (currentSlot.clickDisposable != null && !currentSlot.clickDisposable.isDisposed()) {
            currentSlot.clickDisposable.dispose();
        }
    }

    private void unregisterLifecycleObserver() {
        try {
            Lifecycle lifecycle = getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until it reaches an Activity; returns null for a context
        // chain with no Activity in it.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Get ad view, recreated when it was built with a different context than the ad manager's
     */
    private NativeAdLayout getAdmobView() {
        // Builds a layout when none exists and layoutRes is not 0, so the default -1 still builds
        // one. It also rebuilds when the existing layout was made with a context other than the
        // manager's; the old instance is simply replaced.
        if ((currentSlot.nativeAdView == null && currentSlot.layoutRes != 0)
                || (currentSlot.nativeAdView != null && currentSlot.nativeAdView.getContext() != AdPreloadManager.getInstance().getContext())) {
            currentSlot.nativeAdView = new NativeAdLayout(AdPreloadManager.getInstance().getContext(), currentSlot.layoutRes);

        }

        return currentSlot.nativeAdView;
    }

    private Lifecycle getLifecycle() {
        // Looks for an owner in this order: the direct parent, the view's context, then the
        // Activity found by unwrapping wrappers. Returns null when none of them is a
        // LifecycleOwner.
        if (getParent() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getParent()).getLifecycle();
        } else if (getContext() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getContext()).getLifecycle();
        } else if (getActivity() instanceof LifecycleOwner) {
            return ((LifecycleOwner) getActivity()).getLifecycle();
        }
        return null;
    }

    private void setViewAttachedStatus(boolean attached) {
        // hashCode() is the impression key. Auto refresh is toggled on every slot's loader that
        // has been created, not only the current slot's.
        AdPreloadManager.getInstance().setImpression(hashCode(), attached);
        if (firstSlot != null && firstSlot.adManager != null) {
            firstSlot.adManager.setAutoRefresh(attached);
        }
        if (secondSlot != null && secondSlot.adManager != null) {
            secondSlot.adManager.setAutoRefresh(attached);
        }
        if (thirdSlot != null && thirdSlot.adManager != null) {
            thirdSlot.adManager.setAutoRefresh(attached);
        }
    }

    //---------------------------------------------------------------------
    // Lifecycle events
    //---------------------------------------------------------------------

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""));
        // The cache timer resumes only while the manager has an impression registered.
        scheduleRefresh();
        if (AdPreloadManager.getInstance().hasImpressions()) {
            getLoader().getCache().resumeTimer();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""));
        // Stops both this view's refresh timer and the shared cache timer while the owner is
        // stopped.
        cancelRefresh();
        getLoader().getCache().stopTimer();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Only a finishing Activity tears the ad down; an ordinary pause keeps it.
        if (getActivity() != null && getActivity().isFinishing()) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(logTag)
                    .append(StringFogHelper.decode("", ""));
            destroyAdView();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""));
        // Resumes the cache timer unconditionally, unlike onStart, which first checks for
        // impressions.
        getLoader().getCache().resumeTimer();
    }

    private void destroyAd() {
        // tag holds the NativeAd that was last shown, so the previous ad is what gets destroyed.
        if (currentSlot.tag instanceof NativeAd) {
            ((NativeAd) currentSlot.tag).destroy();
        }
    }

    private void showAdView(int maxCount) {
        // Nothing changes when the loader has no ad yet.
        NativeAd admobAd = getAdmobAd();
        if (admobAd != null) {
            // Children are cleared and re-added on every load, even when the same ad comes back,
            // so bindAd always works on a freshly attached layout.
            removeAllViews();
            NativeAdLayout adLayout = getAdmobView();
            // maxCount keeps the load event's code; handleSlotEvent reads it in its skip guard.
            currentSlot.maxCount = maxCount;
            if (adLayout != null) {
                if (currentSlot.flag) {
                    addView(adLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                } else {
                    addView(adLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                adLayout.bindAd(admobAd, currentSlot.showing);

                // For the same ad there is no destroy, no label change and no onAdShown, so
                // callbacks and ShowEvent are not repeated.
                if (currentSlot.tag == admobAd) {
                    //The same ad is already shown, stop here
                    return;
                }
                // The previous ad is destroyed only after the new one is bound.
                destroyAd();
                currentSlot.tag = admobAd;
                currentSlot.label = currentSlot.placement;
                onAdShown(adLayout, admobAd);
            }
        }
    }

    private void handleSlotEvent(LoadEvent loadEvent) {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""))
                .append(currentSlot.adUnitId).append(StringFogHelper.decode("", "")).append(currentSlot.destroyed)
                .append(StringFogHelper.decode("", ""))
                .append(currentSlot.label != null).append(StringFogHelper.decode("", ""))
                .append(currentSlot.maxCount);
        // Skips the event when the destroyed attribute is set and a shown ad still has its label,
        // not yet cleared by an open or a refresh tick. The last showAdView must also have stored
        // a code of 2.
        if (currentSlot.destroyed && currentSlot.label != null && currentSlot.maxCount == 2) {
            return;
        }
        try {
            if (!ObjectsCompat.equals(loadEvent.placement, currentSlot.placement)) {
                return;
            }
            // Load events are ignored when no layout is configured, so no callback fires.
            if (currentSlot.layoutRes == -1) {
                //No layout configuration
                return;
            }
            // Code 4 only reports onAdLoadFailed; every other code goes to showAdView.
            if (loadEvent.code == 4) {
                if (callback != null) {
                    callback.onAdLoadFailed();
                }
                return;
            }
            showAdView(loadEvent.code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    protected void onAdShown(View view, Object tag) {
        if (currentSlot.enabled) {
            if (callback != null) {
                callback.onAdShown();
            }
            if (currentSlot.index != -1) {
                //Remove the sibling view with the configured id
                removeAdView();
            }
        }
        RxBus.getDefault().post(ShowEvent.create(currentSlot.adUnitId, currentSlot.label, currentSlot.enabled));
        currentSlot.enabled = false;
    }

    /**
     * Clearing label lets the next load event through the skip guard in handleSlotEvent.
     */
    private void handleAdEvent(OpenEvent adEvent) {
        currentSlot.label = null;
        if (callback != null) {
            callback.onAdOpened();
        }
    }

    /**
     * Returns false when there is no loader; otherwise the loader decides.
     */
    public final boolean isAdLoaded() {
        NativeAdLoader loader = getLoader();
        if (loader == null) {
            return false;
        }
        return loader.isAdReady();
    }

    /**
     * Pauses the current slot's loader; loadAd resumes it.
     */
    public void stopAd() {
        getLoader().pauseLoading();
    }

    /**
     * Unlike requestAd, this resumes the existing loader instead of calling refreshAd, and it
     * stamps lastShownTime first.
     */
    public void loadAd() {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""));
        currentSlot.lastShownTime = System.currentTimeMillis();
        getLoader().resumeLoading();
    }

    /**
     * getLoader reuses an adManager that already exists. New ids reach a loader only after that
     * slot's adManager is cleared, as setCurrentModel does.
     */
    public void setAdSlot(String adUnitId, String placement) {
        currentSlot.adUnitId = adUnitId;
        currentSlot.placement = placement;
    }

    /**
     * Returns null when there is no loader or the loader holds no ad.
     */
    public NativeAd getAdmobAd() {
        if (getLoader() == null) {
            return null;
        }
        return getLoader().getNativeAd();
    }

    @Override
    public int hashCode() {
        // Depends on logTag and showEntrance, and both can change after construction. The value is
        // the impression key given to AdPreloadManager on attach and detach.
        return ObjectsCompat.hash(logTag, showEntrance);
    }

    @Override
    protected void onAttachedToWindow() {
        // The order follows the constructor: subscriptions, refresh timer and lifecycle observer
        // come first, then the impression, which loaders and canShowAd depend on.
        super.onAttachedToWindow();
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""));
        subscribeEvents();
        scheduleRefresh();
        registerLifecycleObserver();
        setViewAttachedStatus(true);
        // The loader learns the current showEntrance only here, so setShowEntrance takes effect on
        // the next attach.
        getLoader().setPlacement(showEntrance);
        getLoader().getCache().resumeTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(StringFogHelper.decode("", ""));
        // Stops this view's timer and subscriptions before removing its impression. The shared
        // cache timer is stopped only when no impression remains.
        cancelRefresh();
        disposeSubscriptions();
        unregisterLifecycleObserver();
        setViewAttachedStatus(false);
        if (!AdPreloadManager.getInstance().hasImpressions()) {
            getLoader().getCache().stopTimer();
        }
        super.onDetachedFromWindow();
    }

    protected final NativeAdLoader getLoader() {
        // Returns the slot's cached loader when one exists, so the slot's attributes are read only
        // on first use.
        if (currentSlot.adManager != null) {
            return currentSlot.adManager;
        }
        // With loadStartTime -1 (no refresh attribute), no ThrottledKeyCache is built and null is
        // passed on.
        ThrottledKeyCache<String> retryPolicy =
                (currentSlot.loadStartTime >= 0) ?
                        new ThrottledKeyCache<>(currentSlot.timeoutMillis, currentSlot.loadStartTime, TimeUnit.MILLISECONDS) : null;
        // Throws when neither id is set; canShowAd and handleSlotEvent catch this, other callers
        // do not.
        if (currentSlot.adUnitId == null && currentSlot.placement == null) {
            throw new IllegalArgumentException(StringFogHelper.decode("",
                    ""));
        }
        currentSlot.adManager = AdPreloadManager.getInstance().getOrCreate(currentSlot.adUnitId, currentSlot.placement, retryPolicy);
        return currentSlot.adManager;
    }

    /**
     * Checks only this view's own visibility flag and the vertical axis. Example: with a root rect
     * from 0 to 1920, a view at top 2000 with height 300 fails because 2000 > 1920. Touching edges
     * count as visible.
     */
    public boolean isVisibleOnScreen() {
        if (getVisibility() != VISIBLE) {
            return false;
        }

        Rect windowRect = new Rect();
        getRootView().getDrawingRect(windowRect);
        int[] position = new int[2];
        getLocationOnScreen(position);
        int top = position[1];
        int bottom = top + getHeight();
        return top <= windowRect.bottom && bottom >= windowRect.top;
    }

    @Deprecated
    public void setAdmobView(NativeAdLayout nativeAdLayout) {
        // If the current layout is not attached, the new one is only stored and appears on the
        // next showAdView. Otherwise it replaces the children at once and is bound when an ad is
        // loaded.
        try {
            View view = currentSlot.nativeAdView;
            if (view == null || view.getParent() == null) {
                currentSlot.nativeAdView = nativeAdLayout;
                return;
            }
            removeAllViews();
            currentSlot.nativeAdView = nativeAdLayout;
            if (getAdmobAd() != null) {
                addView(currentSlot.nativeAdView);
                currentSlot.nativeAdView.bindAd(getAdmobAd(), currentSlot.showing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public void setNativeButtonColor(int color) {
        try {
            // The value is passed to setBackgroundResource, so it is used as a resource id. Any
            // exception, including a missing button, is printed and ignored.
            if (getAdmobView() != null) {
                View button = getAdmobView().findViewById(AppResources.Id.NATIVE_BUTTON);
                button.setBackgroundResource(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPredicate(ShowCondition predicate) {
        // Stored on the current slot only, so it filters load events only while that slot stays
        // current.
        currentSlot.callback = predicate;
    }

    public void setShowEntrance(String entrance) {
        try {
            this.showEntrance = entrance;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the ad through the layout, clears the children and drops the current slot's event
     * subscriptions. The refresh timer and lifecycle observer are left to onStop and detach.
     */
    public void destroyAdView() {
        if (currentSlot.nativeAdView != null) {
            currentSlot.nativeAdView.destroyAd();
        }
        removeAllViews();
        disposeSubscriptions();
    }

    /**
     * Stamps lastShownTime and asks the loader for a fresh ad. It runs once at construction, and
     * showModel makes the same refreshAd call after a slot switch.
     */
    public void requestAd() {
        StringFogHelper.decode("", "");
        new StringBuilder().append(logTag).append(" ").append(currentSlot.adUnitId).append(StringFogHelper.decode("", ""));
        currentSlot.lastShownTime = System.currentTimeMillis();
        getLoader().refreshAd(false, currentSlot.layoutRes != -1);
    }

    /**
     * Checked for every LoadEvent on the posting thread, before the placement filter.
     */
    public interface ShowCondition {
        /**
         * @return whether load events for this view may be handled
         */
        boolean canShow();
    }

    /**
     * Invoked on the main thread from the event handlers, and only while a callback is set.
     */
    public interface AdCallback {
        /**
         * The ad has been closed
         */
        void onAdClosed();

        /**
         * Called for each OpenEvent that matches the current placement.
         */
        void onAdOpened();

        /**
         * Called when a matching load event carries code 4.
         */
        void onAdLoadFailed();

        /**
         * Called from onAdShown only while the slot's enabled flag is still set.
         */
        void onAdShown();
    }

    /**
     * No-op implementation, so callers override only the events they need.
     */
    public static class AdCallbackAdapter implements AdCallback {

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLoadFailed() {

        }

        @Override
        public void onAdShown() {

        }
    }
}
