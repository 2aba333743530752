/*
 * Handles the error dialog's action on the photo-to-video screen. Its step saves the record shown
 * in the dialog on the IO thread and finishes the activity. When the style's credit count is above
 * zero, that step is handed with the count to activity.consumeCredits instead of running at once;
 * a count of zero or less runs it directly.
 */
package com.ai.photoart.fx.ui.photo2video;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.StringFogHelper;

class ResultDialogCallback implements CommonDialogFragment.CommonDialogCallback {
    final PhotoToVideoGenerateActivity activity;
    final GenerateTaskRecord result;

    ResultDialogCallback(PhotoToVideoGenerateActivity activity, GenerateTaskRecord result) {
        this.activity = activity;
        this.result = result;
    }

    private static void saveRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().save(record);
    }

    @Override
    public void onOther() {
        Runnable action = () -> {
            ThreadUtils.runOnIoThread(() -> saveRecord(result));
            activity.finish();
        };

        int creditNum = activity.photoStyle.getCreditNum();
        if (creditNum > 0) {
            activity.consumeCredits(creditNum, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), action);
        } else {
            action.run();
        }
    }
}
