// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): no video encoder
// here; an export cuts the clip without re-encoding (see Transformer).
package androidx.media3.transformer;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;

public final class EditedMediaItem {

    public final MediaItem mediaItem;

    /**
     * Transformer in this stub never reads the frame rate or the effects, unlike media3, whose
     * export applies the effects.
     */
    public final int frameRate;

    public final Effects effects;

    private EditedMediaItem(MediaItem mediaItem, int frameRate, Effects effects) {
        this.mediaItem = mediaItem;
        this.frameRate = frameRate;
        this.effects = effects;
    }

    public static final class Builder {

        private final MediaItem mediaItem;

        private int frameRate = -1;

        private Effects effects = Effects.EMPTY;

        public Builder(@NonNull MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setEffects(@NonNull Effects effects) {
            this.effects = effects;
            return this;
        }

        public EditedMediaItem build() {
            return new EditedMediaItem(mediaItem, frameRate, effects);
        }
    }
}
