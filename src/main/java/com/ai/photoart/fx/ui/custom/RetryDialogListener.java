package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RetryDialogListener implements CommonDialogFragment.DialogActionListener {
    final CustomSwapUploadActivity activity;

    RetryDialogListener(final CustomSwapUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegativeClick() {
        activity.finish();
    }

    @Override
    public void onPositiveClick() {
        activity.showLoading();
        activity.viewModel.uploadFace(activity.selectedFacePath, activity.template);
    }
}
