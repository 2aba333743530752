/*
 * Handles the choices made in the change-face dialog for a PhotoStyleListActivity. Adding a face
 * opens the photo picker from that activity. Confirming builds a FacialFeature from the dialog's
 * values. If it differs from the stored main feature, it becomes the new main feature and the
 * smart-matching dialog is shown. Every confirmed face is then added to the saved list.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.SmartlyMatchingDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;

import java.util.Objects;

class FacialFeatureCallback implements ChangeFacialFeatureDialog.ChangeFacialFeatureCallback{

    final PhotoStyleListActivity activity;

    FacialFeatureCallback(final PhotoStyleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddFace() {
        PhotoSelectActivity.start(activity, null, 1203);
    }

    @Override
    public void onConfirm(String facePath, String gender, String skinTone, boolean isAvatar) {
        FacialFeature face = new FacialFeature(facePath, gender, skinTone, isAvatar, null);
        // Objects.equals also treats a missing main feature (null) as different, so the first
        // confirmed face is always made the main one.
        if (!Objects.equals(SettingsManager.getMainFeature(activity), face)) {
            SettingsManager.getInstance().setMainFeature(activity, face);
            SmartlyMatchingDialogFragment.showSmartlyMatching(activity.getSupportFragmentManager());
        }
        SettingsManager.getInstance().addFacialFeature(activity, face);
    }
}
