package com.ai.photoart.fx.ui.text2video;

import android.util.Pair;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class UploadFailedCallback implements CommonDialogFragment.CommonDialogListener {

    final TextToVideoUploadActivity activity;
    final Pair<PhotoStyle, ErrorCode> pair;

    UploadFailedCallback(final TextToVideoUploadActivity activity, final Pair<PhotoStyle, ErrorCode> pair) {
        this.activity = activity;
        this.pair = pair;
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }

    @Override
    public void onRetry() {
        activity.showLoading();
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
