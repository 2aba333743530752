/*
 * Dialog callback for the failed-record dialog in ArtGalleryListActivity. When
 * CommonDialogFragment calls onOther, it deletes the record through GenerateTaskRepository.
 */
package com.ai.photoart.fx.ui.gallery;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DeleteConfirmListener implements CommonDialogFragment.CommonDialogCallback {

    final ArtGalleryListActivity activity;

    final GenerateTaskRecord record;

    DeleteConfirmListener(ArtGalleryListActivity activity, GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    private static void deleteRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().delete(record);
    }

    @Override
    public void onOther() {
        // The repository delete runs on the IO thread, not on the thread that delivers the dialog
        // callback.
        ThreadUtils.runOnIoThread(() -> deleteRecord(record));
    }

}
