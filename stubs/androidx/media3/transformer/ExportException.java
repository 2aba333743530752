// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): no video encoder
// here; an export cuts the clip without re-encoding (see Transformer).
package androidx.media3.transformer;

public final class ExportException extends Exception {

    public static final int ERROR_CODE_ENCODER_INIT_FAILED = 4001;

    public static final int ERROR_CODE_IO_UNSPECIFIED = 2000;

    public final int errorCode;

    ExportException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
