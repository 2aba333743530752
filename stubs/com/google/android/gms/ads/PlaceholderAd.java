// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: the plain placeholder ads of the
// stand-in. Every ad (banner, native, app open, interstitial, rewarded, rewarded interstitial) loads after a short
// delay. A full-screen ad, shown, is a full-screen dialog over the activity with a countdown and a close button:
// it reports onAdShowedFullScreenContent and onAdImpression when shown, runs the reward (if any) only when the
// countdown reaches its end, and reports onAdDismissedFullScreenContent when closed. Closing early ends nothing.
// As in the SDK, an ad shows once: a second show of the same ad fails (onAdFailedToShowFullScreenContent).
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;


public final class PlaceholderAd {

    /** How long a load takes before the ad is there. */
    public static final long LOAD_DELAY_MILLIS = 1000L;

    /** How long the placeholder runs until its end. */
    public static final int LENGTH_SECONDS = 5;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    /** Delivers the loaded ad on the main thread once the load's time has passed on its clock. */
    public static void afterLoadDelay(Runnable loaded) {
        MAIN.postDelayed(loaded, LOAD_DELAY_MILLIS);
    }

    public static ResponseInfo responseInfo() {
        return new ResponseInfo(AdMobAdapter.class.getName());
    }

    /**
     * Shows the placeholder over the activity. {@code onEnd} (the reward, may be null) runs only if the placeholder
     * runs to its end before it is closed.
     */
    public static void show(Activity activity, String kind, final FullScreenContentCallback callback, final Runnable onEnd) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The activity can't show an ad.", MobileAds.ERROR_DOMAIN));
            }
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(activity);
        label.setText("Placeholder " + kind + " ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(22f);
        label.setGravity(Gravity.CENTER);
        final TextView countdown = new TextView(activity);
        countdown.setTextColor(Color.LTGRAY);
        countdown.setGravity(Gravity.CENTER);
        Button close = new Button(activity);
        close.setText("Close");
        close.setContentDescription("Close ad");
        content.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(countdown, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.setCancelable(false);

        final Runnable tick = new Runnable() {
            private int left = LENGTH_SECONDS;

            @Override
            public void run() {
                if (left > 0) {
                    countdown.setText("Ends in " + left + " s");
                    left--;
                    MAIN.postDelayed(this, 1000L);
                } else {
                    countdown.setText("Ad ended");
                    if (onEnd != null) {
                        onEnd.run();
                    }
                }
            }
        };
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            MAIN.removeCallbacks(tick);
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        tick.run();
    }

    /** What every full-screen placeholder holds: its unit id, its response info and its content callback. */
    public abstract static class FullScreen {
        private final String adUnitId;
        private final ResponseInfo responseInfo = responseInfo();
        protected FullScreenContentCallback callback;
        private boolean shown;

        protected FullScreen(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        public void setOnPaidEventListener(OnPaidEventListener listener) {
        }

        /** Shows the placeholder the first time; a second show fails, as the SDK's does. */
        protected void showOnce(Activity activity, String kind, Runnable onEnd) {
            if (shown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", MobileAds.ERROR_DOMAIN));
                }
                return;
            }
            shown = true;
            show(activity, kind, callback, onEnd);
        }
    }
}
