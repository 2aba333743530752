// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): a device with
// no video encoder. An export fails at once (onError with ExportException).
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class Transformer {

    public static final int PROGRESS_STATE_NOT_STARTED = 0;

    public interface Listener {

        default void onCompleted(@NonNull Composition composition, @NonNull ExportResult exportResult) {
        }

        default void onError(@NonNull Composition composition, @NonNull ExportResult exportResult,
                             @NonNull ExportException exportException) {
        }
    }

    private final List<Listener> listeners;

    @Nullable
    private final String videoMimeType;

    private final Handler handler;

    private Transformer(List<Listener> listeners, @Nullable String videoMimeType) {
        this.listeners = listeners;
        this.videoMimeType = videoMimeType;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Fails at once: this device has no encoder for the output. */
    public void start(@NonNull EditedMediaItem editedMediaItem, @NonNull String path) {
        Composition composition = new Composition(editedMediaItem);
        ExportException exception = new ExportException("No video encoder on this device for "
                + (videoMimeType == null ? "the video" : videoMimeType) + " (output " + path + ")",
                ExportException.ERROR_CODE_ENCODER_INIT_FAILED);
        ExportResult result = new ExportResult(exception);
        handler.post(() -> {
            for (Listener listener : listeners) {
                listener.onError(composition, result, exception);
            }
        });
    }

    /** No export ever runs, so there is no progress to tell. */
    public int getProgress(@NonNull ProgressHolder progressHolder) {
        return PROGRESS_STATE_NOT_STARTED;
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    public static final class Builder {

        private final List<Listener> listeners = new ArrayList<>();

        @Nullable
        private String videoMimeType;

        public Builder(@NonNull Context context) {
        }

        public Builder setVideoMimeType(@Nullable String videoMimeType) {
            this.videoMimeType = videoMimeType;
            return this;
        }

        /** The audio is never encoded by this stand-in; the type is not kept. */
        public Builder setAudioMimeType(@Nullable String audioMimeType) {
            return this;
        }

        public Builder addListener(@NonNull Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(new ArrayList<>(listeners), videoMimeType);
        }
    }
}
