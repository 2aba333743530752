package com.ai.photoart.fx.beans;

/**
 * Reasons a generation fails, read from the server's response code.
 */
public enum ErrorCode {
    UNKNOWN(-1),
    NO_FACE(1001),
    MANY_FACE(1002),
    CARTOON_FACE(1003),
    UNCLEAR_FACE(1004),
    POOR_RESOLUTION(1005),
    POOR_FILE_SIZE(1006),
    TARGET_NO_FACE(1007),
    INSUFFICIENT_CREDIT(2001);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The error for a server code; UNKNOWN for a code it does not know.
     */
    public static ErrorCode wrap(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }
}
