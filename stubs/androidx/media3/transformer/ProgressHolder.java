// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): a device with
// no video encoder. An export fails at once (onError with ExportException).
package androidx.media3.transformer;

/** Filled by Transformer.getProgress with the percentage done. */
public final class ProgressHolder {

    public int progress;
}
