// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: paid-impression callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
