package com.ai.photoart.fx.ui.custom.basic;

import android.text.TextUtils;

import com.ai.photoart.fx.beans.CustomGenerateRecord;

import java.util.concurrent.TimeUnit;

/**
 * Status of a custom video face swap record: 0 not sent yet, 1 generating, 2 waited too long (to be asked again
 * by hand), 3 done (result downloaded), 4 failed.
 */
public class RecordStatusResolver {
    public static final int STATUS_CREATED = 0;
    public static final int STATUS_GENERATING = 1;
    public static final int STATUS_RELOAD = 2;
    public static final int STATUS_DONE = 3;
    public static final int STATUS_FAILED = 4;

    /**
     * A swap still without a result after this long is shown for reloading.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(10);

    private RecordStatusResolver() {
    }

    public static int resolveStatus(CustomGenerateRecord record) {
        if (!TextUtils.isEmpty(record.getResultFilePath())) {
            return STATUS_DONE;
        }
        if (!TextUtils.isEmpty(record.getFaceSwapTaskError())) {
            return STATUS_FAILED;
        }
        if (TextUtils.isEmpty(record.getFaceSwapTaskId())) {
            return STATUS_CREATED;
        }
        if (System.currentTimeMillis() - record.getTimestamps() > TIMEOUT_MILLIS) {
            return STATUS_RELOAD;
        }
        return STATUS_GENERATING;
    }
}
