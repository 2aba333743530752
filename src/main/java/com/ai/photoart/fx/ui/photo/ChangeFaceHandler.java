/*
 * Relays ChangeFaceDialog events to FacemeGenerateActivity: adding a face opens the photo picker,
 * and confirming stores the new face fields in the activity and restarts generation.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.dialog.ChangeFaceDialog;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;

class ChangeFaceHandler implements ChangeFaceDialog.ChangeFaceCallback {

    final FacemeGenerateActivity activity;

    ChangeFaceHandler(final FacemeGenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddFace() {
        PhotoSelectActivity.start(activity, StringFogHelper.decode("", ""), 211);
    }

    @Override
    public void onConfirm(String imagePath, String gender, String skinTone) {
        activity.imagePath = imagePath;
        activity.gender = gender;
        activity.skinTone = skinTone;
        // Refiltering must come before startGeneration, which releases a batch from the refreshed
        // pool.
        activity.loadStyles();
        activity.startGeneration();
    }
}
