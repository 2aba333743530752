// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): a device with
// no video encoder. An export fails at once (onError with ExportException).
package androidx.media3.transformer;

public final class ExportException extends Exception {

    public static final int ERROR_CODE_ENCODER_INIT_FAILED = 4001;

    public final int errorCode;

    ExportException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
