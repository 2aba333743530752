/*
 * Handles the buttons of the upload-failed dialog. Cancel finishes the activity. The other button
 * shows loading and retries generation using the activity's package-private fields for the image,
 * prompt and settings.
 */
package com.ai.photoart.fx.ui.text2video;

import android.util.Pair;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class UploadFailedCallback implements CommonDialogFragment.CommonDialogCallback {

    final TextToVideoUploadActivity activity;
    final Pair<PhotoStyle, ErrorCode> pair;

    UploadFailedCallback(final TextToVideoUploadActivity activity, final Pair<PhotoStyle, ErrorCode> pair) {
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
        // The retry takes the style from the failed pair rather than the activity's current style.
        activity.viewModel.generateVideo(
                pair.first,
                activity.uploadedImageUrl,
                activity.prompt,
                activity.aspectRatio,
                activity.resolution,
                activity.duration
        );
    }
}
