package com.vellaria.ad.event;

/**
 * Bus event: the ad SDK changed state (e.g. finished initialising).
 */
public class StateEvent {

    public final String state;

    public StateEvent(String state) {
        this.state = state;
    }

    public static StateEvent of(String state) {
        return new StateEvent(state);
    }
}
