/*
 * Drives a flexible Google Play in-app update for one activity at a time. attach registers a
 * result launcher, creates an AppUpdateManager and asks asynchronously for update info; when it
 * arrives, onUpdateInfoLoaded may register an UpdateStateListener and then calls
 * startUpdateIfNeeded. That method opens the flexible flow, completes an already downloaded
 * update, or drops everything with reset. pause and resume gate that start, so no flow opens while
 * paused and it is retried on resume, and both a failed flow result and a terminal install state
 * end in reset.
 */
package com.vellaria.ad.util;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.vellaria.ad.manager.AdEventLogger;

public class ActivityUpdateManager {
    /**
     * Held statically, so the activity stays referenced until reset clears it or attach replaces
     * it.
     */
    private static ActivityUpdateManager instance;

    private AppCompatActivity activity;

    private ActivityResultLauncher<IntentSenderRequest> resultLauncher;

    /**
     * Package-private so UpdateStateListener can complete the update and unregister itself through
     * it.
     */
    AppUpdateManager appUpdateManager;

    private AppUpdateInfo appUpdateInfo;

    /**
     * Makes startUpdateIfNeeded act at most once per attach; only attach clears it.
     */
    private boolean flowStarted = false;

    private boolean paused;

    /**
     * Package-private constructor; code outside the package goes through getInstance.
     */
    ActivityUpdateManager() {
    }

    public static ActivityUpdateManager getInstance() {
        if (instance == null) {
            synchronized (ActivityUpdateManager.class) {
                if (instance == null) {
                    instance = new ActivityUpdateManager();
                }
            }
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * RESULT_OK only logs and keeps the state, so the download continues and the registered
     * listener can complete it; cancellation, and any other code (whose number is logged), end
     * with reset.
     */
    private void handleFlowResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            AdEventLogger.logPlainEvent(StringFogHelper.decode("", ""));
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            AdEventLogger.logPlainEvent(StringFogHelper.decode("", ""));
            reset();
        } else {
            AdEventLogger.logKeyValueEvent(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""), String.valueOf(result.getResultCode()));
            reset();
        }
    }

    private void onUpdateInfoLoaded(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;

        int updateAvailability = appUpdateInfo.updateAvailability();
        // The listener is registered only when an update can start or one is already in progress;
        // other availability values get no listener and are reset in startUpdateIfNeeded.
        if (appUpdateManager != null && (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE
        || updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)) {
            appUpdateManager.registerListener(new UpdateStateListener(this));
        }

        startUpdateIfNeeded();
    }

    /**
     * Unregisters the launcher before dropping it and nulls every update reference; flowStarted
     * and paused are untouched, so a later attach starts afresh while the pause state carries
     * over.
     */
    final void reset() {
        if (resultLauncher != null) {
            resultLauncher.unregister();
            resultLauncher = null;
        }
        activity = null;
        appUpdateManager = null;
        appUpdateInfo = null;
    }

    private void startUpdateIfNeeded() {
        // Does nothing until info has loaded, while paused, or after one attempt; resume calls it
        // again, so an update found while paused starts once resumed.
        if (flowStarted || paused || appUpdateInfo == null || appUpdateManager == null) {
            return;
        }
        // Set before the checks below, so a finishing activity or a disallowed flexible type also
        // uses up the single attempt for this attach.
        flowStarted = true;

        final int updateAvailability = appUpdateInfo.updateAvailability();

        if (updateAvailability == UpdateAvailability.UPDATE_AVAILABLE) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                return;
            }

            if (resultLauncher != null) {
                try {
                    AppUpdateOptions appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();
                    // The flow result comes back through the launcher registered in attach, into
                    // handleFlowResult.
                    boolean result = appUpdateManager.startUpdateFlowForResult(appUpdateInfo, resultLauncher, appUpdateOptions);
                    if (result) {
                        AdEventLogger.logPlainEvent(StringFogHelper.decode("", ""));
                    }
                } catch (Exception e) {
                    resultLauncher.unregister();
                }
            }
        } else if (updateAvailability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            // A developer-triggered update is only finished here if its download is complete;
            // other install statuses are left to the listener.
            int installStatus = appUpdateInfo.installStatus();
            if (installStatus == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        } else {
            // Any other availability, such as no update, releases everything at once.
            reset();
        }
    }

    /**
     * Must run while registering for activity results is still allowed, which in the AndroidX
     * result API means before the activity reaches STARTED, typically in onCreate; a second call
     * replaces the activity, launcher and manager.
     */
    public void attach(AppCompatActivity activity) {
        flowStarted = false;
        this.activity = activity;
        this.resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), this::handleFlowResult);
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::onUpdateInfoLoaded);
    }

    /**
     * Only blocks new flows; nothing already shown or downloading is touched.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        startUpdateIfNeeded();
    }
}
