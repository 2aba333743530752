// Stand-in for media3-transformer (androidx.media3:media3-transformer, not served on Maven Central): no video encoder
// here, so an export cuts the item's clip without re-encoding (media.ClipWriter: MediaExtractor/MediaMuxer, else a
// copy of the file) on a worker thread; its effects and output types are not applied.
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

import media.ClipWriter;

public final class Transformer {

    public static final int PROGRESS_STATE_NOT_STARTED = 0;

    public static final int PROGRESS_STATE_UNAVAILABLE = 3;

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

    private final Context context;

    private volatile Object export;

    private Transformer(Context context, List<Listener> listeners, @Nullable String videoMimeType) {
        this.context = context.getApplicationContext();
        this.listeners = listeners;
        this.videoMimeType = videoMimeType;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Writes the item's clip to path; the listeners hear of the end on the thread that built this transformer. */
    public void start(@NonNull EditedMediaItem editedMediaItem, @NonNull String path) {
        Composition composition = new Composition(editedMediaItem);
        MediaItem item = editedMediaItem.mediaItem;
        Object token = new Object();
        // A second start while one export runs only replaces this token, so the first export's
        // result is never reported; media3 instead throws IllegalStateException when an export is
        // already in progress.
        export = token;
        new Thread(() -> {
            ExportException failure = null;
            try {
                ClipWriter.write(context, item.localConfiguration.uri, path,
                        item.clippingConfiguration.startPositionUs,
                        item.clippingConfiguration.endPositionUs == C.TIME_END_OF_SOURCE
                                ? 0 : item.clippingConfiguration.endPositionUs);
            } catch (Exception e) {
                // Every failure gets ERROR_CODE_IO_UNSPECIFIED, whatever its cause, whereas media3
                // gives a code that matches the failure, such as an encoder or muxer error.
                failure = new ExportException("Cannot write " + path + " ("
                        + (videoMimeType == null ? "video" : videoMimeType) + "): " + e,
                        ExportException.ERROR_CODE_IO_UNSPECIFIED);
            }
            ExportException exception = failure;
            ExportResult result = new ExportResult(exception);
            handler.post(() -> {
                if (export != token) {
                    return;
                }
                export = null;
                for (Listener listener : listeners) {
                    if (exception == null) {
                        listener.onCompleted(composition, result);
                    } else {
                        listener.onError(composition, result, exception);
                    }
                }
            });
        }, "Transformer").start();
    }

    /** While the export runs its progress is not known. */
    public int getProgress(@NonNull ProgressHolder progressHolder) {
        // The holder is never filled, so no percentage is ever given, unlike media3, which can
        // return PROGRESS_STATE_AVAILABLE with the holder set.
        return export != null ? PROGRESS_STATE_UNAVAILABLE : PROGRESS_STATE_NOT_STARTED;
    }

    public void cancel() {
        export = null;
        handler.removeCallbacksAndMessages(null);
    }

    public static final class Builder {

        private final List<Listener> listeners = new ArrayList<>();

        @Nullable
        private String videoMimeType;

        private final Context context;

        public Builder(@NonNull Context context) {
            this.context = context;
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
            return new Transformer(context, new ArrayList<>(listeners), videoMimeType);
        }
    }
}
