package com.vellaria.ad.event;

/**
 * Bus event: the native ad of an ad unit was opened (loaded and ready).
 */
public class OpenEvent {

    public final String adId;
    public final String placement;

    public OpenEvent(String adId) {
        this.adId = adId;
        this.placement = adId;
    }

    public static OpenEvent of(String adId) {
        return new OpenEvent(adId);
    }

    public static OpenEvent create(String adId) {
        return new OpenEvent(adId);
    }
}
