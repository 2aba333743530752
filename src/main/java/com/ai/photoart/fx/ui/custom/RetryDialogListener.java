/*
 * Handles the retry dialog after a failed upload: cancelling closes the screen, and the other
 * choice shows loading and uploads the activity's current face and template again.
 */
package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RetryDialogListener implements CommonDialogFragment.CommonDialogCallback {
    final CustomSwapUploadActivity activity;

    RetryDialogListener(final CustomSwapUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onOther() {
        activity.showLoading();
        activity.viewModel.uploadFace(activity.selectedFacePath, activity.template);
    }
}
