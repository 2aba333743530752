// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: the error a failed ad load reports.
// Here every load fails with "no fill", since no ads are served in this build.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show: ads are not served in this build.",
                MobileAds.ERROR_DOMAIN, null, new ResponseInfo(null));
    }
}
