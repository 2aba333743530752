// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: the native ad loader.
// Each request yields plain placeholder native ads (PlaceholderNativeAd) after a short delay, on the main thread;
// the impression is reported to the AdListener when a NativeAdView shows the ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.PlaceholderNativeAd;

public class AdLoader {

    private final AdListener adListener;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private boolean loading;

    AdLoader(Builder builder) {
        this.adListener = builder.adListener;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    public void loadAds(AdRequest adRequest, final int maxNumberOfAds) {
        loading = true;
        PlaceholderAd.afterLoadDelay(() -> {
            loading = false;
            for (int i = 0; i < maxNumberOfAds && nativeAdLoadedListener != null; i++) {
                nativeAdLoadedListener.onNativeAdLoaded(new PlaceholderNativeAd(adListener, PlaceholderAd.responseInfo()));
            }
        });
    }

    public static class Builder {
        private AdListener adListener;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
