// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: the AdMob adapter class,
// used only as the key of an AdRequest's network extras (e.g. a collapsible-banner bundle).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
