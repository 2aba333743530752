package com.vellaria.ad.event;

/**
 * Bus event: a native ad was shown in a view.
 */
public class ShowEvent {

    public final String placement;
    public final String adId;
    public final boolean firstShow;

    public ShowEvent(String placement, String adId, boolean firstShow) {
        this.placement = placement;
        this.adId = adId;
        this.firstShow = firstShow;
    }

    public static ShowEvent create(String placement, String adId, boolean firstShow) {
        return new ShowEvent(placement, adId, firstShow);
    }
}
