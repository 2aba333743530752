/*
 * Handles the two actions of the upload-failure dialog: cancelling closes the result screen, and
 * retrying repeats the upload with the activity's current face and template.
 */
package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class UploadFailureCallback implements CommonDialogFragment.CommonDialogCallback {
    final CustomSwapSaveActivity activity;

    UploadFailureCallback(final CustomSwapSaveActivity targetActivity) {
        activity = targetActivity;
    }

    @Override
    public void onCancel() {
        // Cancelling the dialog closes the whole result screen, not only the dialog.
        activity.finish();
    }

    @Override
    public void onOther() {
        activity.showLoading();
        // The retry calls uploadFace directly and skips deductCreditsAndGenerate, so no credits
        // are deducted again.
        activity.uploadViewModel.uploadFace(activity.selectedImagePath, activity.templateRecord);
    }

}
