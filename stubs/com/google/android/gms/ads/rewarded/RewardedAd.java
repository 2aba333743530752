// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: a rewarded ad.
// load() yields a plain placeholder ad after a short delay (PlaceholderAd); show() puts it over the activity
// and grants the reward only when it has run to its end; closing it earlier grants nothing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends PlaceholderAd.FullScreen {

    public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback loadCallback) {
        PlaceholderAd.afterLoadDelay(() -> loadCallback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showOnce(activity, "rewarded",
                listener == null ? null : () -> listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD));
    }
}
