/*
 * Handles the confirming button of a delete dialog for one generated record. It removes the result
 * file and then the database record on an IO thread.
 */
package com.ai.photoart.fx.ui.photo;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.RecordRepository;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

import java.io.File;

class RecordDeleteListener implements CommonDialogFragment.CommonDialogCallback {
    final CustomGenerateRecord record;

    RecordDeleteListener(final CustomGenerateRecord record) {
        this.record = record;
    }

    @Override
    public void onOther() {
        // Deleting touches the file system and database, so it runs off the calling thread.
        ThreadUtils.runOnIoThread(this::deleteRecord);
    }

    private void deleteRecord() {
        if (record == null) {
            return;
        }
        // The result file is deleted before the record, so that record's file is not left behind
        // on disk once the entry is gone.
        if (!TextUtils.isEmpty(record.getResultFilePath())) {
            new File(record.getResultFilePath()).delete();
        }
        RecordRepository.getInstance().delete(record);
    }
}
