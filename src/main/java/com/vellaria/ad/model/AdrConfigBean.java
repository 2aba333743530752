package com.vellaria.ad.model;

/**
 * One ad-revenue event rule from remote config: the event is logged once the summed revenue reaches the threshold.
 */
public class AdrConfigBean {

    private String eventName;
    private double valueThreshold;
    private boolean singleEvent;
    private int timeLimit;

    public String getEventName() {
        return eventName;
    }

    public double getValueThreshold() {
        return valueThreshold;
    }

    public boolean isSingleEvent() {
        return singleEvent;
    }

    /**
     * @return hours since the first launch during which the rule applies
     */
    public int getTimeLimit() {
        return timeLimit;
    }
}
