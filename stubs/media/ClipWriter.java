// Shared by the video transcoding stand-ins (media3-transformer, Mp4Composer; neither is served): no encoder here, so
// a clip is cut without re-encoding, its samples copied by the platform's MediaExtractor/MediaMuxer; where they can't
// read or write the file, the whole file is copied.
package media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class ClipWriter {

    private ClipWriter() {
    }

    /** Writes the part [startUs, endUs] of the video at uri to destPath (endUs <= 0: to its end). */
    public static void write(Context context, Uri uri, String destPath, long startUs, long endUs) throws IOException {
        File dest = new File(destPath);
        File dir = dest.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        boolean cut;
        try {
            cut = cut(context, uri, destPath, startUs, endUs);
        } catch (IOException | RuntimeException e) {
            cut = false;
        }
        // Any failure of the cut, or an empty result, leaves the whole source copied untrimmed.
        // Media3's Transformer and Mp4Composer instead report an error to their listeners.
        if (!cut || dest.length() == 0) {
            copy(context, uri, dest);
        }
    }

    @SuppressLint("WrongConstant")
    private static boolean cut(Context context, Uri uri, String destPath, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(context, uri, null);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            int maxInput = 1 << 20;
            boolean any = false;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                outTracks[i] = -1;
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    continue;
                }
                if (muxer == null) {
                    muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxInput = Math.max(maxInput, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                    muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                }
                outTracks[i] = muxer.addTrack(format);
                extractor.selectTrack(i);
                any = true;
            }
            if (!any) {
                return false;
            }
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(maxInput);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int written = 0;
            long base = -1;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                int track = extractor.getSampleTrackIndex();
                if (size < 0 || track < 0) {
                    break;
                }
                long time = extractor.getSampleTime();
                if ((endUs <= 0 || time <= endUs) && outTracks[track] >= 0) {
                    if (base < 0) {
                        // Without re-encoding, the clip begins at the sync sample at or before
                        // startUs, unlike a re-encoding trimmer. With startUs 2,000,000 and that
                        // sample at 1,500,000, base is 1,500,000, so the clip opens with 0.5 s
                        // from before startUs.
                        base = Math.min(time, startUs);
                    }
                    info.set(0, size, Math.max(0, time - base),
                            (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                    ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(outTracks[track], buffer, info);
                    written++;
                }
                if (!extractor.advance()) {
                    break;
                }
            }
            muxer.stop();
            return written > 0;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException ignored) {
                    // not started: nothing to release
                }
            }
        }
    }

    private static void copy(Context context, Uri uri, File dest) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new java.io.FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(dest)) {
            byte[] chunk = new byte[64 * 1024];
            for (int n; (n = input.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
        }
    }
}
