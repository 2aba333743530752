// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: a rewarded interstitial ad.
// load() yields a plain placeholder ad after a short delay (PlaceholderAd); show() puts it over the activity
// and grants the reward only when it has run to its end; closing it earlier grants nothing.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd extends PlaceholderAd.FullScreen {

    public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedInterstitialAdLoadCallback loadCallback) {
        PlaceholderAd.afterLoadDelay(() -> loadCallback.onAdLoaded(new RewardedInterstitialAd(adUnitId)));
    }

    private RewardedInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showOnce(activity, "rewarded interstitial",
                listener == null ? null : () -> listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD));
    }
}
