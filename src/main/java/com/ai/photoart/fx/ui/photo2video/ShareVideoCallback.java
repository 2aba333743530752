/*
 * Report dialog callback: on its other action it passes the result video file to
 * ShareUtils.sendFeedbackEmail, and sends nothing when the activity has no result path.
 */
package com.ai.photoart.fx.ui.photo2video;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class ShareVideoCallback implements CommonDialogFragment.CommonDialogCallback {
    final PhotoToVideoSaveActivity activity;

    ShareVideoCallback(final PhotoToVideoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOther() {
        if (!TextUtils.isEmpty(activity.resultPath)) {
            ShareUtils.sendFeedbackEmail(activity, new File(activity.resultPath));
        }
    }
}
