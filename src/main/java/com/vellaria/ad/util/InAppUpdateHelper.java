/*
 * Singleton helper for a flexible Play in-app update, split into separate calls: checkForUpdate
 * fetches update info asynchronously, startUpdateFlow uses that info once to open the flow, and
 * completeUpdateIfReady installs a download that has already finished. Both start paths register
 * one shared install-state listener. It completes a finished download and, on install, failure or
 * cancellation, unregisters itself and clears manager and info, so the next check starts from
 * nothing.
 */
package com.vellaria.ad.util;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdateHelper {
    private final static String logTag = StringFogHelper.decode("", "");
    private static InAppUpdateHelper instance = null;

    private AppUpdateManager appUpdateManager;

    private AppUpdateInfo appUpdateInfo;

    public static InAppUpdateHelper getInstance() {
        if (instance == null) {
            synchronized (InAppUpdateHelper.class) {
                if (instance == null) {
                    instance = new InAppUpdateHelper();
                }
            }
        }
        return instance;
    }

    private void setAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    private void clearState() {
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }

        appUpdateManager = null;
        appUpdateInfo = null;
    }

    public void checkForUpdate(Context context) {
        // Reuses the manager across checks until clearState drops it.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(context);
        }

        // Only success is handled, and it arrives later: a failed request leaves the previous
        // info, possibly null, and an immediate startUpdateFlow may still see null.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::setAppUpdateInfo);
    }

    public int getAvailableVersionCode() {
        if (appUpdateInfo != null) {
            return appUpdateInfo.availableVersionCode();
        } else {
            // -1 means no info is held: not loaded yet, or already consumed by startUpdateFlow or
            // completeUpdateIfReady.
            return -1;
        }
    }


    public boolean startUpdateFlow(ActivityResultLauncher<IntentSenderRequest> activityResultLauncher) {
        if (appUpdateManager == null || appUpdateInfo == null) {
            return false;
        }

        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return false;
        }

        AppUpdateOptions appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build();
        // The listener goes on before the flow starts so no install state is missed; a disallowed
        // flexible type returns false without registering it.
        if (appUpdateInfo.isUpdateTypeAllowed(appUpdateOptions)) {
            appUpdateManager.registerListener(installStateListener);
        } else {
            return false;
        }

        AppUpdateInfo updateInfo = appUpdateInfo;
        // Info is cleared before starting, so each loaded info opens at most one flow and a retry
        // needs a new checkForUpdate.
        appUpdateInfo = null;

        try {
            return appUpdateManager.startUpdateFlowForResult(updateInfo, activityResultLauncher, appUpdateOptions);

        } catch (Exception e) {
            e.printStackTrace();
            // If starting throws, the listener comes off again and false is returned; the info
            // stays cleared.
            appUpdateManager.unregisterListener(installStateListener);
        }
        return false;
    }

    public boolean completeUpdateIfReady() {
        if (appUpdateManager == null || appUpdateInfo == null) {
            return false;
        }

        // Only an already downloaded update is completed; the listener is registered so its
        // terminal status still clears state.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.registerListener(installStateListener);
            appUpdateManager.completeUpdate();
            appUpdateInfo = null;
            return true;
        } else {
            return false;
        }
    }


    private final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(@NonNull InstallState state) {
            // Ignores updates arriving after clearState has run.
            if (appUpdateManager == null) {
                return;
            }
            int installStatus = state.installStatus();
            if (installStatus == InstallStatus.INSTALLED
                    || installStatus == InstallStatus.FAILED
                    || installStatus == InstallStatus.CANCELED) {
                clearState();
            } else if (installStatus == InstallStatus.DOWNLOADED) {
                appUpdateManager.completeUpdate();
            }
        }
    };

}
