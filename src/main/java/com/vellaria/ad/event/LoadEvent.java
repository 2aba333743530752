package com.vellaria.ad.event;

/**
 * Bus event: a native ad load for a placement / ad unit reached a state (code).
 */
public class LoadEvent {

    public final String placement;
    public final String adId;
    public final int code;
    public final int type;

    public LoadEvent(String placement, String adId, int code) {
        this.placement = placement;
        this.adId = adId;
        this.code = code;
        this.type = code;
    }

    public static LoadEvent of(String placement, String adId, int code) {
        return new LoadEvent(placement, adId, code);
    }

    public static LoadEvent create(String placement, String adId, int code) {
        return new LoadEvent(placement, adId, code);
    }
}
