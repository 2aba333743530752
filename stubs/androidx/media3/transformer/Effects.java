// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): no video encoder
// here; an export cuts the clip without re-encoding (see Transformer).
package androidx.media3.transformer;

import androidx.annotation.NonNull;
import androidx.media3.common.Effect;
import androidx.media3.common.audio.AudioProcessor;

import java.util.Collections;
import java.util.List;

public final class Effects {

    static final Effects EMPTY = new Effects(Collections.emptyList(), Collections.emptyList());

    public final List<AudioProcessor> audioProcessors;

    public final List<Effect> videoEffects;

    public Effects(@NonNull List<AudioProcessor> audioProcessors, @NonNull List<Effect> videoEffects) {
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }
}
