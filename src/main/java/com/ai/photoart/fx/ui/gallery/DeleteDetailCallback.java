/*
 * Confirms deletion from the detail screen. The record and then its result file, if a non-empty
 * path exists, are removed on an IO thread while the activity finishes at once. The background
 * work reads taskRecord through the activity reference it keeps, after finish has been requested.
 */
package com.ai.photoart.fx.ui.gallery;

import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class DeleteDetailCallback implements CommonDialogFragment.CommonDialogCallback {

    final ArtGalleryDetailActivity activity;

    DeleteDetailCallback(final ArtGalleryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOther() {
        ThreadUtils.runOnIoThread(this::deleteRecordAndFile);
        activity.finish();
    }

    private void deleteRecordAndFile() {
        GenerateTaskRepository.getInstance().deleteRecord(activity.taskRecord);
        if (activity.taskRecord != null) {
            final String resultPath = activity.taskRecord.getResultPath();
            if (!TextUtils.isEmpty(resultPath)) {
                File file = new File(resultPath);
                file.delete();
            }
        }
    }

}
