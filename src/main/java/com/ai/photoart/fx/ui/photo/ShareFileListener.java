/*
 * Dialog callback whose other action passes the save activity's current file to
 * ShareUtils.sendFeedbackEmail; it reads filePath when clicked and does nothing while that path is
 * null or empty.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class ShareFileListener implements CommonDialogFragment.CommonDialogCallback {
    final SimpleCommonSaveActivity activity;

    ShareFileListener(SimpleCommonSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOther() {
        if (!TextUtils.isEmpty(activity.filePath)) {
            ShareUtils.sendFeedbackEmail(activity, new File(activity.filePath));
        }
    }
}
