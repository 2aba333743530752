package com.miui.referrer.api;

/** Stand-in for the GetApps referrer client's listener (see GetAppsReferrerClient). */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
