package com.ai.photoart.fx.ui.custom.basic;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomTemplateRecord;

import java.util.concurrent.TimeUnit;

/**
 * State of an uploaded video template: 1 ready (the server detected it), 2 failed (the detection gave an error),
 * 0 still uploading or being analysed.
 */
public class RecordStateHelper {
    public static final int STATE_PROCESSING = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_FAILED = 2;

    /**
     * How long the server keeps an uploaded template; after that it must be uploaded again.
     */
    private static final long KEEP_MILLIS = TimeUnit.DAYS.toMillis(7);

    private RecordStateHelper() {
    }

    public static int getState(CustomTemplateRecord record) {
        if (!TextUtils.isEmpty(record.getDetectTaskId())) {
            return STATE_READY;
        }
        if (record.getDetectTaskError() != null) {
            return STATE_FAILED;
        }
        return STATE_PROCESSING;
    }

    public static boolean isExpired(CustomTemplateRecord record) {
        return System.currentTimeMillis() - record.getTimestamps() > KEEP_MILLIS;
    }
}
