// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): no video encoder
// here; an export cuts the clip without re-encoding (see Transformer).
package androidx.media3.transformer;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/** What an export was asked to produce: here, the one edited item. */
public final class Composition {

    private final List<EditedMediaItem> items;

    Composition(@NonNull EditedMediaItem item) {
        this.items = Collections.singletonList(item);
    }

    @NonNull
    public List<EditedMediaItem> getItems() {
        return items;
    }
}
