/*
 * Emails the current result file as feedback when the report dialog's other button is chosen, and
 * does nothing when no result path is set.
 */
package com.ai.photoart.fx.ui.couple;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ShareUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class ShareDialogListener implements CommonDialogFragment.CommonDialogCallback {
    final AiCoupleSaveActivity activity;

    ShareDialogListener(final AiCoupleSaveActivity activity) {
        this.activity = activity;
    }

@Override
public void onOther() {
    if (!TextUtils.isEmpty(activity.resultPath)) {
        ShareUtils.sendFeedbackEmail(activity, new File(activity.resultPath));
    }
}
}
