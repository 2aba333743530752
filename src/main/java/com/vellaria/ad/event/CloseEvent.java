package com.vellaria.ad.event;

/**
 * Bus event: the native ad of an ad unit was closed.
 */
public class CloseEvent {

    public final String adId;
    public final String placement;

    public CloseEvent(String adId) {
        this.adId = adId;
        this.placement = adId;
    }

    public static CloseEvent of(String adId) {
        return new CloseEvent(adId);
    }

    public static CloseEvent create(String adId) {
        return new CloseEvent(adId);
    }
}
