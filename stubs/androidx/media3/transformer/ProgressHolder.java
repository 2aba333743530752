// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): no video encoder
// here; an export cuts the clip without re-encoding (see Transformer).
package androidx.media3.transformer;

/** Filled by Transformer.getProgress with the percentage done. */
public final class ProgressHolder {

    public int progress;
}
