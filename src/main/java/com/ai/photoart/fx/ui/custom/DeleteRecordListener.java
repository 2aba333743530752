/*
 * Failure-dialog callback for CustomSwapGenerateActivity. When the dialog calls onOther, the task
 * record is deleted from the repository on an IO thread, and the activity finishes at once without
 * waiting for the deletion.
 */
package com.ai.photoart.fx.ui.custom;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DeleteRecordListener implements CommonDialogFragment.CommonDialogCallback {

    final CustomSwapGenerateActivity activity;
    final GenerateTaskRecord record;

    DeleteRecordListener(final CustomSwapGenerateActivity activity, final GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onOther() {
        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
        activity.finish();
    }

    private static void deleteRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance()
                .delete(record);
    }

}
