/*
 * Confirms the failure dialog opened from the gallery for one record, deleting that record from
 * the repository on an IO thread. Unlike DeleteDetailCallback, it removes no result file.
 */
package com.ai.photoart.fx.ui.gallery;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class DeleteRecordCallback implements CommonDialogFragment.CommonDialogCallback {

    final ArtGalleryActivity activity;
    final GenerateTaskRecord record;

    DeleteRecordCallback(final ArtGalleryActivity activity, final GenerateTaskRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onOther() {
        ThreadUtils.runOnIoThread(() -> GenerateTaskRepository.getInstance().deleteRecord(record));
    }

}
