/*
 * Copies the app's generated R values (styleable attribute arrays, the attribute indices inside
 * them and one view id) into constants grouped by the view that reads them. Each constant is a
 * direct copy of an R entry, so nothing here computes or checks a value. An index is only
 * meaningful against the array of the same view: the array goes to obtainStyledAttributes and the
 * index reads one attribute from the resulting TypedArray.
 */
package app.buildconfig;

import com.aging.ai.toonme.R;

/**
 * The resource names the ad banner views read their XML attributes and views by:
 * each member is the app's own R entry.
 */
public final class AppResources {

    /**
     * Private so the holder is never instantiated; only its static constants are used.
     */
    private AppResources() {
    }

    /**
     * The attribute array of AdBannerMultiModeView, plus the position of each of its attributes
     * within that array.
     */
    public static final class Styleable {
        public static final int[] AdBannerMultiModeView = R.styleable.AdBannerMultiModeView;
        public static final int AdBannerMultiModeView_entrance = R.styleable.AdBannerMultiModeView_entrance;
        public static final int AdBannerMultiModeView_bannerId = R.styleable.AdBannerMultiModeView_bannerId;
        public static final int AdBannerMultiModeView_position = R.styleable.AdBannerMultiModeView_position;
        public static final int AdBannerMultiModeView_bannerId2 = R.styleable.AdBannerMultiModeView_bannerId2;
        public static final int AdBannerMultiModeView_position2 = R.styleable.AdBannerMultiModeView_position2;
        public static final int AdBannerMultiModeView_useFullWidth = R.styleable.AdBannerMultiModeView_useFullWidth;
        public static final int AdBannerMultiModeView_autoLoad = R.styleable.AdBannerMultiModeView_autoLoad;
        public static final int AdBannerMultiModeView_showAd = R.styleable.AdBannerMultiModeView_showAd;
    }

    /**
     * Mixes several views; each comment below marks which array the following indices belong to.
     */
    public static final class AdBannerStyleable {
        // AdBannerView
        public static final int[] ATTRS_BANNER = R.styleable.AdBannerView;
        /**
         * BANNER_ENTRANCE_INDEX and BANNER_ADAPTIVE_INDEX pair with ATTRS_BANNER, not with the
         * static-view arrays below.
         */
        public static final int BANNER_ENTRANCE_INDEX = R.styleable.AdBannerView_entrance;
        public static final int BANNER_ADAPTIVE_INDEX = R.styleable.AdBannerView_adaptiveHeight;

        // AdBannerStaticView, also read by AdRectBannerView
        public static final int[] ATTRS_STATIC = R.styleable.AdBannerStaticView;
        /**
         * Both ATTRS and ATTRS_STATIC refer to R.styleable.AdBannerStaticView, so either name
         * reads the same attributes with ENTRANCE_INDEX and ADAPTIVE_INDEX.
         */
        public static final int[] ATTRS = R.styleable.AdBannerStaticView;
        public static final int ENTRANCE_INDEX = R.styleable.AdBannerStaticView_entrance;
        public static final int ADAPTIVE_INDEX = R.styleable.AdBannerStaticView_adaptiveHeight;

        // AdBannerCollapsibleView
        public static final int[] attrs = R.styleable.AdBannerCollapsibleView;
        /**
         * The lower-case entrance and collapsible indices pair with the lower-case attrs array
         * above.
         */
        public static final int entrance = R.styleable.AdBannerCollapsibleView_entrance;
        public static final int collapsible = R.styleable.AdBannerCollapsibleView_collapsible;

        // NativeViewMulti
        public static final int[] NATIVE_VIEW_MULTI = R.styleable.NativeViewMulti;
        /**
         * Every index from here to AUTO_REFRESH pairs with NATIVE_VIEW_MULTI.
         */
        public static final int SHOW_ENTRANCE = R.styleable.NativeViewMulti_showEntrance;
        public static final int FIRST_AD_UNIT_ID = R.styleable.NativeViewMulti_firstAdUnitId;
        public static final int THIRD_AD_UNIT_ID = R.styleable.NativeViewMulti_thirdAdUnitId;
        public static final int LAYOUT_RES = R.styleable.NativeViewMulti_layout;
        public static final int TIMEOUT_SECONDS = R.styleable.NativeViewMulti_timeoutSeconds;
        public static final int REFRESH_SECONDS = R.styleable.NativeViewMulti_refreshSeconds;
        public static final int LOADED = R.styleable.NativeViewMulti_loaded;
        public static final int LOAD_ON_START = R.styleable.NativeViewMulti_loadOnStart;
        public static final int SHOWING = R.styleable.NativeViewMulti_showing;
        public static final int FLAG = R.styleable.NativeViewMulti_flag;
        public static final int INDEX = R.styleable.NativeViewMulti_index;
        public static final int DESTROYED = R.styleable.NativeViewMulti_destroyed;
        public static final int AUTO_REFRESH = R.styleable.NativeViewMulti_autoRefresh;
    }

    /**
     * Holds view ids; NATIVE_BUTTON is the layout's ad_call_to_action view.
     */
    public static final class Id {
        public static final int NATIVE_BUTTON = R.id.ad_call_to_action;
    }
}
