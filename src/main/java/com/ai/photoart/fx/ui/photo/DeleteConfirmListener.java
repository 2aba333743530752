/*
 * Deletes the detail screen's current history entry once the user confirms the delete dialog. The
 * dialog's other action moves the work to an IO thread. There the entry's image file is removed,
 * and then the activity's shared view model is asked to drop the record.
 */
package com.ai.photoart.fx.ui.photo;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DeleteConfirmListener implements CommonDialogFragment.CommonDialogCallback {
    final GenerateHistoryDetailActivity activity;

    DeleteConfirmListener(final GenerateHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOther() {
        ThreadUtils.runOnIoThread(this::deleteImageFile);
    }

    private void deleteImageFile() {
        if (activity.currentModel == null) {
            return;
        }
        File imageFile = new File(activity.currentModel.getImagePath());
        if (imageFile.exists()) {
            boolean isImageDeleted = imageFile.delete();
            if (isImageDeleted) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(StringFogHelper.decode("", ""))
                        .append(imageFile.getAbsolutePath());
            }
        }
        // This runs whether or not the file existed or was deleted, so a missing or undeletable
        // image never blocks removal of the history record.
        activity.viewModel.deleteHistory(activity.currentModel);
    }
}
