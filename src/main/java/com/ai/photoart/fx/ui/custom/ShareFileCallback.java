/*
 * Handles the report dialog's other action by attaching the result file to a feedback email, and
 * does nothing when there is no result path.
 */
package com.ai.photoart.fx.ui.custom;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class ShareFileCallback implements CommonDialogFragment.CommonDialogCallback {
    /**
     * The owning activity; its package-private resultPath is read when the action fires, not when
     * the callback is made.
     */
    final CustomSwapSaveActivity activity;

    ShareFileCallback(final CustomSwapSaveActivity targetActivity) {
        activity = targetActivity;
    }

    @Override
    public void onOther() {
        if (!TextUtils.isEmpty(activity.resultPath)) {
            ShareUtils.sendFeedbackEmail(activity, new File(activity.resultPath));
        }
    }
}
