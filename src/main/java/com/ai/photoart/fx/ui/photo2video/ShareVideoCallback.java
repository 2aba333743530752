package com.ai.photoart.fx.ui.photo2video;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class ShareVideoCallback implements CommonDialogFragment.DialogActionListener {
    final PhotoToVideoSaveActivity activity;

    ShareVideoCallback(final PhotoToVideoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (!TextUtils.isEmpty(activity.resultPath)) {
            ShareUtils.shareFile(activity, new File(activity.resultPath));
        }
    }
}
