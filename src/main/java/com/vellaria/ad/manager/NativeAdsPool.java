/*
 * Keeps a queue of loaded native ads fed by an AdLoader. setupLoader must run before requestAds,
 * because requestAds uses the loader that setupLoader builds. Each ad the loader returns is
 * queued, and then the supplied LoadCallback is notified, once per ad. Consumers take ads with
 * pollAd in arrival order.
 */
package com.vellaria.ad.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.concurrent.LinkedBlockingQueue;

public class NativeAdsPool {

    private final Context context;
    private static final String adUnitId = StringFogHelper.decode("", "");

    private AdLoader adLoader;
    /**
     * LinkedBlockingQueue can be shared between loader callbacks and consumers on different
     * threads; it is unbounded here, so add never blocks.
     */
    private LinkedBlockingQueue<NativeAd> readyAds = null;

    public NativeAdsPool(Context context) {
        this.context = context;
        this.readyAds = new LinkedBlockingQueue<>();
    }

    public void setupLoader(LoadCallback callback) {
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .setCustomControlsRequested(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setMediaAspectRatio(1)
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The ad is queued before onAdsReady runs, so a callback that polls right away
                // finds it.
                offerAd(nativeAd);
                callback.onAdsReady();
            }
        });


        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                StringFogHelper.decode("", "");
                loadAdError.toString();
            }
        });

        adLoader = builder.build();
    }

    public NativeAd pollAd() {
        // Returns null instead of waiting when the queue is empty.
        return readyAds.poll();
    }

    public void offerAd(NativeAd ad) {
        readyAds.add(ad);
    }

    public void requestAds(int count) {
        // Each call sends a new request for count ads through the loader, and the results arrive
        // one at a time through the listener set in setupLoader.
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }


    public interface LoadCallback {
        void onAdsReady();
    }

}
