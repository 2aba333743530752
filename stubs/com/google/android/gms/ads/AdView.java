// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: the banner view.
// loadAd shows a plain placeholder banner of the set size after a short delay, then reports onAdLoaded and
// onAdImpression to the AdListener, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * loadAd posts a gray TextView whose height is the set dp height times the display density. Unlike
 * the SDK, no size or unit id is required before loadAd: the size defaults to BANNER and the unit
 * id is never checked. The paid-event listener is stored but never called. After destroy, a
 * pending load returns without adding the TextView.
 */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;
    private AdSize adSize = AdSize.BANNER;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest adRequest) {
        PlaceholderAd.afterLoadDelay(() -> {
            if (destroyed) {
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText("Placeholder banner ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.DKGRAY);
            int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            responseInfo = PlaceholderAd.responseInfo();
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (adListener != null) {
                adListener.onAdImpression();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        onPaidEventListener = null;
        removeAllViews();
    }
}
