// Stand-in for Mp4Composer-android (com.daasuu.mp4compose, JitPack only, not on Maven Central): no video transcoder here.
// start() cuts the trim range without re-encoding (media.ClipWriter: MediaExtractor/MediaMuxer, else a copy of the
// file) on a worker thread; size, format and fill mode are not applied. cancel() before the end reports onCanceled.
package com.daasuu.mp4compose.composer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;

import media.ClipWriter;

/**
 * Stores the builder settings, and start runs one worker thread that passes the trim range to
 * ClipWriter.write in microseconds. Unlike the library, it reports progress only as 0 and 1 and
 * never calls onCurrentWrittenVideoTime. It checks the cancel flag only before and after the
 * write, so a write that has started runs to its end even when onCanceled follows.
 */
public class Mp4Composer {

    public interface Listener {

        void onProgress(double progress);

        void onCurrentWrittenVideoTime(long timeUs);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final Uri srcUri;

    private final String destPath;

    private FillMode fillMode = FillMode.PRESERVE_ASPECT_CROP;

    private int width;

    private int height;

    @Nullable
    private VideoFormatMimeType videoFormatMimeType;

    private long trimStartMs;

    private long trimEndMs = -1;

    @Nullable
    private Listener listener;

    private volatile boolean canceled;

    private final Context context;

    public Mp4Composer(@NonNull Uri srcUri, @NonNull String destPath, @NonNull Context context) {
        this.context = context.getApplicationContext();
        this.srcUri = srcUri;
        this.destPath = destPath;
    }

    public Mp4Composer fillMode(@NonNull FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public Mp4Composer size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Mp4Composer videoFormatMimeType(@NonNull VideoFormatMimeType videoFormatMimeType) {
        this.videoFormatMimeType = videoFormatMimeType;
        return this;
    }

    public Mp4Composer trim(long trimStartMs, long trimEndMs) {
        this.trimStartMs = trimStartMs;
        this.trimEndMs = trimEndMs;
        return this;
    }

    public Mp4Composer listener(@Nullable Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        Listener listener = this.listener != null ? this.listener : new Listener() {
            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onCurrentWrittenVideoTime(long timeUs) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onCanceled() {
            }

            @Override
            public void onFailed(Exception exception) {
            }
        };
        new Thread(() -> {
            if (canceled) {
                listener.onCanceled();
                return;
            }
            try {
                listener.onProgress(0);
                ClipWriter.write(context, srcUri, destPath, trimStartMs * 1000, trimEndMs < 0 ? 0 : trimEndMs * 1000);
            } catch (Exception e) {
                listener.onFailed(new java.io.IOException("Cannot write " + srcUri + " [" + trimStartMs + ".."
                        + trimEndMs + " ms] as " + width + "x" + height + " "
                        + (videoFormatMimeType == null ? "" : videoFormatMimeType.getFormat()) + " " + fillMode
                        + " to " + destPath, e));
                return;
            }
            if (canceled) {
                listener.onCanceled();
            } else {
                listener.onProgress(1);
                listener.onCompleted();
            }
        }, "Mp4Composer").start();
        return this;
    }

    public void cancel() {
        canceled = true;
    }
}
