// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): no video encoder
// here; an export cuts the clip without re-encoding (see Transformer).
package androidx.media3.transformer;

import androidx.annotation.Nullable;

/** What an export produced; a failed export carries its exception. */
public final class ExportResult {

    @Nullable
    public final ExportException exportException;

    ExportResult(@Nullable ExportException exportException) {
        this.exportException = exportException;
    }
}
