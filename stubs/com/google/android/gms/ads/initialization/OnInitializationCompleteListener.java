// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: start-up completion callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
