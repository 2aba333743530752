/*
 * Checked exception that carries a non-null ErrorCode and a flag telling the catcher whether the
 * failure may be retried automatically. Its message is the error code's enum name.
 */
package com.ai.photoart.fx.exception;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.ErrorCode;

public class ErrorCodeException extends Exception {

    @NonNull
    private final ErrorCode errorCode;
    private final boolean autoRetry;

    public ErrorCodeException(@NonNull ErrorCode errorCode, boolean autoRetry) {
        super(errorCode.name());
        this.errorCode = errorCode;
        this.autoRetry = autoRetry;
    }

    @NonNull
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }
}
