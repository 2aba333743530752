// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which Maven Central does not serve here:
// the SDK is started and told about the app's lifecycle; events are accepted and sent nowhere.
package com.adjust.sdk;

public final class Adjust {

    private static AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
