package com.vellaria.ad.model;

import java.util.List;

/**
 * Ad configuration handed to {@code AdConfig.Builder.applyPayload}: the app's ids and the ad slots.
 */
public class AdPayload {

    public Info info;

    public List<AdSlot> slots;

    public static class Info {
        public String primaryId;
        public String secondaryId;
    }
}
