// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: an app-open ad.
// load() yields a plain placeholder ad after a short delay (PlaceholderAd); show() puts it over the activity
// until the user closes it.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAd;

public class AppOpenAd extends PlaceholderAd.FullScreen {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest adRequest, final AppOpenAdLoadCallback loadCallback) {
        PlaceholderAd.afterLoadDelay(() -> loadCallback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        load(context, adUnitId, adRequest, loadCallback);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public void show(Activity activity) {
        showOnce(activity, "app open", null);
    }
}
