package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class UploadFailureCallback implements CommonDialogFragment.DialogActionListener {
    final CustomSwapSaveActivity activity;

    UploadFailureCallback(final CustomSwapSaveActivity targetActivity) {
        activity = targetActivity;
    }

    @Override
    public void onExitConfirmed() {
        activity.finish();
    }

    @Override
    public void onPositiveClick() {
        activity.showLoading();
        activity.uploadViewModel.upload(activity.selectedImagePath, activity.templateRecord);
    }

}
