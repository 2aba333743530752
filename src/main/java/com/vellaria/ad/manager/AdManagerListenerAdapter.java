/*
 * Implements every listener callback with an empty body, so a subclass overrides only the events
 * it cares about.
 */
package com.vellaria.ad.manager;

public abstract class AdManagerListenerAdapter implements AdManagerListener {
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdLoadFailed() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onAdShown() {

    }
}
