// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: the plain placeholder native ad
// that the stand-in's AdLoader yields: a headline, a body, a call to action, and solid-colour icon and media images.
// Its impression is reported to the loader's AdListener the first time a NativeAdView shows it.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

/**
 * A fixed-content native ad. The headline, body and call to action are constant strings, and
 * price, store and advertiser are null. The icon and media are solid-colour drawables. Its
 * paid-event listener is ignored. recordImpression fires onAdImpression at most once, and never
 * after destroy.
 */
public final class PlaceholderNativeAd extends NativeAd {

    private final AdListener adListener;
    private final ResponseInfo responseInfo;
    private final Image icon = new SolidImage(Color.GRAY);
    private final Image media = new SolidImage(Color.DKGRAY);
    private boolean impressed;
    private boolean destroyed;

    public PlaceholderNativeAd(AdListener adListener, ResponseInfo responseInfo) {
        this.adListener = adListener;
        this.responseInfo = responseInfo;
    }

    void recordImpression() {
        if (!impressed && !destroyed && adListener != null) {
            impressed = true;
            adListener.onAdImpression();
        }
    }

    @Override
    public String getHeadline() {
        return "Placeholder native ad";
    }

    @Override
    public String getBody() {
        return "A plain placeholder in place of an ad.";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public Image getIcon() {
        return icon;
    }

    @Override
    public List<Image> getImages() {
        return Collections.singletonList(media);
    }

    @Override
    public MediaContent getMediaContent() {
        return media::getDrawable;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public String getAdvertiser() {
        return null;
    }

    @Override
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    @Override
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    private static final class SolidImage extends Image {
        private final int color;

        SolidImage(int color) {
            this.color = color;
        }

        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }

        @Override
        public Uri getUri() {
            return null;
        }
    }
}
