/*
 * Install-state listener that ActivityUpdateManager registers when update info shows an update
 * available or already in progress. It completes the update once the download is finished, and on
 * install, failure or cancellation it logs the status code, unregisters itself and calls the
 * manager's reset.
 */
package com.vellaria.ad.util;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.vellaria.ad.manager.AdEventLogger;

class UpdateStateListener implements InstallStateUpdatedListener {

    final ActivityUpdateManager manager;

    UpdateStateListener(ActivityUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        int installStatus = state.installStatus();
        // Reads the manager's shared field, which reset may already have nulled.
        if (manager.appUpdateManager != null && installStatus == InstallStatus.DOWNLOADED) {
            manager.appUpdateManager.completeUpdate();
        }

        if (installStatus == InstallStatus.INSTALLED || installStatus == InstallStatus.FAILED || installStatus == InstallStatus.CANCELED) {
            AdEventLogger.logKeyValueEvent(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""), String.valueOf(installStatus));
            if (manager.appUpdateManager != null) {
                // Unregistering must come before reset, because reset nulls appUpdateManager and
                // would leave no manager to unregister from.
                manager.appUpdateManager.unregisterListener(this);
            }
            manager.reset();
        }
    }
}
