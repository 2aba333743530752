package com.vellaria.ad.event;

/**
 * Bus event: the user-consent flow finished; ads may be initialised.
 */
public class ConsentEvent {

    public static ConsentEvent of() {
        return new ConsentEvent();
    }
}
