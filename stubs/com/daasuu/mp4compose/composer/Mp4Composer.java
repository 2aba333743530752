// Stand-in for Mp4Composer-android (com.daasuu.mp4compose, JitPack only, not on Maven Central): no video transcoder here.
// start() fails at once (Listener.onFailed) on a worker thread; cancel() before that reports onCanceled.
package com.daasuu.mp4compose.composer;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daasuu.mp4compose.FillMode;
import com.daasuu.mp4compose.VideoFormatMimeType;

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

    public Mp4Composer(@NonNull Uri srcUri, @NonNull String destPath, @NonNull Context context) {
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
        new Thread(() -> {
            if (listener == null) {
                return;
            }
            if (canceled) {
                listener.onCanceled();
            } else {
                listener.onFailed(new UnsupportedOperationException("No video transcoder on this device: cannot write "
                        + srcUri + " [" + trimStartMs + ".." + trimEndMs + " ms] as " + width + "x" + height + " "
                        + (videoFormatMimeType == null ? "" : videoFormatMimeType.getFormat()) + " " + fillMode
                        + " to " + destPath));
            }
        }, "Mp4Composer").start();
        return this;
    }

    public void cancel() {
        canceled = true;
    }
}
