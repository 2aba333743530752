/*
 * Relays the facial-feature dialog's actions for the DIY lab home tab. Adding a face opens photo
 * selection with request code 1202. Confirming builds a FacialFeature from the dialog's values,
 * makes it the main feature and shows the smart-matching dialog only when it differs from the
 * stored one, and then always adds it to the saved features.
 */
package com.ai.photoart.fx.ui.home;

import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.dialog.ChangeFacialFeatureDialog;
import com.ai.photoart.fx.ui.dialog.SmartlyMatchingDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;

import java.util.Objects;

class FacialFeatureCallback implements ChangeFacialFeatureDialog.ChangeFacialFeatureCallback {
    final HomeDiyLabFragment owner;

    FacialFeatureCallback(HomeDiyLabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAddFace() {
        PhotoSelectActivity.start(owner.getContext(), null, 1202);
    }

    @Override
    public void onConfirm(String photo, String gender, String skinTone, boolean isAvatar) {
        FacialFeature feature = new FacialFeature(photo, gender, skinTone, isAvatar, null);
        // Objects.equals also treats a null stored feature as different, so the first confirm sets
        // the main feature.
        if (!Objects.equals(
                SettingsManager.getMainFeature(owner.getContext()),
                feature
        )) {
            SettingsManager.getInstance()
                    .setMainFeature(owner.getContext(), feature);
            SmartlyMatchingDialogFragment.showSmartlyMatching(owner.getChildFragmentManager());
        }

        SettingsManager.getInstance()
                .addFacialFeature(owner.getContext(), feature);
    }
}
