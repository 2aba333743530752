/*
 * An immutable bus event holding a placement, an ad id, a state code and an auto-refresh flag. The
 * constructor copies code into state and adId into detail, so each pair always holds the same
 * value.
 */
package com.vellaria.ad.event;

/**
 * Bus event: the preload of an ad slot finished with a state code (0 = ready).
 */
public class LoadStateEvent {

    public final String placement;
    public final String adId;
    public final int code;
    public final int state;
    public final boolean autoRefresh;
    public final String detail;

    public LoadStateEvent(String placement, String adId, int code, boolean autoRefresh) {
        this.placement = placement;
        this.adId = adId;
        this.code = code;
        this.state = code;
        this.autoRefresh = autoRefresh;
        this.detail = adId;
    }

    public static LoadStateEvent of(String placement, String adId, int code, boolean autoRefresh) {
        return new LoadStateEvent(placement, adId, code, autoRefresh);
    }
}
