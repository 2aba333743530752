/*
 * Events an ad manager reports for one full-screen ad: load result, show, click and dismissal.
 */
package com.vellaria.ad.manager;

public interface AdManagerListener {
    void onAdClicked();

    void onAdLoadFailed();

    void onAdDismissed();

    void onInterstitialAdLoaded();

    void onAdShown();
}
