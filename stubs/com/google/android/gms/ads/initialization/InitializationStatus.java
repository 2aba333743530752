// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: the SDK's start-up status.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
