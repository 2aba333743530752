/*
 * Callback for the report dialog opened by GenerateRecordSaveActivity: when the dialog's other
 * action fires, it emails the activity's current result file as feedback through ShareUtils, doing
 * nothing if the record or its path is missing.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class ShareConfirmListener implements CommonDialogFragment.CommonDialogCallback {
    final GenerateRecordSaveActivity activity;

    ShareConfirmListener(final GenerateRecordSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOther() {
        if (activity.record == null || TextUtils.isEmpty(activity.record.getResultFilePath())) {
            return;
        }
        ShareUtils.sendFeedbackEmail(activity, new File(activity.record.getResultFilePath()));
    }
}
