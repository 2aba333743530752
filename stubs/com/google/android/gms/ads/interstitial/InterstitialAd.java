// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: an interstitial ad.
// load() yields a plain placeholder ad after a short delay (PlaceholderAd); show() puts it over the activity
// until the user closes it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAd;

public class InterstitialAd extends PlaceholderAd.FullScreen {

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        PlaceholderAd.afterLoadDelay(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public void show(Activity activity) {
        showOnce(activity, "interstitial", null);
    }
}
