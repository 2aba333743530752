/*
 * Handles the upload-failed dialog: cancel finishes the save screen, and retry shows loading and
 * reruns the upload.
 */
package com.ai.photoart.fx.ui.couple;

import android.util.Pair;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RetryDialogListener implements CommonDialogFragment.CommonDialogCallback {
    final AiCoupleSaveActivity activity;
    final Pair<PhotoStyle, ErrorCode> pair;

    RetryDialogListener(final AiCoupleSaveActivity activity, final Pair<PhotoStyle, ErrorCode> pair) {
        this.activity = activity;
        this.pair = pair;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onOther() {
        activity.showLoading();
        // Uses the failed request's style but the photo paths now in the upload view.
        activity.uploadViewModel.generateCouple(pair.first, activity.binding.uploadView.getMaleImagePath(), activity.binding.uploadView.getFemaleImagePath());
    }
}
