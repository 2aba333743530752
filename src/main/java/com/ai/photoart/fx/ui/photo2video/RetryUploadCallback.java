/*
 * Retry dialog callback for a failed generation. Cancelling finishes the save page. The other
 * action shows loading and calls the view model's generate again with the error pair's style and
 * the upload view's current paths, without the limit and credit checks of onGenerateRequested.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.util.Pair;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class RetryUploadCallback implements CommonDialogFragment.CommonDialogCallback {
    final PhotoToVideoSaveActivity activity;
    final Pair pair;

    RetryUploadCallback(final PhotoToVideoSaveActivity activity, final Pair pair) {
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
        activity.viewModel.generate((PhotoStyle) pair.first, activity.binding.viewUpload.getLeftImagePath(), activity.binding.viewUpload.getRightImagePath());
    }
}
